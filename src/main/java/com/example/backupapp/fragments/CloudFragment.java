/*
 * Shows how much of the signed-in user's cloud storage each backup category takes, and loads the
 * stored object keys and sizes into shared lists in Constants for the restore screens.
 * onCreateView reads the user and the space figure, fills the cards from the kept totals, then
 * either skips listing or starts fourteen Amplify Storage list requests, one per key prefix under
 * the user's email, or under the uid for anonymous users. Each of the eight primary callbacks sums
 * sizes, formats them, posts its card update to the UI thread, sets its own flag and calls
 * progressUpdate, which closes the spinner once all eight have reported. The six WhatsApp listings
 * only refill their lists and take no part in that count. The buttons open RestoreActivity with a
 * tab and a type, or open QuickRestoreActivity.
 */
package com.example.backupapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.StorageItem;
import com.example.backupapp.R;
import com.example.backupapp.activities.QuickRestoreActivity;
import com.example.backupapp.activities.RestoreActivity;
import com.example.backupapp.databinding.FragmentCloudBinding;
import com.example.backupapp.models.CloudUploadedDataModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance keeps its counters, strings and flags across view recreations, which is what lets
 * the skip branch in onCreateView show the totals of an earlier listing.
 */
public class CloudFragment extends Fragment {

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    String TAG =  getClass().getSimpleName();

    /**
     * Replaced on every onCreateView; the posted runnables read this field when they run, so a
     * late result writes into whichever binding is current then.
     */
    FragmentCloudBinding binding;
    View view;
    ACProgressFlower loadingBar;
    FirebaseAuth firebaseAuth;
    /**
     * userEmail is the first segment of every listed prefix; for an anonymous user it holds the
     * uid, not an email.
     */
    String userEmail, userName;
    /**
     * Set only by the eight primary success callbacks and read together by progressUpdate; a
     * failed listing leaves its flag false.
     */
    boolean images,videos,audios, documents,
            apps, contacts;
    boolean imgThumb,vidThumb;
    /**
     * Item counts per card, 0 until a listing result replaces them.
     */
    int totalItemsImages=0,totalItemsVideos=0,
            totalItemsAudios=0, totalItemsDocuments=0,
            totalItemsApps=0, totalItemsContacts = 0;
    /**
     * Denominator of every percentage; it must be in the same unit as the item sizes for the bars
     * to show a share.
     */
    long totalSpaceCloud;
    boolean guest;
    /**
     * False on a new instance, so the first onCreateView lists; progressUpdate sets it once a full
     * listing completes.
     */
    boolean isFirstTime;
    /**
     * Display strings such as "4 MB", shown as "0" until a listing formats them.
     */
    String totalSizeImages = "0", totalSizeVideos="0",
            totalSizeAudios="0", totalSizeDocuments="0",
            totalSizeContacts="0",totalSizeApps = "0";
    /**
     * Raw byte sums kept beside the display strings because the percentages are computed from
     * these, not from the rounded text.
     */
    long totalSizeImg = 0,
            totalSizeVid=0,
            totalSizeAud=0,
            totalSizeDoc=0,
            totalSizeApp=0,
            totalSizeCont = 0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new binding per call; the old views are not reused.
        binding = FragmentCloudBinding.inflate(getLayoutInflater());
        view = binding.getRoot();

        // Shown immediately. It is dismissed either in the skip branch below, by a failed primary
        // listing, or by progressUpdate() once every primary listing has reported back.
        loadingBar = new ACProgressFlower.Builder(requireContext())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build();
        if (loadingBar != null) {
            loadingBar.show();
        }

        firebaseAuth = FirebaseAuth.getInstance();

        // With no current user, userEmail and userName stay as they were and guest stays false.
        if (firebaseAuth.getCurrentUser() != null) {
            guest = firebaseAuth.getCurrentUser().isAnonymous();
            if (guest){
                userEmail = firebaseAuth.getCurrentUser().getUid();
                userName = "Guest";
            }else {
                userEmail = firebaseAuth.getCurrentUser().getEmail();
                userName = firebaseAuth.getCurrentUser().getDisplayName();
            }
        }
        // getArguments() must be non-null here or this throws; a Bundle without "TotalSpace"
        // yields 0.
        totalSpaceCloud = getArguments().getLong("TotalSpace");

        // On a fresh instance these show zeros; in the skip branch they show the totals from the
        // earlier listing.
        binding.imageItems.setText(totalItemsImages + " "+ getResources().getString(R.string.item_text));
        binding.videoItems.setText(totalItemsVideos + " "+ getResources().getString(R.string.item_text));
        binding.audioItems.setText(totalItemsAudios + " "+ getResources().getString(R.string.item_text));
        binding.documentItems.setText(totalItemsDocuments + " "+ getResources().getString(R.string.item_text));
        binding.appsItems.setText(totalItemsApps + " "+ getResources().getString(R.string.item_text));
        binding.contactsItems.setText(totalItemsContacts + " "+ getResources().getString(R.string.item_text));
        binding.imagesSizeTV.setText(totalSizeImages);
        binding.videoSizeTV.setText(totalSizeVideos);
        binding.audioSizeTV.setText(totalSizeAudios);
        binding.documentSizeTV.setText(totalSizeDocuments);
        binding.appsSizeTV.setText(totalSizeApps);
        binding.contactsSizeTV.setText(totalSizeContacts);

        //listFiles
        if (isFirstTime && !Constants.uploaded) {
            // Reached only after a full listing on this instance completed and with no upload
            // flagged since; nothing is listed and the spinner closes at once.
            loadingBar.dismiss();
        }else {
            // A relisting waits for all eight listings again, not the flags of an earlier one.
            images = videos = audios = documents = apps = contacts = imgThumb = vidThumb = false;
            // Requests are started in this order but their callbacks may finish in any order,
            // which is why each sets a flag and progressUpdate checks them all.
            listFilesImages();
            listFilesVideos();
            listFilesMusic();
            listFilesDocuments();
            listFilesApps();
            listFilesContacts();
            listFilesImagesThumbnails();
            listFilesVideosThumbnails();

            // These six refill their lists in the background; the spinner does not wait for them
            // and their failures do not close it.
            listFilesWhatsAppImages();
            listFilesWhatsAppVideos();
            listFilesWhatsAppAudios();
            listFilesWhatsAppDocuments();
            listFilesWhatsAppImagesThumbnails();
            listFilesWhatsAppVideosThumbnails();

        }



        // Each category button passes its tab name with type "Restore".
        binding.imagesButton.setOnClickListener(view -> openNext("Images", "Restore"));
        binding.videosButton.setOnClickListener(view -> openNext("Videos", "Restore"));
        binding.audiosButton.setOnClickListener(view -> openNext("Audios", "Restore"));
        binding.documentsButton.setOnClickListener(view -> openNext("Documents", "Restore"));
        binding.appsButton.setOnClickListener(view -> openNext("Apps", "Restore"));
        binding.contactsButton.setOnClickListener(view ->
                openNext("Contacts", "Restore"));

        // The WhatsApp button opens the Images tab with type "WhatsApp", so the restore screen is
        // expected to pick the WhatsApp lists from the type.
        binding.whatsAppButton.setOnClickListener(view ->
                openNext("Images", "WhatsApp"));

        // Quick restore is started with no extras.
        binding.buttonQuickRestore.setOnClickListener(view -> {
            startActivity(new Intent(view.getContext(),
                    QuickRestoreActivity.class));
        });

        return view;
    }

    /**
     * Uses the root view's context; the target activity reads the "SelectedTab" and "Type" extras.
     */
    private void openNext(String selectedTab, String type) {
        Intent intent = new Intent(view.getContext(), RestoreActivity.class);
        intent.putExtra("SelectedTab", selectedTab);
        intent.putExtra("Type", type);
        startActivity(intent);
    }

    private void listFilesImages() {
        // Cleared before the request, so between the call and the result any reader of this shared
        // list sees it empty, and after a failure it stays empty.
        Constants.listOfCloudAllImages.clear();
        // Keys are listed under "<userEmail>/Images"; the same pattern with another folder name is
        // used by every listing below.
        String S3prefix = userEmail + "/Images";
        Amplify.Storage.list(
                S3prefix,
                result -> {
                    // Sizes are collected first and summed in a second pass; the totals are reset
                    // so a repeated result does not add onto an earlier sum.
                    List<Long> listAll = new ArrayList<>();
                    totalSizeImg = 0;
                    totalItemsImages = 0;
                    for (StorageItem item : result.getItems()) {
                        listAll.add(item.getSize());
                        // Each object becomes a RestoreModel tagged "Images" with its key and
                        // size, for the restore screens.
                        Constants.listOfCloudAllImages.add(new RestoreModel(
                                item.getKey(), "Images", item.getSize(),
                                false
                        ));
                    }

                    // totalItemsImages ends at the item count, and stays 0 with no items.
                    for (int i = 0; i < listAll.size(); i++) {
                        totalSizeImg += listAll.get(i);
                        totalItemsImages = i + 1;
                    }

                    int percentage;
                    // The byte total stays in the field for the progress calculation
                    long size = totalSizeImg;
                    // Divides by 1024 at most three times with integer truncation; for example
                    // 5,000,000 bytes gives 4882 KB, then 4 MB, since 4882/1024 truncates to 4.
                    // Under 1024 bytes, such as 1023, it stays "1023 B".
                    if (size >= 1024) {
                        size /= 1024;
                        totalSizeImages = size + " KB";
                        if (size >= 1024) {
                            size /= 1024;
                            totalSizeImages = size + " MB";
                            if (size >= 1024) {
                                size /= 1024;
                                totalSizeImages = size + " GB";
                            }
                        }
                    } else totalSizeImages = totalSizeImg + " B";


                    // Example: 536,870,912 bytes against a total of 5,368,709,120 gives 0.1, so
                    // 10. A total space of 0 makes the quotient Infinity for a positive sum, which
                    // the int cast turns into Integer.MAX_VALUE, or NaN for a zero sum, which
                    // casts to 0.
                    percentage = (int) ((totalSizeImg / (float) totalSpaceCloud) * 100);
                    // Views are touched only on the UI thread; the list callback is not assumed to
                    // run there. A fragment no longer attached when the result arrives has no
                    // activity, and its views are then left alone.
                    if (getActivity() != null) requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.imagesSizeTV.setText(totalSizeImages);
                            binding.imageItems.setText(totalItemsImages + " "+ getResources().getString(R.string.item_text));
                            binding.imagesProgress.setMax(100);
                            binding.imagesProgress.setProgress(percentage);

                        }
                    });

                    // Set on the callback thread right after posting, so progressUpdate may close
                    // the spinner before the posted card update has run.
                    images = true;

                    progressUpdate();
                },
                error -> {
                    // A failed listing closes the spinner without setting its flag, so the screen
                    // stops waiting even though this card keeps its earlier values.
                    Log.e(TAG, "listFilesImages failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    private void listFilesVideos() {
        // Cleared at call time, like the images list, so it is empty until the result arrives.
        Constants.listOfCloudAllVideos.clear();
        String S3prefix = userEmail+"/Videos";
        Amplify.Storage.list(
                S3prefix,
                result -> {
                    // Same reset-then-sum pattern as the images listing, on the video fields.
                    List<Long> listAll = new ArrayList<>();
                    totalSizeVid = 0;
                    totalItemsVideos = 0;
                    int percentage;
                    for (StorageItem item : result.getItems()) {
                        listAll.add(item.getSize());
                        Constants.listOfCloudAllVideos.add(new RestoreModel(
                                item.getKey(),
                                "Videos",
                                item.getSize(),
                                false
                        ));
                    }

                    // After the loop, totalItemsVideos holds the item count; 0 with no items.
                    for (int i = 0; i < listAll.size(); i++){
                        totalSizeVid += listAll.get(i);
                        totalItemsVideos = i + 1;
                    }

                    // Example: 1,572,864 bytes gives 1536 KB, then 1 MB after truncation.
                    long size = totalSizeVid;
                    if (size >= 1024){
                        size /=1024;
                        totalSizeVideos = size + " KB";
                        if (size >= 1024){
                            size /=1024;
                            totalSizeVideos = size + " MB";
                            if (size >= 1024){
                                size /=1024;
                                totalSizeVideos = size + " GB";
                            }
                        }

                    }else totalSizeVideos = totalSizeVid + " B";

                    // The same quotient as the images card, computed from the raw video byte sum.
                    percentage = (int) ((totalSizeVid / (float) totalSpaceCloud) * 100);
                    if (getActivity() != null) requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.videoItems.setText(totalItemsVideos + " "+ getResources().getString(R.string.item_text));
                            binding.videoSizeTV.setText(totalSizeVideos);
                            binding.videoProgress.setMax(100);
                            binding.videoProgress.setProgress(percentage);
                        }
                    });
                    // Counts toward the eight flags that progressUpdate needs before closing the
                    // spinner.
                    videos = true;
                    progressUpdate();
                },
                error -> {
                    // Closes the spinner and leaves the videos flag false.
                    Log.e(TAG, "listFilesVideos failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    /**
     * Unlike images and videos, audio entries are stored as CloudUploadedDataModel with only key
     * and size.
     */
    private void listFilesMusic() {
        Constants.listOfCloudAllAudios.clear();
        String S3prefix = userEmail+"/Audios";
        Amplify.Storage.list(
                S3prefix,
                result -> {
                    List<Long> listAll = new ArrayList<>();
                    totalSizeAud=0;
                    totalItemsAudios = 0;
                    for (StorageItem item : result.getItems()) {
                        listAll.add(item.getSize());
                        Constants.listOfCloudAllAudios.add(new CloudUploadedDataModel(item.getKey(),
                                item.getSize()));
                    }

                    int percentage;
                    // The count ends at the number of items, 0 when the listing is empty.
                    for (int i = 0; i < listAll.size(); i++) {
                        totalSizeAud += listAll.get(i);
                        totalItemsAudios = i + 1;
                    }

                    // Same three-step 1024 scaling as the other cards; 2048 bytes shows "2 KB".
                    long size = totalSizeAud;
                    if (size >= 1024){
                        size /=1024;
                        totalSizeAudios = size + " KB";
                        if (size >= 1024){
                            size /=1024;
                            totalSizeAudios = size + " MB";
                            if (size >= 1024){
                                size /=1024;
                                totalSizeAudios = size + " GB";
                            }
                        }

                    }else totalSizeAudios = totalSizeAud + " B";

                    // Percentage of the total space used by audio, truncated by the int cast.
                    percentage = (int) ((totalSizeAud / (float) totalSpaceCloud) * 100);
                    if (getActivity() != null) requireActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    binding.audioItems.setText(totalItemsAudios + " "+ getResources().getString(R.string.item_text));
                                    binding.audioSizeTV.setText(totalSizeAudios);
                                    binding.audioProgress.setMax(100);
                                    binding.audioProgress.setProgress(percentage);

                                }
                            }
                    );
                    // Audio flag for progressUpdate.
                    audios = true;
                    progressUpdate();

                },
                error -> {
                    // Failure closes the spinner and leaves this flag false.
                    Log.e(TAG, "listFilesAudio failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    /**
     * This listing clears its shared list inside the success callback, so until the result arrives
     * the list still holds the previous entries, and after a failure it keeps them.
     */
    private void listFilesDocuments() {
        String S3prefix = userEmail+"/Documents";

        Amplify.Storage.list(
                S3prefix,
                result -> {
                    Constants.listOfCloudAllDocuments.clear();
                    List<Long> listAll = new ArrayList<>();
                    totalSizeDoc = 0;
                    totalItemsDocuments = 0;
                    for (StorageItem item : result.getItems()) {
                        listAll.add(item.getSize());
                        Constants.listOfCloudAllDocuments.add(new CloudUploadedDataModel(
                                item.getKey(),
                                item.getSize()
                        ));
                    }

                    // Counts and sums in one pass over the collected sizes; 0 items leaves both at
                    // 0.
                    for (int i = 0; i < listAll.size(); i++){
                        totalSizeDoc += listAll.get(i);
                        totalItemsDocuments = i+1;
                    }

                    // Same truncating 1024 scaling; 3,221,225,472 bytes becomes "3 GB".
                    long size = totalSizeDoc;
                    if (size >= 1024){
                        size /=1024;
                        totalSizeDocuments = size + " KB";
                        if (size >= 1024){
                            size /=1024;
                            totalSizeDocuments = size + " MB";
                            if (size >= 1024){
                                size /=1024;
                                totalSizeDocuments = size + " GB";
                            }
                        }

                    }else totalSizeDocuments = totalSizeDoc + " B";

                    int percentage;

                    // Document share of the total space, 0 to 100 when the sum fits the total.
                    percentage = (int) ((totalSizeDoc / (float) totalSpaceCloud) * 100);
                    if (getActivity() != null) requireActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The label is built inside the runnable so getResources() is
                                    // called on the UI thread.
                                    String Items = totalItemsDocuments + " "+ getResources().getString(R.string.item_text);
                                    binding.documentItems.setText(Items);
                                    binding.documentSizeTV.setText(totalSizeDocuments);
                                    binding.documentProgress.setMax(100);
                                    binding.documentProgress.setProgress(percentage);
                                }
                            }
                    );
                    // Documents flag for progressUpdate.
                    documents = true;

                    progressUpdate();
                },
                error -> {
                    // Failure closes the spinner; the documents flag stays false.
                    Log.e(TAG, "listFilesDocuments failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    /**
     * Lists the app backups into the shared apps list and updates the apps card.
     */
    private void listFilesApps() {
        Constants.listOfCloudAllApps.clear();
        String S3prefix = userEmail+"/Apps";
        Amplify.Storage.list(
                S3prefix,
                result -> {
                    Log.e(TAG, "listFilesApps: dwcuytw8yxgsgxiugdwsixuyg" );
                    List<Long> listAll = new ArrayList<>();
                    // Reset before summing so a repeated result starts from zero.
                    totalSizeApp = 0;
                    totalItemsApps = 0;
                    for (StorageItem item : result.getItems()) {
                        listAll.add(item.getSize());
                        Constants.listOfCloudAllApps.add(new CloudUploadedDataModel(
                                item.getKey(),
                                item.getSize()
                        ));
                    }

                    // Sums app sizes; the count ends at the number of items.
                    for (int i = 0; i < listAll.size(); i++) {
                        // After the loop totalSizeApp holds the byte sum of all listed apps.
                        totalSizeApp += listAll.get(i);
                        totalItemsApps = i + 1;
                    }

                    long size = totalSizeApp;
                    // Same truncating scaling as the other cards; 900 bytes stays "900 B".
                    if (size >= 1024){
                        size /=1024;
                        totalSizeApps = size + " KB";
                        if (size >= 1024){
                            size /=1024;
                            totalSizeApps = size + " MB";
                            if (size >= 1024){
                                size /=1024;
                                totalSizeApps = size + " GB";
                            }
                        }

                    }else totalSizeApps = totalSizeApp + " B";

                    int percentage;
                    // App share of the total space, truncated to an int.
                    percentage = (int) ((totalSizeApp / (float) totalSpaceCloud) * 100);


                    if (getActivity() != null) requireActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // getResources() throws IllegalStateException once the
                                    // fragment is detached; here it is printed, and the flag and
                                    // progressUpdate after the post still run.
                                    try {
                                        binding.appsItems.setText(totalItemsApps + " "+ getResources().getString(R.string.item_text));
                                        binding.appsSizeTV.setText(totalSizeApps);
                                        binding.appsProgress.setMax(100);
                                        binding.appsProgress.setProgress(percentage);
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                    
                                }
                            }
                    );
                    // Apps flag for progressUpdate.
                    apps = true;

                    progressUpdate();
                },
                error -> {
                    // Failure closes the spinner and leaves the apps flag false.
                    Log.e(TAG, "listFilesDocuments failure", error);
                    loadingBar.dismiss();
                }
        );

    }

    /**
     * Lists contact backups into the shared contacts list.
     */
    private void listFilesContacts() {
        Constants.listOfCloudAllContacts.clear();
        String S3prefix = userEmail+"/Contacts";
        Amplify.Storage.list(
                S3prefix,
                result -> {
                    List<Long> listAll = new ArrayList<>();
                    totalSizeCont = 0;
                    totalItemsContacts = 0;
                    for (StorageItem item : result.getItems()) {
                        listAll.add(item.getSize());
                        // Unlike the other cards, the byte sum is built in this first loop, so the
                        // second loop only counts.
                        totalSizeCont += item.getSize();
                        Constants.listOfCloudAllContacts.add(new CloudUploadedDataModel(
                                item.getKey(), item.getSize()
                        ));
                    }

                    // Leaves the count at the number of items, or 0 for none.
                    for (int i = 0; i < listAll.size(); i++) {
                        totalItemsContacts = i+1;
                    }

                    // Same truncating 1024 scaling applied to the contacts sum.
                    long size = totalSizeCont;
                    if (size >= 1024){
                        size /=1024;
                        totalSizeContacts = size + " KB";
                        if (size >= 1024){
                            size /=1024;
                            totalSizeContacts = size + " MB";
                            if (size >= 1024){
                                size /=1024;
                                totalSizeContacts = size + " GB";
                            }
                        }

                    }else totalSizeContacts = totalSizeCont + " B";

                    int percentage;
                    // Contacts share of the total space, truncated by the int cast.
                    percentage = (int) ((totalSizeCont / (float) totalSpaceCloud)*100);
                    if (getActivity() != null) requireActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    binding.contactsItems.setText(totalItemsContacts + " "+ getResources().getString(R.string.item_text));
                                    binding.contactsSizeTV.setText(totalSizeContacts);
                                    binding.contactsProgress.setMax(100);
                                    binding.contactsProgress.setProgress(percentage);

                                }
                            }
                    );
                    // Contacts flag for progressUpdate.
                    contacts = true;

                    progressUpdate();
                },
                error -> {
                    // Failure closes the spinner and leaves the contacts flag false.
                    Log.e(TAG, "listFilesDocuments failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    /**
     * Fills the image thumbnail list only; no card or size is shown, yet its flag still gates the
     * spinner.
     */
    private void listFilesImagesThumbnails() {
        Constants.listOfCloudAllImagesThumbnails.clear();
        String S3Prefix = userEmail+"/ThumbnailImages";
        Amplify.Storage.list(
                S3Prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllImagesThumbnails.add(new CloudUploadedDataModel(
                                item.getKey(),
                                item.getSize()
                        ));
                    }
                    // Set even when the listing returns no items, since only completion matters to
                    // progressUpdate.
                    imgThumb = true;

                    progressUpdate();

                },
                error -> {
                    // A failed thumbnail listing also closes the spinner without its flag.
                    Log.e(TAG, "listOfCloudAllImagesThumbnails failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    /**
     * Same as the image thumbnail listing, for the video thumbnail prefix.
     */
    private void listFilesVideosThumbnails() {
        Constants.listOfCloudAllVideosThumbnails.clear();
        String S3Prefix = userEmail+"/ThumbnailVideos";
        Amplify.Storage.list(
                S3Prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllVideosThumbnails.add(new CloudUploadedDataModel(
                                item.getKey(),
                                item.getSize()
                        ));
                    }
                    // Last of the eight flags that progressUpdate requires.
                    vidThumb = true;

                    progressUpdate();


                },
                error -> {
                    // Failure closes the spinner and leaves vidThumb false.
                    Log.e(TAG, "listOfCloudAllVideosThumbnails failure", error);
                    loadingBar.dismiss();
                }
        );
    }

    /**
     * Called from each of the eight primary listing callbacks, in whatever order they finish. The
     * spinner closes only once all eight flags are true. A listing that fails closes the spinner
     * itself and never sets its flag, so a later view relists. Once dismissed, Constants.uploaded
     * is cleared and isFirstTime is set, so a later view recreation on this same instance skips
     * relisting until Constants.uploaded becomes true again. The flags are reset only when
     * onCreateView relists.
     */
    public void progressUpdate(){
        // Any callback that finishes before the others returns here without effect; only the call
        // that finds all eight true closes the spinner.
        if (images && videos && audios && documents
                && contacts && apps && imgThumb && vidThumb){
            loadingBar.dismiss();
            Constants.uploaded = false;
            isFirstTime = true;
        }
    }

    /**
     * Fills the shared WhatsApp image list under the nested "WhatsApp/Images" prefix; it sets no
     * flag and does not call progressUpdate.
     */
    private void listFilesWhatsAppImages() {
        Constants.listOfCloudAllWhatsAppImages.clear();
        String S3prefix = userEmail + "/WhatsApp/Images";
        Amplify.Storage.list(S3prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        // Tagged "Images" like the main image entries, so the restore screen can
                        // treat both alike.
                        Constants.listOfCloudAllWhatsAppImages.add(new RestoreModel(
                            item.getKey(), "Images", item.getSize(),
                            false
                        ));
                    }
                }, e-> {
                    // Failure is only logged; the spinner and the flags are untouched and the list
                    // stays empty.
                    Log.e(TAG, "listFilesAudio failure", e);
        });
    }
    /**
     * Same as the WhatsApp images listing, with entries tagged "Videos".
     */
    private void listFilesWhatsAppVideos() {
        Constants.listOfCloudAllWhatsAppVideos.clear();
        String S3prefix = userEmail + "/WhatsApp/Videos";
        Amplify.Storage.list(S3prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllWhatsAppVideos.add(new RestoreModel(
                                item.getKey(), "Videos", item.getSize(),
                                false
                        ));
                    }
                }, e-> {
                    Log.e(TAG, "listFilesAudio failure", e);
                });
    }
    /**
     * WhatsApp audio entries carry only key and size, like the main audio list.
     */
    private void listFilesWhatsAppAudios() {
        Constants.listOfCloudAllWhatsAppAudios.clear();
        String S3prefix = userEmail + "/WhatsApp/Audios";
        Amplify.Storage.list(S3prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllWhatsAppAudios.add(new CloudUploadedDataModel(
                                item.getKey(), item.getSize())
                        );
                    }
                }, e-> {
                    Log.e(TAG, "listFilesAudio failure", e);
                });
    }
    /**
     * WhatsApp documents are listed the same way; the list is cleared at call time, unlike the
     * main documents listing.
     */
    private void listFilesWhatsAppDocuments() {
        Constants.listOfCloudAllWhatsAppDocuments.clear();
        String S3prefix = userEmail + "/WhatsApp/Documents";
        Amplify.Storage.list(S3prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllWhatsAppDocuments.add(new CloudUploadedDataModel(
                                item.getKey(), item.getSize()
                        ));
                    }
                }, e-> {
                    Log.e(TAG, "listFilesAudio failure", e);
                });
    }

    /**
     * Fills the WhatsApp image thumbnail list; failures are logged only.
     */
    private void listFilesWhatsAppImagesThumbnails() {
        Constants.listOfCloudAllWhatsAppImagesThumbnails.clear();
        String S3Prefix = userEmail+"/WhatsApp/ThumbnailImages";
        Amplify.Storage.list(
                S3Prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllWhatsAppImagesThumbnails.add(
                                new CloudUploadedDataModel(
                                        item.getKey(),
                                        item.getSize()
                                )
                        );
                    }

                },
                error -> Log.e(TAG, "listOfCloudAllWhatsAppImagesThumbnails failure", error)
        );
    }

    /**
     * Fills the WhatsApp video thumbnail list; it does not affect the spinner either way.
     */
    private void listFilesWhatsAppVideosThumbnails() {
        Constants.listOfCloudAllWhatsAppVideosThumbnails.clear();
        String S3Prefix = userEmail+"/WhatsApp/ThumbnailVideos";
        Amplify.Storage.list(
                S3Prefix,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        Constants.listOfCloudAllWhatsAppVideosThumbnails.add(
                                new CloudUploadedDataModel(item.getKey(), item.getSize())
                        );
                    }

                },
                error -> Log.e(TAG, "listOfCloudAllWhatsAppImagesThumbnails failure", error)
        );
    }
}
