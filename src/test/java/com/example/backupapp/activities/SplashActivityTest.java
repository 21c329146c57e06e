/*
 * Checks SplashActivity's routing from its start button and its privacy-policy dialog, each by
 * building the screen, clicking and reading what Robolectric recorded.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.backupapp.R;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String startScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.binding.startButton.performClick();
        // Idling runs the click's posted work so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class name of the started component tells which screen the splash chose.
        return next.getComponent().getClassName();
    }

    @Test
    public void routesSignedOutUserToLoginAndSignedInUserToMain() {
        assertEquals(LoginActivity.class.getName(), startScreen());

        // After an anonymous sign-in the same tap routes to MainActivity.
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), startScreen());
    }

    @Test
    public void privacyPolicyShowsItsText() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.binding.privacyPolicy.performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // The dialog's message view must hold privacy_policy_text in full.
        assertEquals(splash.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(android.R.id.message)).getText().toString());
    }
}
