/*
 * Tests the login screen's guest and Google routes against the auth and record store that
 * AppTestSupport.startApp sets up. Each route ends with a user record read back by
 * AppTestSupport.record and a started screen: HelpScreenActivity on the first sign-in of a test,
 * MainActivity on later ones, even for another account. Records and that first-run state carry
 * over between LoginActivity instances within one test.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.amplifyframework.datastore.generated.model.BackupApp;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
    }

    private static String nextScreen(Activity activity) {
        // Fails with a NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static LoginActivity continueAsGuest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest button raises a warning; continue confirms it and idling lets sign-in and the
        // record query finish.
        login.findViewById(R.id.guestButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.continueasguestbutton).performClick();
        AppTestSupport.idle();
        return login;
    }

    /** Taps the gmail button and answers the sign-in Intent as Play services does. */
    private static LoginActivity signInWithGoogle(String email, int resultCode) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.gmailButton).performClick();
        // The gmail button starts Google's sign-in hub for a result with request code 9001.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The same start also sits in the plain started queue; draining it lets nextScreen see the
        // screen opened after sign-in.
        shadowOf(login).getNextStartedActivity();
        // Builds the account Play services would return, with an id token from AppTestSupport.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("id-" + email,
                AppTestSupport.idToken(email, "Ann"), email, "Ann", null, null, null, 0L, email, new HashSet<>());
        shadowOf(login).receiveResult(signIn.intent, resultCode, new Intent().putExtra("googleSignInAccount", account));
        AppTestSupport.idle();
        return login;
    }

    @Test
    public void guestCreatesRecordAndOpensHelpOnFirstRunThenMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.guestButton).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // Going back dismisses the warning with nobody signed in and no screen started.
        warning.findViewById(R.id.backtologinbutton).performClick();
        assertFalse(warning.isShowing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = continueAsGuest();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertTrue(user.isAnonymous());
        BackupApp record = AppTestSupport.record(user.getUid());
        // A new guest record gets the default total and zero space used.
        assertEquals("10737418240", record.getTotalSpace());
        assertEquals("0", record.getSpaceUsed());
        assertEquals(HelpScreenActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());

        // A second guest run skips the help screen.
        assertEquals(MainActivity.class.getName(), nextScreen(continueAsGuest()));
    }

    @Test
    public void googleSignInResetsUnpaidRecordOrCreatesOneAndCancelSignsNobodyIn() throws Exception {
        // A cancelled sign-in leaves nobody signed in.
        signInWithGoogle("ann@example.com", Activity.RESULT_CANCELED);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // A stored record with a different total and some space used: after sign-in the total is
        // replaced by the default while space used is kept.
        AppTestSupport.putRecord("ann@example.com", 53687091200L, 4096);
        LoginActivity login = signInWithGoogle("ann@example.com", Activity.RESULT_OK);
        assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        BackupApp record = AppTestSupport.record("ann@example.com");
        assertEquals("10737418240", record.getTotalSpace());
        assertEquals("4096", record.getSpaceUsed());
        assertEquals(HelpScreenActivity.class.getName(), nextScreen(login));

        // An account with no record gets a new one; help was already shown, so Main opens.
        login = signInWithGoogle("bob@example.com", Activity.RESULT_OK);
        record = AppTestSupport.record("bob@example.com");
        assertEquals("10737418240", record.getTotalSpace());
        assertEquals("0", record.getSpaceUsed());
        assertEquals(MainActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void failedProfileQueryDismissesSpinnerAndSaysSo() throws Exception {
        // an unreadable record store fails the query as a network error does
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "api-store/BackupApp.json");
        // Writing "x" over the store file makes it unreadable.
        store.getParentFile().mkdirs();
        Files.write(store.toPath(), "x".getBytes());
        LoginActivity login = continueAsGuest();
        // The loading dialog must be dismissed, the failure toasted and no screen started.
        assertFalse(login.loadingBar.isShowing());
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
