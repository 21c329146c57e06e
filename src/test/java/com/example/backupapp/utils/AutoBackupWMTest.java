/*
 * Exercises automatic image backup: WorkManagerService's "Start" enqueues the unique "AutoBackup"
 * work, and AutoBackupWM uploads each device image whose name the user's cloud Images folder
 * lacks. The worker adds the uploaded sizes to the record's space used and posts EventModels
 * progress events. The tests cover a normal run with "Close" cancelling it, a cloud key covering
 * every device file of its name, a failed upload being skipped, and a run stopped by full storage.
 * Helpers from AutoBackupActivityTest set up the signed-in user and read cloud objects and screen
 * texts.
 */
package com.example.backupapp.utils;

import static com.example.backupapp.activities.AutoBackupActivityTest.cloudObject;
import static com.example.backupapp.activities.AutoBackupActivityTest.signedInUser;
import static com.example.backupapp.activities.AutoBackupActivityTest.startedWorkManagerService;
import static com.example.backupapp.activities.AutoBackupActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.example.backupapp.AppTestSupport;
import com.example.backupapp.DeviceContent;
import com.example.backupapp.R;
import com.example.backupapp.activities.AutoBackupActivity;
import com.example.backupapp.activities.AutoBackupActivityTest;
import com.example.backupapp.models.EventModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupWMTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only between register and unregister in the first test, in the order the worker
     * posts.
     */
    private final List<String> events = new ArrayList<>();

    /** Each event of the worker, with whether its progress notification (id 1) shows then. */
    @Subscribe
    public void onEvent(EventModels event) {
        // EventBus delivers on the posting thread by default, so the notification state read here
        // is the one at the moment the event is sent.
        events.add(event.getItemType() + " " + event.getUploadingFileNumber() + " " + (progressNotification() != null));
    }

    private Notification progressNotification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private WorkInfo.State autoBackupState() throws Exception {
        // get() waits on the future; get(0) takes the first info of the unique work and throws if
        // none is enqueued.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("AutoBackup").get().get(0).getState();
    }

    /** Images switched on as the switch saves it, then WorkManagerService's "Start" and the run. */
    private ServiceController<WorkManagerService> startImagesBackup() {
        app.getSharedPreferences("BackUpApp", 0).edit().putBoolean("AutoBackupImages", true).putBoolean("AutoBackupOn", true).apply();
        AppTestSupport.runWorkManager();
        ServiceController<WorkManagerService> service = Robolectric.buildService(WorkManagerService.class,
                new Intent(app, WorkManagerService.class).setAction("Start")).create().startCommand(0, 1);
        // Advancing the main looper by five seconds runs whatever falls due in that time,
        // including delayed posts, before the caller asserts.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return service;
    }

    @Test
    public void startRunsTheWorkerThatUploadsWhatTheCloudLacksAndCloseCancelsIt() throws Exception {
        // 10000 and 1000 match a plan total and a starting space used: uploads of 200 and 300
        // bring the used figure to 1500.
        String user = signedInUser(10000, 1000);
        DeviceContent.image("DCIM/a.jpg", 100);
        DeviceContent.image("DCIM/b.jpg", 200);
        DeviceContent.image("DCIM/c.jpg", 300);
        // The 50-byte cloud a.jpg differs in size from the 100-byte device file yet counts as
        // backed up and keeps its 50 bytes.
        AppTestSupport.putInCloud(user + "/Images/a.jpg", 50);
        AppTestSupport.runWorkManager();
        AutoBackupActivity screen = AutoBackupActivityTest.openFromDrawer();
        // Here images are switched on through the screen; the other tests write the preferences
        // instead.
        screen.findViewById(R.id.autoBackupImageButton).performClick();

        // Registered only now, so events hold just this run's uploads.
        EventBus.getDefault().register(this);
        ServiceController<WorkManagerService> service = Robolectric.buildService(WorkManagerService.class,
                startedWorkManagerService()).create().startCommand(0, 1);
        assertEquals(R.layout.notification_autobackupservice,
                shadowOf(service.get()).getLastForegroundNotification().contentView.getLayoutId());
        // The start command has enqueued the work, but the uploads checked below happen only at
        // the idle that follows.
        assertEquals(WorkInfo.State.ENQUEUED, autoBackupState());

        // the uploads start once the cloud's listing and the profile are in, with no fixed wait
        ShadowLooper.idleMainLooper();
        // Unregistered before the screen is opened again, so later events stay out of the list.
        EventBus.getDefault().unregister(this);
        assertEquals(200, cloudObject(user + "/Images/b.jpg").length());
        assertEquals(300, cloudObject(user + "/Images/c.jpg").length());
        assertEquals(50, cloudObject(user + "/Images/a.jpg").length());
        // 1000 + 200 + 300 = 1500; a.jpg adds nothing.
        assertEquals("1500", AppTestSupport.record(user).getSpaceUsed());
        assertEquals("3 / 3 items", text(screen, R.id.imageitems));
        // the progress notification shows while files remain and is gone at the end
        assertEquals(Arrays.asList("Images 1 true", "Images 2 false"), events);
        // a later visit counts the device's images as they are
        assertEquals("3 / 3 items", text(AutoBackupActivityTest.openFromDrawer(), R.id.imageitems));

        // The same service instance gets "Close" as a second start command, start id 2.
        service.withIntent(new Intent(app, WorkManagerService.class).setAction("Close")).startCommand(0, 2);
        assertEquals(WorkInfo.State.CANCELLED, autoBackupState());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aCloudKeyEndingInTheNameCoversEveryDeviceFileOfThatName() throws Exception {
        // Two device files share the name a.jpg in different folders; the one cloud key under
        // Images covers both, so nothing is uploaded and used stays 1000.
        String user = signedInUser(10000, 1000);
        DeviceContent.image("DCIM/a.jpg", 100);
        DeviceContent.image("Download/a.jpg", 70);
        AppTestSupport.putInCloud(user + "/Images/a.jpg", 50);

        startImagesBackup();
        assertEquals(50, cloudObject(user + "/Images/a.jpg").length());
        assertEquals("1000", AppTestSupport.record(user).getSpaceUsed());
    }

    @Test
    public void aFileThatFailsToUploadIsSkippedAndTheRunGoesOn() throws Exception {
        String user = signedInUser(10000, 1000);
        // The file for a.jpg is deleted after being put in, so its upload fails while b.jpg
        // remains.
        DeviceContent.image("DCIM/a.jpg", 100).delete();
        DeviceContent.image("DCIM/b.jpg", 200);
        app.getSharedPreferences("BackUpApp", 0).edit().putBoolean("AutoBackupImages", true).putBoolean("AutoBackupOn", true).apply();

        // one run, then the tasks due now, at most 200, so that a run that never ends fails instead of hanging
        AppTestSupport.runWorkManager().enqueue(OneTimeWorkRequest.from(AutoBackupWM.class));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertFalse(cloudObject(user + "/Images/a.jpg").exists());
        assertEquals(200, cloudObject(user + "/Images/b.jpg").length());
        // 1000 + 200 only: the failed a.jpg adds nothing.
        assertEquals("1200", AppTestSupport.record(user).getSpaceUsed());
    }

    @Test
    public void fullStorageStopsTheRunWithANoticeAndSavesTheSpaceUsed() throws Exception {
        // A total of 1000 with 800 used leaves 200: a.jpg (100) fits and brings used to 900, while
        // b.jpg (150) would pass the total, so it is not uploaded.
        String user = signedInUser(1000, 800);
        DeviceContent.image("DCIM/a.jpg", 100);
        DeviceContent.image("DCIM/b.jpg", 150);

        startImagesBackup();
        assertTrue(cloudObject(user + "/Images/a.jpg").isFile());
        assertFalse(cloudObject(user + "/Images/b.jpg").isFile());
        assertEquals("900", AppTestSupport.record(user).getSpaceUsed());
        // The RemoteViews are inflated into a throwaway parent to read the visibilities the
        // notification sets.
        View notice = progressNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.storageFull).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.progressBar).getVisibility());

        // the next periodic run, still full, gives the notice again
        ShadowLooper.idleMainLooper(16, TimeUnit.MINUTES);
        // Sixteen minutes exceed WorkManager's 15-minute minimum repeat interval.
        notice = progressNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.storageFull).getVisibility());
    }
}
