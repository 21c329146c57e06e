/*
 * Follows the NotificationServices foreground notification from start to close. MainActivity
 * starts the service, and notification 10 carries four buttons that open MainActivity twice and
 * then the two quick screens. Those screens show the guest's cloud data. A running service is not
 * started again, and the delete button stops it and removes the notification.
 */
package com.example.backupapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.activities.MainActivity;
import com.example.backupapp.activities.QuickBackupActivity;
import com.example.backupapp.activities.QuickRestoreActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NotificationServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainStartsItOnceAndItsButtonsOpenTheScreensAndClose() throws Exception {
        AppTestSupport.startApp();
        DeviceContent.install();
        String guest = AppTestSupport.signInGuest();
        // A plan of 100000 bytes with one 300-byte cloud object.
        AppTestSupport.putRecord(guest, 100_000, 0);
        AppTestSupport.putInCloud(guest + "/Images/a.jpg", 300);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        // Pops the start intent MainActivity sent; the service is built with it so the same intent
        // reaches onStartCommand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, NotificationServices.class), start.getComponent());

        ServiceController<NotificationServices> service = Robolectric.buildService(NotificationServices.class, start)
                .create().startCommand(0, 1);
        // The foreground notification's id, read next from NotificationManager by that same id.
        assertEquals(10, shadowOf(service.get()).getLastForegroundNotificationId());
        View buttons = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10)
                .contentView.apply(app, new FrameLayout(app));
        int[] ids = {R.id.upload_layout, R.id.restore_layout, R.id.quickbackup_layout, R.id.quickrestore_layout};
        Class<?>[] screens = {MainActivity.class, MainActivity.class, QuickBackupActivity.class, QuickRestoreActivity.class};
        Intent[] opened = new Intent[ids.length];
        // Each click's intent is kept so the quick screens can be started below with exactly what
        // the notification sends.
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            opened[i] = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // The quick screens, before the Cloud tab was ever opened, show the user's cloud.
        QuickBackupActivity quickBackup = Robolectric.buildActivity(QuickBackupActivity.class, opened[2]).setup().get();
        // (100000 − 300) / 1024 = 97.36 KB available; the 300 bytes come from the cloud listing.
        assertEquals("97.36 KB", ((TextView) quickBackup.findViewById(R.id.availableStorageNumber)).getText().toString());
        // its AsyncTask fills the list off the main thread: run it inline so it is done at the idle
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(QuickRestoreActivity.class, opened[3]).setup();
        AppTestSupport.idle();
        // The first quick restore entry is the guest's only cloud object, by its full key.
        assertEquals(guest + "/Images/a.jpg", Constants.quickRestoreList.get(0).getPath());

        // running, the service is not started again by the next MainActivity
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = start.getComponent();
        // ActivityManager now reports the service as running, so the next MainActivity finds it
        // there.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Null means no new start since the intent was popped earlier.
        assertNull(shadowOf(app).getNextStartedService());

        buttons.findViewById(R.id.deleteButton).performClick();
        // The delete click only sends an intent; handing it to the same service as start id 2
        // makes it stop itself and drop notification 10.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10));
    }
}
