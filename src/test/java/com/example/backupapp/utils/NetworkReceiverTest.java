/*
 * Turns the connection off and on under a running MainActivity and checks the notice dialog it
 * raises. The dialog shows on loss, is built on that activity, and stays up when Retry is pressed
 * while offline. It closes when the connection returns, once through a new connectivity broadcast
 * and once through Retry.
 */
package com.example.backupapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.R;
import com.example.backupapp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Test
    public void lostConnectionShowsNoticeOverMainScreenUntilItIsBack() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.signInGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The live network info is kept so it can be put back; setting null makes the connection
        // look lost.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        for (boolean retry : new boolean[] {false, true}) {
            shadowOf(connectivity).setActiveNetworkInfo(null);
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppTestSupport.idle();
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            // Made on the screen that registered the receiver (Robolectric hands onReceive its base context).
            Context context = notice.getContext();
            // Activities and theme wrappers are ContextWrappers; unwrapping every layer reaches
            // the innermost context, which must be the activity's own base context.
            while (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            assertSame(main.getBaseContext(), context);
            notice.findViewById(R.id.retry).performClick();
            // Retry while still offline leaves the notice up.
            assertTrue(notice.isShowing());

            shadowOf(connectivity).setActiveNetworkInfo(online);
            if (retry) {
                notice.findViewById(R.id.retry).performClick();
            } else {
                main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                AppTestSupport.idle();
            }
            assertFalse(notice.isShowing());
        }
    }
}
