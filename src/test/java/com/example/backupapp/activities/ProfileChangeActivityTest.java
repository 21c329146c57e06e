/*
 * Covers the move from a guest account to Google in ProfileChangeActivity. The sign-in intent from
 * the gmail button is answered by hand with a GoogleSignInAccount built from AppTestSupport's ID
 * token, and the test then reads the next launch and the stored record. A new user gets a 10 GB
 * record with nothing used. An existing record drops back to 10 GB, keeping its used figure,
 * unless BillingClient.testPurchases holds a purchase. A cancelled sign-in launches nothing and
 * writes nothing.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amplifyframework.datastore.generated.model.BackupApp;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileChangeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApp();
    }

    @After
    public void tearDown() {
        // testPurchases is static, so a purchase added in one test would otherwise change how
        // records are handled in every later test.
        BillingClient.testPurchases.clear();
    }

    /** Taps the gmail button and answers the sign-in Intent as Play services does. */
    private static ProfileChangeActivity signIn(ProfileChangeActivity change, int resultCode, String email) throws Exception {
        change.binding.gmailButton.performClick();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("id-" + email, AppTestSupport.idToken(email, "Ann"),
                email, "Ann", null, null, null, 0L, "obfuscated-" + email, Collections.emptySet());
        // Pops the intent the gmail button started and answers it with the given result code, with
        // the account carried in the "googleSignInAccount" extra; the idle after it lets sign-in
        // and the record write finish.
        shadowOf(change).receiveResult(nextStarted(change), resultCode,
                new Intent().putExtra("googleSignInAccount", account));
        AppTestSupport.idle();
        return change;
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guestProfileItemSignsInWithGoogleAndCreatesRecord() throws Exception {
        AppTestSupport.signInGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.Profile, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.logintocontinue).performClick();
        // A guest's Profile item shows the login dialog, and the dialog's button leads to this
        // screen.
        Intent next = nextStarted(main);
        assertEquals(ProfileChangeActivity.class.getName(), next.getComponent().getClassName());

        ProfileChangeActivity change = signIn(Robolectric.buildActivity(ProfileChangeActivity.class, next).setup().get(),
                Activity.RESULT_OK, "ann@example.com");

        // Success returns to MainActivity as a full Google user who is no longer anonymous.
        assertEquals(MainActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        BackupApp record = AppTestSupport.record("ann@example.com");
        // Figures are stored as strings; 10737418240 bytes is the 10 GB given to a new user.
        assertEquals("10737418240", record.getTotalSpace());
        assertEquals("0", record.getSpaceUsed());
    }

    @Test
    public void existingRecordIsResetToFreeOnlyWithoutPurchaseAndCancelledSignInDoesNothing() throws Exception {
        AppTestSupport.signInGuest();
        AppTestSupport.putRecord("ann@example.com", 107374182400L, 123);
        ProfileChangeActivity change = signIn(Robolectric.buildActivity(ProfileChangeActivity.class).setup().get(),
                Activity.RESULT_OK, "ann@example.com");
        assertEquals(MainActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        // With no purchase, a 100 GB record drops to 10 GB, but the 123 bytes already used are
        // kept.
        assertEquals("10737418240", AppTestSupport.record("ann@example.com").getTotalSpace());
        assertEquals("123", AppTestSupport.record("ann@example.com").getSpaceUsed());

        // With a purchased "monthly_1" item present, bo's 100 GB total is kept as stored.
        BillingClient.testPurchases.add(new Purchase(List.of("monthly_1"), "token", Purchase.PurchaseState.PURCHASED, true));
        AppTestSupport.putRecord("bo@example.com", 107374182400L, 5);
        change = signIn(Robolectric.buildActivity(ProfileChangeActivity.class).setup().get(),
                Activity.RESULT_OK, "bo@example.com");
        assertEquals(MainActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertEquals("107374182400", AppTestSupport.record("bo@example.com").getTotalSpace());

        // Cancelled: nothing is launched, the loading dialog is hidden again, and no record is
        // created for cy.
        change = signIn(Robolectric.buildActivity(ProfileChangeActivity.class).setup().get(),
                Activity.RESULT_CANCELED, "cy@example.com");
        assertNull(nextStarted(change));
        assertFalse(change.loadingBar.isShowing());
        assertNull(AppTestSupport.record("cy@example.com"));
    }
}
