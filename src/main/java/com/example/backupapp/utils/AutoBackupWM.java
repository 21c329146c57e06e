/*
 * Backs up one category of device media to Amplify S3 storage, under a folder named after the
 * signed-in Firebase user's email, or their uid for guests. doWork picks the first enabled
 * category and loads its device files from MobileData. It then asks the cloud for that category's
 * listing and, unless isFirstTime is set, for the user's space profile; answerArrived starts the
 * upload once those answers are in. The upload step drops device files whose names are already in
 * the cloud, and uploadFile sends the rest one at a time, updating a progress notification, the
 * shared Constants space counters and a sticky EventBus count. The space totals are written back
 * to the profile when the chain ends, and also the first time storage runs out.
 */
package com.example.backupapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.api.aws.AWSApiPlugin;
import com.amplifyframework.api.graphql.model.ModelMutation;
import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.example.backupapp.R;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.EventModels;
import com.example.backupapp.models.RestoreModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AutoBackupWM extends Worker {

    /**
     * Auto-backup switches read from preferences. The first true one, in the order images, videos,
     * music, documents, is the only category handled in a run, and the same order picks the
     * EventBus label after each upload.
     */
    boolean imagesCheck;
    String TAG = getClass().getSimpleName();
    boolean videosCheck;
    boolean musicCheck;
    boolean documentsCheck;
    FirebaseAuth firebaseAuth;
    FirebaseUser currentUser;
    /**
     * Cloud objects already stored for each category, filled by the list callbacks. Each entry is
     * built from the object's key and size.
     */
    ArrayList<RestoreModel> listOfAllUploadedImages = new ArrayList<>();
    ArrayList<RestoreModel> listOfAllUploadedVideos = new ArrayList<>();
    ArrayList<RestoreModel> listOfAllUploadedDocuments = new ArrayList<>();
    ArrayList<RestoreModel> listOfAllUploadedMusics = new ArrayList<>();
    boolean guestUser;
    MobileData mobileData = new MobileData();
    /**
     * Device files for each category, copied from MobileData. The upload step removes names
     * already in the cloud, and uploadFile walks what is left by count.
     */
    ArrayList<BackupModel> listOfMobileImages = new ArrayList<>();
    ArrayList<BackupModel> listOfMobileVideos = new ArrayList<>();
    ArrayList<BackupModel> listOfMobileDocuments = new ArrayList<>();
    ArrayList<BackupModel> listOfMobileMusics = new ArrayList<>();
    /**
     * Set once a profile response with data arrives. When it is true at doWork, the profile query
     * is skipped and only the listing is awaited.
     */
    boolean isFirstTime;
    String userEmail = null;
    String userName = null;
    /**
     * Index of the next file in the list being uploaded. A failed upload advances it too, so the
     * run goes on with the next file.
     */
    int count;
    /**
     * Size of the file currently uploading. The success callback adds it to Constants.usedSpace,
     * and since the next upload only starts after that line, it still holds the finished file's
     * size.
     */
    long size;
    /**
     * Space values parsed from the profile and copied into Constants. uploadFile and the profile
     * updates read the Constants copies, not these.
     */
    long totalSpace;
    long spaceUsed;
    boolean autoBackupOn;
    /**
     * Marks which category's chain is running. Each flag is set just before the first upload call
     * and cleared when uploadFile reaches its end; the pendingUploads tasks won't start a category
     * while another one's flag is set.
     */
    boolean uploadingImages;
    boolean uploadingVideos;
    boolean uploadingMusics;
    boolean uploadingDocuments;
    /**
     * Notification parts created by showNotification. They stay null until then, which is why the
     * progress callback checks remoteView.
     */
    RemoteViews remoteView;
    NotificationCompat.Builder mBuilder;
    NotificationManager manager;
    /**
     * Limits the storage-full profile update to once per worker instance.
     */
    boolean isFirstTimeStorageFull;
    Context context;
    SharedPreferences preferences;
    /** Cloud answers still awaited (profile and listing) before pendingUploads starts. */
    int awaitedAnswers;
    /** The enabled category's upload start, run on the main thread once every answer is in. */
    Runnable pendingUploads;

    /**
     * Keeps the application context and the "BackUpApp" preferences file, where the category
     * switches and "AutoBackupOn" are read.
     */
    public AutoBackupWM(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        preferences = appContext.getSharedPreferences("BackUpApp", Context.MODE_PRIVATE);
        context = appContext;
    }

    /**
     * Returns success at once. Listing and uploading continue afterwards through callbacks and a
     * main-thread task, so the result says nothing about whether uploads succeeded.
     */
    @NonNull
    @Override
    public Result doWork() {

        // Amplify is set up once per process, tracked by Constants.amplifyInIt. If configure
        // throws, the error is only logged and the flag stays false, so a later run tries again;
        // this run still continues.
        if (!Constants.amplifyInIt) {
            try {
                Amplify.addPlugin(new AWSCognitoAuthPlugin());
                Amplify.addPlugin(new AWSApiPlugin());
                Amplify.addPlugin(new AWSS3StoragePlugin());
                Amplify.configure(getApplicationContext());
                Constants.amplifyInIt = true;
            } catch (AmplifyException error) {
                Log.e("MyAmplifyApp", "Could not initialize Amplify", error);
            }
        }

        // Switches that were never saved read as false.
        imagesCheck = preferences.getBoolean("AutoBackupImages", false);
        videosCheck = preferences.getBoolean("AutoBackupVideos", false);
        musicCheck = preferences.getBoolean("AutoBackupMusics", false);
        documentsCheck = preferences.getBoolean("AutoBackupDocuments", false);

        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();
        // With no signed-in user, both identity fields stay null.
        if (currentUser != null) {
            guestUser = currentUser.isAnonymous();
            // Anonymous accounts have no email, so the uid serves as folder prefix and profile id,
            // with the name "Guest".
            if (guestUser) {
                userEmail = currentUser.getUid();
                userName = "Guest";
            } else {
                userEmail = currentUser.getEmail();
                userName = currentUser.getDisplayName();
            }
        }
        // The listing, and the profile unless already loaded, are awaited before the uploads.
        awaitedAnswers = isFirstTime ? 1 : 2;
        if (!isFirstTime) {
            getUserProfile(userEmail);
        }

        // The else-if chain handles at most one category per run. With none enabled,
        // pendingUploads stays null and answerArrived posts nothing, though the profile query is
        // still sent when due.
        if (imagesCheck) {
            fetchMobileImages();
            // The cloud listing and the profile are asynchronous. The uploads start once both
            // have arrived (see answerArrived), so names are compared against the full listing.
            // The check avoids starting while another category's upload flag is set.
            pendingUploads = () -> {
                if (!uploadingVideos && !uploadingMusics &&!uploadingDocuments) {
                    uploadingImages();
                }
            };
            // The listing request is sent only after pendingUploads is assigned. Otherwise its
            // callback could be the last answer and find no task to post.
            fetchUploadedImages();
        } else if (videosCheck) {
            fetchMobileVideos();
            pendingUploads = () -> {
                if (!uploadingImages && !uploadingMusics &&!uploadingDocuments) {
                    uploadingVideos();
                }
            };
            fetchUploadedVideos();
        } else if (musicCheck) {
            fetchMobileMusics();
            pendingUploads = () -> {
                if (!uploadingImages && !uploadingVideos &&!uploadingDocuments) {
                    uploadingMusics();
                }
            };
            fetchUploadedMusics();
        } else if (documentsCheck) {
            fetchMobileDocuments();
            pendingUploads = () -> {
                if (!uploadingImages && !uploadingVideos && !uploadingMusics) {
                    uploadingDocuments();
                }
            };
            fetchUploadedDocuments();
        }
        return Result.success();
    }

    /**
     * Lists everything under "<userEmail>/Images" and records each object's key and size. The
     * success callback counts as one awaited answer.
     */
    private void fetchUploadedImages() {
        String folderPath = userEmail + "/Images";
        Amplify.Storage.list(folderPath,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        listOfAllUploadedImages.add(new RestoreModel(item.getKey(), "", item.getSize(), false));
                    }
                    answerArrived();
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Same as fetchUploadedImages, for the "Videos" folder.
     */
    private void fetchUploadedVideos() {
        String folderPath = userEmail + "/Videos";
        Amplify.Storage.list(folderPath,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        listOfAllUploadedVideos.add(new RestoreModel(item.getKey(), "", item.getSize(), false));
                    }
                    answerArrived();
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Music is listed from the "Audios" folder, although its EventBus label is "Musics".
     */
    private void fetchUploadedMusics() {
        String folderPath = userEmail + "/Audios";
        Amplify.Storage.list(folderPath,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        listOfAllUploadedMusics.add(new RestoreModel(item.getKey(), "", item.getSize(), false));
                    }
                    answerArrived();
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Same pattern, for the "Documents" folder.
     */
    private void fetchUploadedDocuments() {
        String folderPath = userEmail + "/Documents";
        Amplify.Storage.list(folderPath,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        listOfAllUploadedDocuments.add(new RestoreModel(item.getKey(), "", item.getSize(), false));
                    }
                    answerArrived();
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Replaces the list with a copy of the device images reported by MobileData: the uploads
     * remove from it, and MobileData's list is the one the app shares in Constants.
     */
    private void fetchMobileImages() {
        listOfMobileImages = new ArrayList<>(mobileData.fetchImages(context));
    }

    /**
     * Same copying rule as fetchMobileImages; the two methods below do the same for audios and
     * documents.
     */
    private void fetchMobileVideos() {
        listOfMobileVideos = new ArrayList<>(mobileData.fetchVideos(context));
    }

    private void fetchMobileMusics() {
        listOfMobileMusics = new ArrayList<>(mobileData.fetchAudios(context));
    }

    private void fetchMobileDocuments() {
        listOfMobileDocuments = new ArrayList<>(mobileData.fetchDocuments(context));
    }

    /**
     * Filters the device list against the cloud listing, then starts the chain if anything is
     * left. The comparison uses file names only: a cloud key "uid/Images/a.jpg" drops every device
     * entry named "a.jpg", whatever its folder or size.
     */
    private void uploadingImages() {
        if (!listOfAllUploadedImages.isEmpty()) {
            for (int i = 0; i < listOfAllUploadedImages.size(); i++) {
                String cloudKey = listOfAllUploadedImages.get(i).getPath();
                // lastIndexOf gives -1 for a key without a slash, so +1 yields 0 and the whole key
                // is compared.
                String fileName = cloudKey.substring(cloudKey.lastIndexOf("/") + 1);
                for (int j = 0; j < listOfMobileImages.size(); j++) {
                    if (listOfMobileImages.get(j).getName().equals(fileName)) {
                        // The post-decrement steps j back so the entry that shifted into its slot
                        // is checked too. As a result, several device files sharing one name are
                        // all removed.
                        listOfMobileImages.remove(j--);
                    }
                }
            }
            if (!listOfMobileImages.isEmpty()) {
                // Set before uploading so another category's start sees this one running.
                uploadingImages = true;
                uploadFile(listOfMobileImages);
            }
        } else {
            // With an empty cloud listing nothing is filtered, and every device file is a
            // candidate.
            if (!listOfMobileImages.isEmpty()) {
                uploadingImages = true;
                uploadFile(listOfMobileImages);
            }
        }
    }

    /**
     * Same filtering and start as uploadingImages, for videos.
     */
    private void uploadingVideos() {
        if (!listOfAllUploadedVideos.isEmpty()) {
            for (int i = 0; i < listOfAllUploadedVideos.size(); i++) {
                String cloudKey = listOfAllUploadedVideos.get(i).getPath();
                String fileName = cloudKey.substring(cloudKey.lastIndexOf("/") + 1);
                for (int j = 0; j < listOfMobileVideos.size(); j++) {
                    if (listOfMobileVideos.get(j).getName().equals(fileName)) {
                        listOfMobileVideos.remove(j--);
                    }
                }
            }
            if (!listOfMobileVideos.isEmpty()) {
                uploadingVideos = true;
                uploadFile(listOfMobileVideos);
            }
        } else {
            if (!listOfMobileVideos.isEmpty()) {
                uploadingVideos = true;
                uploadFile(listOfMobileVideos);
            }
        }
    }

    /**
     * Same filtering and start as uploadingImages, for music.
     */
    private void uploadingMusics() {
        if (!listOfAllUploadedMusics.isEmpty()) {
            for (int i = 0; i < listOfAllUploadedMusics.size(); i++) {
                String cloudKey = listOfAllUploadedMusics.get(i).getPath();
                String fileName = cloudKey.substring(cloudKey.lastIndexOf("/") + 1);
                for (int j = 0; j < listOfMobileMusics.size(); j++) {
                    if (listOfMobileMusics.get(j).getName().equals(fileName)) {
                        listOfMobileMusics.remove(j--);
                    }
                }
            }
            if (!listOfMobileMusics.isEmpty()) {
                uploadingMusics = true;
                uploadFile(listOfMobileMusics);
            }
        } else {
            if (!listOfMobileMusics.isEmpty()) {
                uploadingMusics = true;
                uploadFile(listOfMobileMusics);
            }
        }
    }

    /**
     * Same filtering and start as uploadingImages, for documents.
     */
    private void uploadingDocuments() {
        if (!listOfAllUploadedDocuments.isEmpty()) {
            for (int i = 0; i < listOfAllUploadedDocuments.size(); i++) {
                String cloudKey = listOfAllUploadedDocuments.get(i).getPath();
                String fileName = cloudKey.substring(cloudKey.lastIndexOf("/") + 1);
                for (int j = 0; j < listOfMobileDocuments.size(); j++) {
                    if (listOfMobileDocuments.get(j).getName().equals(fileName)) {
                        listOfMobileDocuments.remove(j--);
                    }
                }
            }
            if (!listOfMobileDocuments.isEmpty()) {
                uploadingDocuments = true;
                uploadFile(listOfMobileDocuments);
            }
        } else {
            if (!listOfMobileDocuments.isEmpty()) {
                uploadingDocuments = true;
                uploadFile(listOfMobileDocuments);
            }
        }
    }

    /**
     * Uploads filesToUpload.get(count), and the success and error callbacks call this again for the
     * next item. The chain ends when count reaches the list size or "AutoBackupOn" is false. That
     * preference is reread before every file, so turning it off stops the run after the current
     * file.
     */
    private void uploadFile(ArrayList<BackupModel> filesToUpload) {
        autoBackupOn = preferences.getBoolean("AutoBackupOn", false);
        // The notification is shown only on API 26 and later. On older versions remoteView stays
        // null, so progress updates are skipped and isNotificationVisible stays false.
        if (!isNotificationVisible() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            showNotification();
        }
        if (count < filesToUpload.size() && autoBackupOn) {
            File fileToUpload = new File(filesToUpload.get(count).getPath());
            size = filesToUpload.get(count).getSize();
            // Remaining space comes from the shared counters, which the profile load sets and
            // every success raises.
            long remainingSpace = Constants.totalSpace - Constants.usedSpace;
            String folderName = filesToUpload.get(count).getFolderName();
            String fileName = filesToUpload.get(count).getName();
            // The comparison is strict. With a total of 1000 and 900 used, a 99-byte file is
            // uploaded but a 100-byte one takes the storage-full branch.
            if (size < remainingSpace) {
                // The key joins userEmail, the entry's folder name and its file name with slashes.
                Amplify.Storage.uploadFile(userEmail + "/" + folderName + "/" + fileName,
                        fileToUpload,
                        StorageUploadFileOptions.defaultInstance(),
                        progress -> {
                            // The int casts wrap for files larger than 2,147,483,647 bytes; the
                            // percentage below uses the long values instead.
                            int totalSize = (int) progress.getTotalBytes();
                            int currentSize = (int) progress.getCurrentBytes();
                            if (remoteView != null) {
                                try {
                                    remoteView.setTextViewText(R.id.fileName, fileName);
                                    remoteView.setProgressBar(R.id.progressBar, totalSize, currentSize, false);
                                    // Dividing both values by 1024 leaves the ratio unchanged:
                                    // 524288 of 2097152 bytes is 512 of 2048 KB, shown as "25%". A
                                    // zero total gives NaN, which the int cast turns into "0%".
                                    float currentSizeInKB = progress.getCurrentBytes() / 1024F;
                                    float totalSizeInKB = progress.getTotalBytes() / 1024F;
                                    float percentage = (currentSizeInKB / totalSizeInKB) * 100;
                                    remoteView.setTextViewText(R.id.percentage, (int) percentage + "%");
                                    // Reposting id 1 replaces the notification in place.
                                    manager.notify(1, mBuilder.build());
                                } catch (RuntimeException e) {

                                }
                            }
                        }, success -> {
                            // Space is counted before the recursive call, so the next file's check
                            // already includes this one's size.
                            Constants.usedSpace += size;
                            Constants.uploaded = true;
                            // count rises before the event is posted, so the posted number counts
                            // every file handled so far, skipped failures included. For example,
                            // after a first-file success it posts 1.
                            count++;
                            // The next upload starts before the event is posted. The label follows
                            // the category switches, which match the list being uploaded because a
                            // run handles only one category.
                            uploadFile(filesToUpload);
                            if (imagesCheck) {
                                EventBus.getDefault().postSticky(new EventModels("Images", count));
                            } else if (videosCheck) {
                                EventBus.getDefault().postSticky(new EventModels("Videos", count));
                            } else if (musicCheck) {
                                EventBus.getDefault().postSticky(new EventModels("Musics", count));
                            } else if (documentsCheck) {
                                EventBus.getDefault().postSticky(new EventModels("Documents", count));
                            }
                        }, error -> {
                            // The failed file is skipped, so the recursive call goes on with the
                            // next one.
                            Log.e(TAG, "Upload Failed", error);
                            count++;
                            // Cancelling here clears the shared flag, so the next uploadFile call
                            // posts a fresh notification on API 26 and later.
                            if (isNotificationVisible()) {
                                manager.cancel(1);
                                Constants.autoBackupNotification = false;
                            }
                            if (!filesToUpload.isEmpty()) {
                                uploadFile(filesToUpload);
                            }
                        }
                );
            } else {
                // The next file does not fit. No further upload is tried after this branch, and
                // the notification, if shown, switches to the full-storage message and stays
                // posted.
                if (isNotificationVisible()) {
                    remoteView.setViewVisibility(R.id.storageFull, View.VISIBLE);
                    remoteView.setViewVisibility(R.id.fileName, View.GONE);
                    remoteView.setViewVisibility(R.id.progressBar, View.GONE);
                    remoteView.setViewVisibility(R.id.percentage, View.GONE);
                    remoteView.setTextViewText(R.id.storageFull, "Your cloud stroge is full. Buy additional space to continue");
                    manager.notify(1, mBuilder.build());
                }
                // Only the first full-storage hit in this worker writes the totals back, and only
                // when both identity fields are known.
                if (!isFirstTimeStorageFull) {
                    isFirstTimeStorageFull = true;
                    if (userName != null && userEmail != null) {
                        updateProfile(userName, userEmail, Constants.totalSpace, Constants.usedSpace);
                    }
                }
            }
        } else {
            // Chain end, reached when count passes the last entry or the preference is off. Only
            // the first set flag in order is cleared, and a run sets at most one.
            if (uploadingImages) {
                uploadingImages = false;
            } else if (uploadingVideos) {
                uploadingVideos = false;
            } else if (uploadingMusics) {
                uploadingMusics = false;
            } else if (uploadingDocuments) {
                uploadingDocuments = false;
            }
            if (isNotificationVisible()) {
                manager.cancel(1);
                Constants.autoBackupNotification = false;
            }
            // The totals are written back even when nothing was uploaded, for example when
            // "AutoBackupOn" was already off at the first call.
            updateProfile(userName, userEmail, Constants.totalSpace, Constants.usedSpace);
        }
    }

    /**
     * Fetches the BackupApp record whose id is userEmail; its two space values are stored as
     * decimal strings.
     */
    private void getUserProfile(String userEmail) {
        Amplify.API.query(ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    // Without data, the Constants values are left as they were and the answer
                    // still counts, so uploads go ahead against those values. A value that isn't a
                    // decimal number makes parseLong throw before answerArrived is reached.
                    if (response.hasData()) {
                        totalSpace = Long.parseLong(response.getData().getTotalSpace());
                        spaceUsed = Long.parseLong(response.getData().getSpaceUsed());
                        isFirstTime = true;
                        Constants.totalSpace = totalSpace;
                        Constants.usedSpace = spaceUsed;
                    }
                    answerArrived();
                },
                error -> Log.e(TAG, "Error", error)
        );
    }

    /**
     * Counts one awaited cloud answer. The last one posts pendingUploads to the main thread, where
     * the lists filled by the callbacks are then read. A failed listing or profile query starts no
     * upload in this run.
     */
    private synchronized void answerArrived() {
        // With two awaited answers, the first call drops the count to 1 and the second to 0, which
        // posts the task. synchronized keeps two callbacks from reading the same count.
        if (--awaitedAnswers == 0 && pendingUploads != null) {
            new Handler(Looper.getMainLooper()).post(pendingUploads);
        }
    }

    /**
     * Sends an update with all four fields, turning the longs into decimal strings, e.g.
     * 5368709120 becomes "5368709120". Success is ignored and a failure is only logged.
     */
    private void updateProfile(String userName, String userEmail, long totalSpace, long spaceUsed) {
        BackupApp user = BackupApp.builder()
                .name(userName)
                .id(userEmail)
                .totalSpace(String.valueOf(totalSpace))
                .spaceUsed(String.valueOf(spaceUsed))
                .build();

        Amplify.API.mutate(ModelMutation.update(user),
                success -> {
                },
                error -> Log.e(TAG, "Create failed", error)
        );
    }

    /**
     * Builds a silent, ongoing notification on channel "AutoBackup", using the custom layout for
     * both normal and expanded content. Id 1 is used by every notify and cancel in this worker.
     */
    private void showNotification() {
        remoteView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_autobackup);
        mBuilder = new NotificationCompat.Builder(context, "AutoBackup");
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder.setSmallIcon(R.drawable.app_main_icon).setContent(remoteView).setCustomBigContentView(remoteView)
                .setSilent(true).setOngoing(true).setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Channels exist only from API 26. Creating one that already exists is allowed, so
        // repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "AutoBackup";
            NotificationChannel channel = new NotificationChannel(channelId, "Channel Name", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        manager.notify(1, mBuilder.build());
        Constants.autoBackupNotification = true;
    }

    /**
     * True while this worker's notification is posted: showNotification sets the shared flag and
     * every path that cancels id 1 clears it.
     */
    private boolean isNotificationVisible() {
        return Constants.autoBackupNotification && remoteView != null;
    }
}
