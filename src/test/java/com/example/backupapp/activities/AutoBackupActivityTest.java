/*
 * Drives the Auto backup screen as a user reaches it, and provides helpers that
 * AutobackupSubscriptionActivityTest reuses. signedInUser resets the app, installs device content,
 * makes AsyncTasks run inline, signs in with Google and stores the user's plan record.
 * openFromDrawer then opens the screen through MainActivity's drawer. The tests read the free
 * space and per-category counts, and they check that each switch writes its preferences and starts
 * WorkManagerService with a "Start" or "Close" action. serviceRuns lets a test make the device
 * report the service as running, which changes what turning a switch off does.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.WorkManagerService;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupActivityTest {

    /** A signed-in user whose record has the given plan; AsyncTasks (the device scan) run at once. */
    public static String signedInUser(long totalSpace, long spaceUsed) throws Exception {
        AppTestSupport.startApp();
        DeviceContent.install();
        // With an inline executor, the device scan finishes during the activity's setup, so the
        // counts are ready when the tests read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String user = AppTestSupport.signInGoogle("ann@example.com", "Ann");
        // signInGoogle returns the email, so the record's key is the email address.
        AppTestSupport.putRecord(user, totalSpace, spaceUsed);
        return user;
    }

    /** MainActivity's start, then its drawer's Auto backup item, past the screen's 2 s wait. */
    public static AutoBackupActivity openFromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.AutoBackup, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Building the activity from the recorded intent keeps any extras MainActivity put in it.
        AutoBackupActivity screen = Robolectric.buildActivity(AutoBackupActivity.class, next).setup().get();
        // Advances the looper's clock by 2 seconds and runs every task that falls due within it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return screen;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next WorkManagerService intent started, past the other started services. */
    public static Intent startedWorkManagerService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each call consumes started intents, so a later call sees only later starts. The result
        // is null when the queue runs out without a WorkManagerService intent.
        while ((intent = shadowOf(app).getNextStartedService()) != null
                && !intent.getComponent().getClassName().equals(WorkManagerService.class.getName())) {
        }
        return intent;
    }

    /** The device lists the WorkManagerService as running. */
    static void serviceRuns(Activity screen) {
        // Only the component is set, which is enough for a check that matches running services by
        // class name. setServices replaces the whole list.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(screen, WorkManagerService.class);
        shadowOf(screen.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    }

    public static File cloudObject(String key) {
        // Uploads show up as files at this path under the app's files directory, which is how the
        // tests check them.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "s3-bucket/" + key);
    }

    @Test
    public void showsFreeSpaceAndCountsAndItsSwitchStartsAndClosesTheService() throws Exception {
        // 10 MB total with 2 MB used leaves the "8 MB" the screen shows below.
        String user = signedInUser(10 * 1024 * 1024, 2 * 1024 * 1024);
        DeviceContent.image("DCIM/a.jpg", 100);
        DeviceContent.image("DCIM/b.jpg", 100);
        DeviceContent.video("DCIM/v.mp4", 100);
        // a.jpg is already in the cloud, so one of the two images counts as backed up ("1 / 2"),
        // and the video counts none ("0 / 1").
        AppTestSupport.putInCloud(user + "/Images/a.jpg", 100);

        AutoBackupActivity screen = openFromDrawer();
        assertEquals("8 MB", text(screen, R.id.availableStorageNumber));
        assertEquals("1 / 2 items", text(screen, R.id.imageitems));
        assertEquals("0 / 1 items", text(screen, R.id.videoitems));

        SharedPreferences preferences = screen.getSharedPreferences("BackUpApp", 0);
        screen.findViewById(R.id.autoBackupImageButton).performClick();
        // Both the category flag and the global flag must be on after the first tap.
        assertTrue(preferences.getBoolean("AutoBackupImages", false) && preferences.getBoolean("AutoBackupOn", false));
        assertEquals("Start", startedWorkManagerService().getAction());

        // the service runs now: the device lists it, and turning the switch off closes it
        serviceRuns(screen);
        screen.findViewById(R.id.autoBackupImageButton).performClick();
        // The default of true makes a missing key fail the assertion too.
        assertFalse(preferences.getBoolean("AutoBackupImages", true) || preferences.getBoolean("AutoBackupOn", true));
        assertEquals("Close", startedWorkManagerService().getAction());
    }

    @Test
    public void paidCategoriesAreOpenOnlyWithTheAutoBackupPlan() throws Exception {
        String user = signedInUser(10 * 1024 * 1024, 0);
        DeviceContent.document("Download/d.pdf", 100);
        DeviceContent.document("Download/e.pdf", 100);
        // d.pdf is already in the cloud, and e.pdf is the one the worker must upload.
        AppTestSupport.putInCloud(user + "/Documents/d.pdf", 100);

        AutoBackupActivity unpaid = openFromDrawer();
        assertTrue(unpaid.findViewById(R.id.autoBackupImageButton).isEnabled());
        for (int id : new int[] {R.id.autoBackupVideoButton, R.id.autoBackupDocumentButton, R.id.autoBackupMusicButton}) {
            assertFalse(unpaid.findViewById(id).isEnabled());
        }

        // Setting the flag directly stands for a bought plan. runWorkManager makes the service's
        // enqueue run the worker on the calling thread.
        Constants.isAutoBackupSubscribed = true;
        AppTestSupport.runWorkManager();
        AutoBackupActivity paid = openFromDrawer();
        for (int id : new int[] {R.id.autoBackupVideoButton, R.id.autoBackupDocumentButton, R.id.autoBackupMusicButton}) {
            assertTrue(paid.findViewById(id).isEnabled());
        }
        paid.findViewById(R.id.autoBackupDocumentButton).performClick();
        // Feeds the recorded intent to a real service instance. Its "Start" action enqueues the
        // periodic work.
        Robolectric.buildService(WorkManagerService.class, startedWorkManagerService()).create().startCommand(0, 1);
        // Five seconds of looper time lets the worker run and upload e.pdf.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(cloudObject(user + "/Documents/e.pdf").isFile());
        // Both documents now count as backed up.
        assertEquals("2 / 2 items", text(paid, R.id.documentitems));
        // images on too, then documents off: the service and the flag stay for the images
        serviceRuns(paid);
        paid.findViewById(R.id.autoBackupImageButton).performClick();
        paid.findViewById(R.id.autoBackupDocumentButton).performClick();
        assertTrue(paid.getSharedPreferences("BackUpApp", 0).getBoolean("AutoBackupOn", false));
        // Null means neither tap started the service again: with the images still on, turning
        // documents off sends no "Close".
        assertNull(startedWorkManagerService());
        // the worker's own scan leaves the device's document count as it is
        assertEquals("2 / 2 items", text(openFromDrawer(), R.id.documentitems));
    }
}

