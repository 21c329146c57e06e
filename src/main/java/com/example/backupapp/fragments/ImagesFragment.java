/*
 * Lets the user pick images for backup or restore in a three-column grid, depending on operation
 * and type. Backup lists the device or WhatsApp images held in Constants and adds the picked ones
 * to Constants.backupList. Restore shows thumbnail files cached in the app's files directory,
 * trims the cloud thumbnail list to the ones not yet cached, downloads those one by one through
 * Amplify Storage, and then reloads the directory. Picking a thumbnail puts the cloud images with
 * the same file name into Constants.restoreList. Taps from either adapter arrive in onitemclick
 * and share selectedCount with the select-all box.
 */
package com.example.backupapp.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.example.backupapp.adapters.ImagesAdapter;
import com.example.backupapp.adapters.ImagesRestoreAdapter;
import com.example.backupapp.databinding.FragmentImagesBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.CloudUploadedDataModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.util.ArrayList;

public class ImagesFragment extends Fragment implements OnClick {


    FragmentImagesBinding binding;
    ImagesAdapter imagesAdapter;

    ImagesRestoreAdapter imagesRestoreAdapter;

    ArrayList<BackupModel> listOfAllImages = new ArrayList<>();


    /**
     * The rows shown in Restore mode; the restore adapter holds this very list, so it is cleared
     * and refilled in place, never replaced.
     */
    ArrayList<RestoreModel> listOfThumbnailsImages = new ArrayList<>();

    /**
     * Cloud thumbnail entries still to fetch; entries whose file name is already cached are
     * removed before downloading, and count indexes into it.
     */
    ArrayList<CloudUploadedDataModel> listOfThumbnailsImagesToDownload = new ArrayList<>();

    File file;

    File thumbnailImagesDirectory;

    File whatsAppThumbnailImagesDirectory;

    View view;
    /**
     * selectedCount is the number of checked rows shown in the "selected / total" label; count is
     * the position reached in the download chain.
     */
    int count = 0, selectedCount = 0;


    FirebaseAuth firebaseAuth;
    FirebaseUser currentUser;

    /**
     * For a guest the UID is stored here instead of an email, so the storage key prefix is then
     * the UID.
     */
    String userEmail = null, userName = null;
    boolean guestUser;

    /**
     * Storage key prefix: the email or UID, with "/WhatsApp" appended for WhatsApp thumbnails.
     */
    String key;


    String operation;

    String type;

    String TAG = getClass().getSimpleName();

    /**
     * The framework recreates fragments through this constructor; operation and type then come
     * back from the arguments the two-argument constructor set.
     */
    public ImagesFragment() {
        operation = "";
        type = "";
    }

    public ImagesFragment(String operation, String type) {
        this.operation = operation;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("operation", operation);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments override the fields, and a missing key gives "". An empty operation
        // matches neither branch below, so the screen keeps only the progress bar.
        if (getArguments() != null) {
            operation = getArguments().getString("operation", "");
            type = getArguments().getString("type", "");
        }
        binding = FragmentImagesBinding.inflate(getLayoutInflater());
        view = binding.getRoot();

        // The spinner shows until a list is ready; each branch hides it once it knows whether
        // there are items.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);

//       <!---------- Checking If User Is Guest Or Not ----------!>

        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();

        if (currentUser != null) {
            guestUser = currentUser.isAnonymous();
            if (guestUser) {
                userEmail = currentUser.getUid();
                userName = "Guest";
            } else {
                userEmail = currentUser.getEmail();
                userName = currentUser.getDisplayName();
            }
        }
//       <!---------- Checking If User Is Guest Or Not ----------!>

        GridLayoutManager grid = new GridLayoutManager(view.getContext(), 3);
        // Three cells per row, scrolling vertically.
        grid.setOrientation(GridLayoutManager.VERTICAL);
        binding.RecyclerView.setLayoutManager(grid);
        // A view made anew starts unpicked, so this tab's earlier picks leave the shared lists,
        // and the thumbnails download from the first one.
        selectedCount = 0;
        count = 0;

        // Backup and Restore use different adapters over different lists; both report taps to
        // onitemclick.
        if (operation.equals("Backup")) {
            listOfAllImages.clear();
            // Matches on folder name, so picks from other categories stay in the shared list.
            Constants.backupList.removeIf(model -> model.getFolderName().equals("Images"));

            if (type.equals("WhatsApp")) {
                // WhatsApp items are the same objects held in Constants, so checking them changes
                // shared state; they are unchecked here. Device images are copied with checked
                // false. Either way each opening starts unselected.
                listOfAllImages.addAll(Constants.listOfWhatsAppImages);
                for (BackupModel image : listOfAllImages) {
                    image.setChecked(false);
                }
            } else {
                for (int i = 0; i < Constants.listOfAllImages.size(); i++) {
                    // Each copy keeps the path, name, folder name and size, but starts unchecked
                    // with a null last field, so ticking it leaves the entry in
                    // Constants.listOfAllImages untouched.
                    listOfAllImages.add(new BackupModel(Constants.listOfAllImages.get(i).getPath(), Constants.listOfAllImages.get(i).getName(), Constants.listOfAllImages.get(i).getFolderName(), Constants.listOfAllImages.get(i).getSize(), false, null));
                }
            }

            imagesAdapter = new ImagesAdapter(requireContext().getApplicationContext(), listOfAllImages, this);
            binding.progressBar.setVisibility(View.GONE);
            binding.RecyclerView.setAdapter(imagesAdapter);

            // An empty source shows the no-item image and text and keeps the selection bar hidden.
            if (listOfAllImages.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                // The label starts at "0 / N", e.g. "0 / 40" for 40 images.
                binding.selectedFiles.setText("0" + " / " + listOfAllImages.size());
            }
        } else if (operation.equals("Restore")) {
            // The adapter is bound to the list before the list is cleared and filled; the rows
            // added later reach the grid through notifyDataSetChanged when the download chain
            // ends.
            imagesRestoreAdapter = new ImagesRestoreAdapter(requireContext().getApplicationContext(), listOfThumbnailsImages, this);
            binding.RecyclerView.setAdapter(imagesRestoreAdapter);

            listOfThumbnailsImages.clear();
            listOfThumbnailsImagesToDownload.clear();
            Constants.restoreList.removeIf(model -> model.getFolderName().equals("Images"));

            if (type.equals("WhatsApp")) {
                // Created if absent so the listing and the downloads have a folder; WhatsApp
                // thumbnails are cached apart from device ones.
                whatsAppThumbnailImagesDirectory = new File(requireContext().getFilesDir() + "/Cloud Backup/WhatsAppThumbnailImages");
                if (!whatsAppThumbnailImagesDirectory.exists()) {
                    whatsAppThumbnailImagesDirectory.mkdirs();
                }

                // With this prefix, a thumbnail a.jpg for user prefix "user" is fetched from
                // "user/WhatsApp/ThumbnailImages/a.jpg".
                key = userEmail + "/WhatsApp";
                listOfThumbnailsImagesToDownload.addAll(Constants.listOfCloudAllWhatsAppImagesThumbnails);
                getImagesThumbnails(key);
            } else {
                thumbnailImagesDirectory = new File(requireContext().getFilesDir() + "/Cloud Backup/ThumbnailImages");
                if (!thumbnailImagesDirectory.exists()) {
                    thumbnailImagesDirectory.mkdirs();
                }

                key = userEmail;

                listOfThumbnailsImagesToDownload.addAll(Constants.listOfCloudAllImagesThumbnails);
                getImagesThumbnails(key);
            }
        }


        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operation.equals("Backup")) {
                    for (int i = 0; i < listOfAllImages.size(); i++) {
                        // The box's state at the moment of the click decides, for every row,
                        // whether to select or deselect.
                        if (binding.selectAllIcon.isChecked()) {
                            // The count restarts on the first row and rises once per row, so with
                            // 5 images it ends at 5 and the label reads "5 / 5".
                            if (i == 0) {
                                selectedCount = 0;
                            }
                             binding.selectAllIcon.setChecked(true);
                            selectedCount++;

                            listOfAllImages.get(i).setChecked(true);
                            // Rows already picked one by one are in the shared list, and this
                            // check keeps them from being added a second time.
                            if (!Constants.backupList.contains(listOfAllImages.get(i))) {
                                Constants.backupList.add(listOfAllImages.get(i));
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfAllImages.get(i).setChecked(false);
                            selectedCount--;
                            // List.remove drops one matching entry per row.
                            Constants.backupList.remove(listOfAllImages.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllImages.size());
                    if (!listOfAllImages.isEmpty()) {
                        imagesAdapter.notifyDataSetChanged();
                    }
                } else if (operation.equals("Restore")) {
                    // A WhatsApp screen picks from the WhatsApp cloud images, any other from the
                    // rest.
                    ArrayList<RestoreModel> cloudImages = type.equals("WhatsApp")
                            ? Constants.listOfCloudAllWhatsAppImages : Constants.listOfCloudAllImages;
                    // Same pattern as Backup, but the counter tracks thumbnails while the shared
                    // list receives the matching cloud images.
                    for (int i = 0; i < listOfThumbnailsImages.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) {
                                selectedCount = 0;
                            }
                             binding.selectAllIcon.setChecked(true);
                            selectedCount++;

                            listOfThumbnailsImages.get(i).setChecked(true);

                            // Each thumbnail picks the cloud images of its own name; a
                            // thumbnail with none is counted as selected but adds nothing.
                            for (RestoreModel image : cloudImagesOf(listOfThumbnailsImages.get(i), cloudImages)) {
                                // Keeps a cloud image that a tap has already picked from going in
                                // twice.
                                if (!Constants.restoreList.contains(image)) {
                                    Constants.restoreList.add(image);
                                }
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfThumbnailsImages.get(i).setChecked(false);
                            selectedCount--;
                            // removeAll drops every occurrence of each matching cloud image.
                            Constants.restoreList.removeAll(cloudImagesOf(listOfThumbnailsImages.get(i), cloudImages));
                        }
                    }

                    binding.selectedFiles.setText(selectedCount + " / " + listOfThumbnailsImages.size());
                    if (!listOfThumbnailsImages.isEmpty()) {
                        imagesRestoreAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onitemclick(int position) {
        if (operation.equals("Backup")) {
            boolean isSelected = false;
            if (position < listOfAllImages.size()) {
                isSelected = listOfAllImages.get(position).isChecked();
            }
            // A tap toggles the row: a checked row is unchecked, leaves backupList and clears the
            // select-all box; an unchecked row is checked and added.
            if (isSelected) {
                listOfAllImages.get(position).setChecked(false);
                Constants.backupList.remove(listOfAllImages.get(position));
                selectedCount = selectedCount - 1;
                if (binding.selectAllIcon.isChecked()) {
                    binding.selectAllIcon.setChecked(false);
                }

            } else {
                listOfAllImages.get(position).setChecked(true);
                Constants.backupList.add(listOfAllImages.get(position));
                selectedCount = selectedCount + 1;
                // Example: with 3 images and 2 already picked, picking the third makes 3 equal 3,
                // so select-all is ticked and the label reads "3 / 3".
                if (selectedCount == listOfAllImages.size()) {
                    binding.selectAllIcon.setChecked(true);
                }
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfAllImages.size());
            // Only the tapped cell is redrawn.
            imagesAdapter.notifyItemChanged(position);
        } else if (operation.equals("Restore")) {
            // WhatsApp thumbnails are matched against the WhatsApp cloud images, all others
            // against the rest.
            if (type.equals("WhatsApp")) {
                imageSelectionItemClick(position, Constants.listOfCloudAllWhatsAppImages);
            } else {
                imageSelectionItemClick(position, Constants.listOfCloudAllImages);
            }
        }
    }


    /**
     * Restore entry point: lists the cached thumbnails, then hands over to the trimming and
     * download chain.
     */
    private void getImagesThumbnails(String key) {

        File file;
        if (type.equals("WhatsApp")) {
            file = new File(String.valueOf(whatsAppThumbnailImagesDirectory));
            // Listing and downloads start only when the directory's length() is above zero;
            // otherwise this method does nothing more.
            if (file.length() > 0) {
                for (File thumbnailFile : file.listFiles()) {
                    // Each cached file becomes an unchecked row with folder name
                    // "ThumbnailsImages" and its size in bytes.
                    listOfThumbnailsImages.add(new RestoreModel(thumbnailFile.getPath(), "ThumbnailsImages", thumbnailFile.length(), false));
                }
                // Cached thumbnails let the spinner go before any download; the grid itself only
                // appears when the chain ends.
                if (!listOfThumbnailsImages.isEmpty()) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                remainingImagesToDownload(key, whatsAppThumbnailImagesDirectory);
            }
        } else {
            file = new File(String.valueOf(thumbnailImagesDirectory));
            if (file.length() > 0) {
                for (File thumbnailFile : file.listFiles()) {
                    listOfThumbnailsImages.add(new RestoreModel(thumbnailFile.getPath(), "ThumbnailsImages", thumbnailFile.length(), false));
                }
                if (!listOfThumbnailsImages.isEmpty()) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                remainingImagesToDownload(key, thumbnailImagesDirectory);
            }
        }


    }

    /**
     * Compares the last path segment, case-sensitively: a cached ".../ThumbnailImages/a.jpg" gives
     * "a.jpg" and drops a cloud "user/ThumbnailImages/a.jpg" from the download list.
     */
    private void remainingImagesToDownload(String key, File directory) {
        for (int i = 0; i < listOfThumbnailsImages.size(); i++) {
            String path = listOfThumbnailsImages.get(i).getPath();
            String cachedName = path.substring(path.lastIndexOf("/") + 1);
            for (int j = 0; j < listOfThumbnailsImagesToDownload.size(); j++) {
                String cloudPath = listOfThumbnailsImagesToDownload.get(j).getPath();
                String cloudName = cloudPath.substring(cloudPath.lastIndexOf("/") + 1);
                if (cloudName.equals(cachedName)) {
                    listOfThumbnailsImagesToDownload.remove(j);
                }
            }
        }
        // Starts the chain even when nothing is left to fetch, in which case it goes straight to
        // reloading the directory.
        downloadingThumbnails(key, directory);
    }


    /**
     * Selection in Restore goes by file name, case-insensitively, so "A.JPG" matches "a.jpg".
     * Selecting adds every cloud entry with that name, the same objects select-all adds.
     */
    private void imageSelectionItemClick(int i, ArrayList<RestoreModel> listOfCloudAllImages) {
        boolean isSelected;
        isSelected = listOfThumbnailsImages.get(i).isChecked();
        if (isSelected) {
            listOfThumbnailsImages.get(i).setChecked(false);
            // remove takes out one occurrence of each matching image.
            for (RestoreModel image : cloudImagesOf(listOfThumbnailsImages.get(i), listOfCloudAllImages)) {
                Constants.restoreList.remove(image);
            }

            selectedCount = selectedCount - 1;

            if (binding.selectAllIcon.isChecked()) {
                binding.selectAllIcon.setChecked(false);
            }
        } else {
            listOfThumbnailsImages.get(i).setChecked(true);
            // Adds every match without a duplicate check; a thumbnail with no match is still
            // ticked and counted.
            Constants.restoreList.addAll(cloudImagesOf(listOfThumbnailsImages.get(i), listOfCloudAllImages));
            selectedCount = selectedCount + 1;

            // Reaching the thumbnail count ticks select-all, as in Backup.
            if (selectedCount == listOfThumbnailsImages.size()) {
                binding.selectAllIcon.setChecked(true);
            }
        }
        binding.selectedFiles.setText(selectedCount + " / " + listOfThumbnailsImages.size());

        imagesRestoreAdapter.notifyItemChanged(i);
    }

    /**
     * The cloud images a thumbnail stands for: those of its file name, case-insensitively. A tap
     * and select-all both pick them.
     */
    private ArrayList<RestoreModel> cloudImagesOf(RestoreModel thumbnail, ArrayList<RestoreModel> listOfCloudAllImages) {
        // With no "/" in the path, lastIndexOf returns -1 and the whole path becomes the name.
        String thumbnailName = thumbnail.getPath().substring(thumbnail.getPath().lastIndexOf("/") + 1);
        ArrayList<RestoreModel> images = new ArrayList<>();
        for (RestoreModel image : listOfCloudAllImages) {
            if (thumbnailName.equalsIgnoreCase(image.getPath().substring(image.getPath().lastIndexOf("/") + 1))) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Thumbnails download one at a time. Each download, done or failed, bumps count and starts the
     * next, so a failed thumbnail is only left out and the refresh in the else branch still runs.
     */
    private void downloadingThumbnails(String key, File file) {
        // count lives in a field and starts at 0 with each new view. It indexes the trimmed
        // download list, not the cached thumbnails.
        if (count < listOfThumbnailsImagesToDownload.size()) {

            // Only the file name of the cloud path is used: "x/ThumbnailImages/a.jpg" gives a.jpg.
            File thumbnail = new File(listOfThumbnailsImagesToDownload.get(count).getPath());

            // The remote key is the prefix, "ThumbnailImages" and the name, e.g.
            // "user/ThumbnailImages/a.jpg", and the file is saved as a.jpg in the given cache
            // folder.
            Amplify.Storage.downloadFile(
                    key + "/" + "ThumbnailImages" + "/" + thumbnail.getName(),
                    new File(file + "/" + thumbnail.getName()), StorageDownloadFileOptions.defaultInstance(),
                    progress -> {
                    },
                    result -> {
                        // Starting the next download from inside this callback keeps only one
                        // download in flight.
                        count = count + 1;
                        downloadingThumbnails(key, file);
                    },
                    error -> {
                        Log.e(TAG, "Download FailurecompleteRestore", error);
                        count = count + 1;
                        downloadingThumbnails(key, file);
                    }
            );
        } else {
            // Rebuilt from the folder so cached and newly downloaded thumbnails appear alike, all
            // unchecked.
            listOfThumbnailsImages.clear();
            File directory = new File(String.valueOf(file));
            // Same length() check as the first listing; when it fails the list stays empty and the
            // no-item views show.
            if (directory.length() > 0) {
                for (File thumbnailFile : directory.listFiles()) {
                    listOfThumbnailsImages.add(new RestoreModel(thumbnailFile.getPath(), "ThumbnailsImages", thumbnailFile.length(), false));
                }
            }

            // The adapter holds this list, so a full refresh shows the rebuilt rows.
            imagesRestoreAdapter.notifyDataSetChanged();

            if(listOfThumbnailsImages.isEmpty()){
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            }else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                // The label starts from zero, e.g. "0 / 25" for 25 thumbnails.
                binding.selectedFiles.setText("0" + " / " + listOfThumbnailsImages.size());
            }

        }
    }

}
