/*
 * Runs a started, unbound service that goes foreground when sent the StartService action. Its
 * ongoing, silent notification uses a custom layout whose areas open app screens and whose delete
 * button sends the Close action back to the service. Close takes the service out of the
 * foreground, stops it and cancels notification 10. Constants.isForegroundServiceRunning detects
 * the service by its class name.
 */
package com.example.backupapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.example.backupapp.R;
import com.example.backupapp.activities.MainActivity;
import com.example.backupapp.activities.QuickBackupActivity;
import com.example.backupapp.activities.QuickRestoreActivity;

public class NotificationServices extends Service {

    NotificationCompat.Builder mBuilder;
    RemoteViews remoteView;
    /**
     * Assigned only in showNotification, so it is null in an instance that has not yet handled
     * StartService.
     */
    NotificationManager manager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only "StartService" and "Close" do anything. START_NOT_STICKY keeps the system from
        // restarting the service without its notification after killing the process, so the
        // next MainActivity finds it not running and starts it again.
        if (intent != null && intent.getAction() != null) {
            if(intent.getAction().equals("StartService"))
                showNotification();
            else if(intent.getAction().equals("Close")) {
                // stopForeground(true) already removes the notification; the cancel below also
                // clears id 10 when this instance still holds the manager.
                stopForeground(true);
                stopSelf();
                if (manager != null) {
                    manager.cancel(10);
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }

    /**
     * Builds the collapsed and expanded views from one RemoteViews, wires its tap areas and
     * promotes the service to foreground under id 10.
     */
    private void showNotification() {
        remoteView = new RemoteViews(getPackageName(), R.layout.custom_notification);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mainActivityIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Intent closeIntent = new Intent(this, NotificationServices.class);
        closeIntent.setAction("Close");
        PendingIntent closeActIntent = PendingIntent.getService(this, 0, closeIntent,PendingIntent.FLAG_IMMUTABLE);

        Intent uploadActivity = new Intent(this, MainActivity.class);
        uploadActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // All PendingIntents use request code 0. The three MainActivity intents differ only in
        // flags, which Intent.filterEquals ignores, so they resolve to one shared PendingIntent
        // that opens MainActivity in a cleared new task.
        PendingIntent uploadActivityIntent = PendingIntent.getActivity(this, 0, uploadActivity, PendingIntent.FLAG_IMMUTABLE);

        Intent restoreActivity = new Intent(this, MainActivity.class);
        restoreActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent restoreActivityIntent = PendingIntent.getActivity(this, 0, restoreActivity, PendingIntent.FLAG_IMMUTABLE);

        Intent quickBackupActivity = new Intent(this, QuickBackupActivity.class);
        quickBackupActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent quickBackupActivityIntent = PendingIntent.getActivity(this, 0, quickBackupActivity, PendingIntent.FLAG_IMMUTABLE);

        Intent quickRestoreActivity = new Intent(this, QuickRestoreActivity.class);
        quickRestoreActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent quickRestoreActivityIntent = PendingIntent.getActivity(this, 0, quickRestoreActivity, PendingIntent.FLAG_IMMUTABLE);

        remoteView.setOnClickPendingIntent(R.id.upload_layout,uploadActivityIntent);
        remoteView.setOnClickPendingIntent(R.id.restore_layout,restoreActivityIntent);
        remoteView.setOnClickPendingIntent(R.id.quickbackup_layout,quickBackupActivityIntent);
        remoteView.setOnClickPendingIntent(R.id.quickrestore_layout,quickRestoreActivityIntent);
        remoteView.setOnClickPendingIntent(R.id.deleteButton,closeActIntent);

        // The channel id "id" must equal the one created below. The channel only has to exist
        // before startForeground posts the notification, and recreating it on later starts leaves
        // an existing channel's importance as it was.
        mBuilder = new NotificationCompat.Builder(this, "id");
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Ongoing with no auto-cancel, so the user cannot swipe the notification away; the delete
        // button's Close action removes it instead.
        mBuilder
                .setSmallIcon(R.drawable.app_main_icon)
                .setContentIntent(mainActivityIntent)
                .setContent(remoteView)
                .setCustomBigContentView(remoteView)
                .setSilent(true)
                .setOngoing(true)
                .setAutoCancel(false)
                .setPriority( NotificationCompat.PRIORITY_DEFAULT );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("id", "Channel Name", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
        // Id 10 is the same id that the Close branch cancels.
        startForeground(10, mBuilder.build());
    }
}
