/*
 * Keeps a foreground notification up while it starts or cancels the periodic auto backup work.
 * onStartCommand reads the intent's action. For any non-null action it first posts the
 * notification through showNotification. Then "Start" enqueues AutoBackupWM under WORK_NAME, and
 * "Close" cancels that name and stops the service. The unique name is the key the two actions
 * share, so they act on the same work chain even when they come from separate service starts.
 */
package com.example.backupapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.example.backupapp.R;

import java.util.concurrent.TimeUnit;

/**
 * Foreground service that keeps auto backup scheduled. "Start" enqueues AutoBackupWM as unique
 * periodic work; "Close" cancels it and stops. Both go foreground first, as a service started with
 * startForegroundService must. Constants.isWorkManagerForegroundServiceRunning detects it by this
 * class name.
 */
public class WorkManagerService extends Service {

    /**
     * Enqueue and cancel must use this same name, or Close would cancel nothing.
     */
    public static final String WORK_NAME = "AutoBackup";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as a sticky restart can deliver, or an intent without an action skips
        // everything and only returns START_STICKY. An unknown action still posts the notification
        // but changes no work.
        if (intent != null && intent.getAction() != null) {
            showNotification();
            if (intent.getAction().equals("Start")) {
                // 15 minutes is the shortest interval a PeriodicWorkRequest accepts.
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AutoBackupWM.class, 15, TimeUnit.MINUTES).build();
                // KEEP leaves an AutoBackup chain that is already enqueued untouched, so repeated
                // Start intents do not reset its schedule.
                WorkManager.getInstance(this).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
            } else if (intent.getAction().equals("Close")) {
                WorkManager.getInstance(this).cancelUniqueWork(WORK_NAME);
                // Passing true also removes the notification, so nothing stays posted once the
                // service stops.
                stopForeground(true);
                stopSelf();
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification() {
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_autobackupservice);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. The builder below names the same channel ID on
            // every version.
            manager.createNotificationChannel(new NotificationChannel("AutoBackupService", "Auto backup", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "AutoBackupService")
                .setSmallIcon(R.drawable.app_main_icon)
                .setContent(remoteView)
                .setSilent(true)
                .setOngoing(true);
        // Every call uses the same notification ID, so repeated starts update the one notification
        // instead of adding more.
        startForeground(11, builder.build());
    }
}
