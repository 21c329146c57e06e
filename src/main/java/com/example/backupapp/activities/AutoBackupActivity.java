/*
 * Shows the auto-backup settings screen: four switches (images, videos, documents, music) that
 * start or stop the backup service and save each choice, plus the user's cloud storage usage. The
 * signed-in user's email, or uid for a guest, keys both the profile query and the storage folder
 * prefixes. On create, a profile query fills the free-space text and progress bar, while an inner
 * task shows "0 / n" counters from the local media lists in Constants and starts four storage
 * listings that raise the uploaded counts. Posted upload events bump the matching counter by one,
 * and after a two-second delay the loader closes and three switches are enabled only for
 * subscribers.
 */
package com.example.backupapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.amplifyframework.storage.StorageItem;
import com.example.backupapp.databinding.ActivityAutoBackupBinding;
import com.example.backupapp.models.EventModels;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.WorkManagerService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoBackupActivity extends AppCompatActivity {

    /**
     * Log tag taken from the runtime class name.
     */
    String TAG = this.getClass().getSimpleName();

    ActivityAutoBackupBinding binding;
    FirebaseAuth firebaseAuth;
    FirebaseUser currentUser;
    Intent serviceIntent;
    /**
     * Switch states read back from preferences in onCreate; they are set on the switches before
     * any listener is attached.
     */
    Boolean imagesCheck, videosCheck, documentCheck, musicCheck;

    /**
     * For a guest this holds the uid rather than an email, and it is the id queried in
     * getUserProfile and the prefix of every storage folder path.
     */
    String userEmail = null, userName = null;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Byte counts parsed from the profile record; freeSpace is their difference, kept as a float
     * so the unit divisions keep fractions.
     */
    long spaceUsed, totalSpace;
    float freeSpace;

    /**
     * One list per media type, each filled from a storage listing of the user's matching folder;
     * the list sizes become the first number of each counter text.
     */
    ArrayList<RestoreModel> listOfAllUploadedImages = new ArrayList<>();
    ArrayList<RestoreModel> listOfAllUploadedVideos = new ArrayList<>();
    ArrayList<RestoreModel> listOfAllUploadedMusics = new ArrayList<>();
    ArrayList<RestoreModel> listOfAllUploadedDocuments = new ArrayList<>();
    ACProgressFlower loadingBar;

    /**
     * Local item totals captured in onPreExecute; they are the "/ n" part that onEvent writes back
     * when it bumps a counter.
     */
    int imagesMobileItems, videosMobileItems, musicsMobileItems, documentMobileItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutoBackupBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        serviceIntent = new Intent(this, WorkManagerService.class);

        // The loader is shown at once and closed either in the no-user branch below or by the
        // delayed runnable in onPostExecute.
        loadingBar = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();

        if (loadingBar != null)
            loadingBar.show();

        // Registering here, after the binding exists, matters because onEvent is sticky: the last
        // posted event can be delivered during this call and it writes to the item views.
        EventBus.getDefault().register(this);

        preferences = getSharedPreferences("BackUpApp", MODE_PRIVATE);
        editor = getSharedPreferences("BackUpApp", MODE_PRIVATE).edit();

        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();

        if (currentUser != null) {

            // Anonymous users have no email, so their uid serves as the record key and folder
            // name, shown under the name "Guest".
            if (currentUser.isAnonymous()) {
                userEmail = currentUser.getUid();
                userName = "Guest";
            } else {
                userEmail = currentUser.getEmail();
                userName = currentUser.getDisplayName();
            }
            // The profile query and the task both run only with a signed-in user; without one,
            // only the loader is dismissed and all counters keep their layout text.
            getUserProfile(userEmail);

            AsyncTask asyncTask = new AsyncTask();
            asyncTask.execute();
        } else {
            loadingBar.dismiss();
        }

        // Switches are restored before the listeners below are attached, so setting them to saved
        // values does not start or stop the service.
        imagesCheck = preferences.getBoolean("AutoBackupImages", false);
        binding.autoBackupImageButton.setChecked(imagesCheck);
        videosCheck = preferences.getBoolean("AutoBackupVideos", false);
        binding.autoBackupVideoButton.setChecked(videosCheck);
        documentCheck = preferences.getBoolean("AutoBackupDocuments", false);
        binding.autoBackupDocumentButton.setChecked(documentCheck);
        musicCheck = preferences.getBoolean("AutoBackupMusics", false);
        binding.autoBackupMusicButton.setChecked(musicCheck);

        // Same pattern in all four listeners: turning a switch on starts the service with "Start"
        // only if the Constants check says it is not yet running; turning one off sends "Close"
        // only when no switch is still on and the service runs. anyAutoBackupOn reads the switches
        // themselves, which already show the new value b, so turning off the last one gives false.
        binding.autoBackupImageButton.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {

                if (!Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Start");
                    // From Android O on, a background-capable service must be started with
                    // startForegroundService; older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

            } else {
                // Stopping is done by delivering a "Close" action to the same service rather than
                // by stopService.
                if (!anyAutoBackupOn() && Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Close");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }
            }
            editor.putBoolean("AutoBackupImages", b);
            // Besides the per-type key, an aggregate "AutoBackupOn" flag is rewritten on every
            // toggle, e.g. images off while videos on stores false and true.
            editor.putBoolean("AutoBackupOn", anyAutoBackupOn());
            editor.apply();
        });

        binding.autoBackupVideoButton.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {

                if (!Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Start");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

            } else {

                if (!anyAutoBackupOn() && Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Close");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }
            }
            editor.putBoolean("AutoBackupVideos", b);
            editor.putBoolean("AutoBackupOn", anyAutoBackupOn());
            editor.apply();
        });

        binding.autoBackupMusicButton.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                if (!Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Start");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

            } else {
                if (!anyAutoBackupOn() && Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Close");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

            }
            editor.putBoolean("AutoBackupMusics", b);
            editor.putBoolean("AutoBackupOn", anyAutoBackupOn());
            editor.apply();
        });

        binding.autoBackupDocumentButton.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (!Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Start");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

            } else {
                if (!anyAutoBackupOn() && Constants.isWorkManagerForegroundServiceRunning(this)) {
                    serviceIntent.setAction("Close");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }
            }
            editor.putBoolean("AutoBackupDocuments", b);
            editor.putBoolean("AutoBackupOn", anyAutoBackupOn());
            editor.apply();
        });

        binding.backButton.setOnClickListener(v -> finish());
        binding.subbutton.setOnClickListener(v -> startActivity(new Intent(this, AutobackupSubscriptionActivity.class)));
    }

    /**
     * True when at least one of the four switches is checked.
     */
    private boolean anyAutoBackupOn() {
        return binding.autoBackupImageButton.isChecked() || binding.autoBackupVideoButton.isChecked()
                || binding.autoBackupDocumentButton.isChecked() || binding.autoBackupMusicButton.isChecked();
    }

    /**
     * Fetches the BackupApp record whose id is the given email or uid; totalSpace and spaceUsed
     * are stored as strings and parsed to longs here. On success the display is updated; errors
     * are only logged.
     */
    private void getUserProfile(String userEmail) {
        Amplify.API.query(
                ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    if (response.hasData()) {
                        totalSpace = Long.parseLong(response.getData().getTotalSpace());
                        spaceUsed = Long.parseLong(response.getData().getSpaceUsed());
                        setStorageDetails();
                    }
                },
                error -> Log.e(TAG, "Error", error)
        );
    }

    /**
     * The query callback may not be on the main thread, so the view updates are posted with
     * runOnUiThread.
     */
    private void setStorageDetails() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                freeSpace = totalSpace - spaceUsed;

                // Units are tried from small to large and each larger one overwrites the text,
                // e.g. 5,242,880 free bytes gives 5120 KB, then 5 MB, so "5 MB" remains. Below
                // 1024 bytes no text is set.
                if (freeSpace >= 1024) {
                    float kiloBytes = freeSpace / 1024;
                    binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(kiloBytes) + " KB");
                    if (kiloBytes >= 1024) {
                        float megaBytes = kiloBytes / 1024;
                        binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(megaBytes) + " MB");
                        if (megaBytes >= 1024) {
                            float gigaBytes = megaBytes / 1024;
                            binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(gigaBytes) + " GB");
                            if (gigaBytes >= 1024) {
                                binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(gigaBytes / 1024) + " TB");
                            }
                        }
                    }
                }

                // Float division then truncation, e.g. 250 used of 1000 gives 25.0 and progress
                // 25; 339 of 1000 gives 33.9 and 33.
                float percentageOfSpaceUsed = (((float) spaceUsed / totalSpace) * 100);
                int percentage = ((int) percentageOfSpaceUsed);

                binding.progressBarCloud.setMax(100);
                binding.progressBarCloud.setProgress(percentage);
            }
        });
    }

    /**
     * Lists the user's "Images" folder; the list is cleared first so a repeat call does not double
     * the count.
     */
    private void fetchUploadedImages() {

        listOfAllUploadedImages.clear();
        String folderPath = userEmail + "/" + "Images";
        Amplify.Storage.list(folderPath,
                response -> {
                    for (StorageItem storageItem : response.getItems()) {

                        listOfAllUploadedImages.add(
                                new RestoreModel(
                                        storageItem.getKey(), "", storageItem.getSize(), false
                                )
                        );
                        // The counter is rewritten after every added item, so with 3 uploaded of
                        // 10 local images it ends as "3 / 10 items". The values are copied into
                        // locals so the posted lambda keeps the numbers from this iteration.
                        int targetProgress = Constants.listOfAllImages.size();
                        int currentProgress = listOfAllUploadedImages.size();
                        runOnUiThread(() -> binding.imageitems.setText(currentProgress + " / " + targetProgress + " items"));
                    }
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Same as fetchUploadedImages for the "Videos" folder, counted against
     * Constants.listOfAllVideos.
     */
    private void fetchUploadedVideos() {

        listOfAllUploadedVideos.clear();
        String folderPath = userEmail + "/" + "Videos";
        Amplify.Storage.list(folderPath,
                response -> {
                    for (StorageItem storageItem : response.getItems()) {

                        listOfAllUploadedVideos.add(
                                new RestoreModel(
                                        storageItem.getKey(), "", storageItem.getSize(), false
                                )
                        );
                        int targetProgress = Constants.listOfAllVideos.size();
                        int currentProgress = listOfAllUploadedVideos.size();
                        runOnUiThread(() -> binding.videoitems.setText(currentProgress + " / " + targetProgress + " items"));
                    }
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Music is stored under "Audios" and compared with Constants.listOfAllAudios.
     */
    private void fetchUploadedMusic() {

        listOfAllUploadedMusics.clear();
        String folderPath = userEmail + "/" + "Audios";
        Amplify.Storage.list(folderPath,
                response -> {
                    for (StorageItem storageItem : response.getItems()) {

                        listOfAllUploadedMusics.add(
                                new RestoreModel(
                                        storageItem.getKey(), "", storageItem.getSize(), false
                                )
                        );
                        int targetProgress = Constants.listOfAllAudios.size();
                        int currentProgress = listOfAllUploadedMusics.size();
                        runOnUiThread(() -> binding.musicitems.setText(currentProgress + " / " + targetProgress + " items"));
                    }
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * Same pattern for the "Documents" folder and Constants.listOfAllDocuments.
     */
    private void fetchUploadedDocuments() {

        listOfAllUploadedDocuments.clear();
        String folderPath = userEmail + "/" + "Documents";
        Amplify.Storage.list(folderPath,
                response -> {
                    for (StorageItem storageItem : response.getItems()) {

                        listOfAllUploadedDocuments.add(
                                new RestoreModel(
                                        storageItem.getKey(), "", storageItem.getSize(), false
                                )
                        );
                        int targetProgress = Constants.listOfAllDocuments.size();
                        int currentProgress = listOfAllUploadedDocuments.size();
                        runOnUiThread(() -> binding.documentitems.setText(currentProgress + " / " + targetProgress + " items"));
                    }
                },
                error -> Log.e(TAG, "listFilesImages failure", error)
        );
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground. The four fetch
     * methods only start storage listings whose callbacks arrive later, so doInBackground returns
     * quickly and the counters keep changing after onPostExecute.
     */
    public class AsyncTask extends android.os.AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            // Resets each counter to "0 / n" using the size of the local media list in Constants
            // and keeps n for onEvent.
            imagesMobileItems = Constants.listOfAllImages.size();
            binding.imageitems.setText("0" + " / " + imagesMobileItems + " items");

            videosMobileItems = Constants.listOfAllVideos.size();
            binding.videoitems.setText("0" + " / " + videosMobileItems + " items");

            musicsMobileItems = Constants.listOfAllAudios.size();
            binding.musicitems.setText("0" + " / " + musicsMobileItems + " items");

            documentMobileItems = Constants.listOfAllDocuments.size();
            binding.documentitems.setText("0" + " / " + documentMobileItems + " items");

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            fetchUploadedImages();

            fetchUploadedVideos();

            fetchUploadedMusic();

            fetchUploadedDocuments();

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

            // Dismisses the loader two seconds after the task ends. Only the video, document and
            // music switches depend on Constants.isAutoBackupSubscribed; the image switch is left
            // as laid out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    loadingBar.dismiss();

                    if (Constants.isAutoBackupSubscribed) {
                        binding.autoBackupVideoButton.setEnabled(true);
                        binding.autoBackupDocumentButton.setEnabled(true);
                        binding.autoBackupMusicButton.setEnabled(true);
                    } else {
                        binding.autoBackupVideoButton.setEnabled(false);
                        binding.autoBackupDocumentButton.setEnabled(false);
                        binding.autoBackupMusicButton.setEnabled(false);
                    }
                }
            }, 2000);


            super.onPostExecute(unused);
        }
    }

    /**
     * Delivered on the main thread; as a sticky subscriber it also receives the last posted
     * EventModels when it registers. Each event adds one to the number before "/", e.g. "3 / 10
     * items" splits to "3 ", trims to 3 and becomes "4 / 10 items". Item types other than the four
     * listed are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventModels event) {

        String itemType = event.getItemType();

        if (itemType.equals("Images")) {
            int previous = Integer.parseInt(binding.imageitems.getText().toString().split("/")[0].trim());

            binding.imageitems.setText((previous + 1) + " / " + imagesMobileItems + " items");

        } else if (itemType.equals("Videos")) {
            int previous = Integer.parseInt(binding.videoitems.getText().toString().split("/")[0].trim());
            binding.videoitems.setText((previous + 1) + " / " + videosMobileItems + " items");
        } else if (itemType.equals("Documents")) {
            int previous = Integer.parseInt(binding.documentitems.getText().toString().split("/")[0].trim());
            binding.documentitems.setText((previous + 1) + " / " + documentMobileItems + " items");
        } else if (itemType.equals("Musics")) {
            int previous = Integer.parseInt(binding.musicitems.getText().toString().split("/")[0].trim());
            binding.musicitems.setText((previous + 1) + " / " + musicsMobileItems + " items");
        }
    }

    /**
     * Unregistering stops EventBus from keeping and calling this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingBar.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
