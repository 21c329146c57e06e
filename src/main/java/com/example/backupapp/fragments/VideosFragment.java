/*
 * Shows one tab of videos in a three-column grid, either to pick local videos for backup or to
 * pick cloud videos to restore, as the operation and type arguments choose. In backup mode each
 * tap or select-all toggles a BackupModel and mirrors it into the shared Constants.backupList. In
 * restore mode the grid shows thumbnail images, and picking one adds the cloud videos whose names
 * match it to Constants.restoreList. Restore lists the thumbnails cached in the app's files
 * folder, drops those from the queue of cloud thumbnails, downloads the rest through Amplify
 * Storage one at a time, then rebuilds the grid from the folder. Every tap and select-all keeps
 * selectedCount, the "n / total" label and the select-all box in step.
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
import com.example.backupapp.adapters.VideosAdapter;
import com.example.backupapp.adapters.VideosRestoreAdapter;
import com.example.backupapp.databinding.FragmentVideosBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.CloudUploadedDataModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.util.ArrayList;

public class VideosFragment extends Fragment implements OnClick {
    /**
     * The framework recreates fragments through this constructor; operation and type then come
     * back from the arguments the two-argument constructor set.
     */
    public VideosFragment() {
    }
    /**
     * Stores operation and type in the arguments bundle as well as the fields, so onCreateView can
     * read them back after the framework rebuilds the fragment through the empty constructor.
     */
    public VideosFragment(String operation, String type) {
        this.operation = operation;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("operation", operation);
        arguments.putString("type", type);
        setArguments(arguments);
    }
    /**
     * "Backup" or "Restore" chooses the mode. "WhatsApp" chooses the WhatsApp lists and folders;
     * any other type uses the general ones. Both stay empty when no arguments were given, so
     * neither branch runs.
     */
    String operation = "", type = "";
    FragmentVideosBinding binding;
    FirebaseAuth firebaseAuth;
    /**
     * Backup-mode rows. Its entries are the objects that get added to and removed from
     * Constants.backupList.
     */
    ArrayList<BackupModel> listOfAllVideos = new ArrayList<>();
    VideosAdapter videosAdapter;
    FirebaseUser currentUser;
    boolean guestUser;
    VideosRestoreAdapter videosRestoreAdapter;
    /**
     * Restore-mode rows. Each is a thumbnail file in the local cache folder, and its checked flag
     * drives the selection.
     */
    ArrayList<RestoreModel> listOfThumbnailVideo = new ArrayList<>();
    /**
     * Queue of cloud thumbnails still to fetch. count indexes into it, and cached entries are
     * removed before downloading starts.
     */
    ArrayList<CloudUploadedDataModel> listOfThumbnailsVideosToDownload=new ArrayList<>();
    File thumbnailVideosDirectory,whatsAppThumbnailVideosDirectory;
    /**
     * Storage prefix for thumbnail downloads: the user id, with "/WhatsApp" appended for WhatsApp.
     */
    String  key;
    String TAG = getClass().getSimpleName();
    /**
     * count is the index of the next thumbnail to download and grows until a new view starts it
     * over; selectedCount feeds the "n / total" label.
     */
    int count = 0, selectedCount = 0;
    /**
     * An anonymous user has no email, so the uid stands in for it and becomes the storage prefix
     * in key.
     */
    String userEmail = null, userName = null;

    @Override
    public void onitemclick(int pos) {
        // Backup taps change Constants.backupList directly. Restore taps go through
        // videoSelectionItemClick, which maps the thumbnail to cloud videos.
        if (operation.equals("Backup")) {
                if (listOfAllVideos.get(pos).isChecked()) {
                    listOfAllVideos.get(pos).setChecked(false);
                    Constants.backupList.remove(listOfAllVideos.get(pos));
                    selectedCount--;
                    // Any uncheck means not everything is picked any more, so the select-all box
                    // clears.
                    if (binding.selectAllIcon.isChecked()) {
                        binding.selectAllIcon.setChecked(false);
                    }

                } else {
                    listOfAllVideos.get(pos).setChecked(true);
                    Constants.backupList.add( listOfAllVideos.get(pos));
                    selectedCount++;
                    // Example: with 4 videos and 3 already picked, this tap makes selectedCount 4
                    // and ticks the select-all box.
                    if (selectedCount == listOfAllVideos.size()) {
                        binding.selectAllIcon.setChecked(true);
                    }
                }
                binding.selectedFiles.setText(selectedCount + " / " + listOfAllVideos.size());
                // Redraws only the tapped cell, so its checkbox shows the new flag.
                videosAdapter.notifyItemChanged(pos);
        } else if (operation.equals("Restore")) {
                if (type.equals("WhatsApp")) {
                    videoSelectionItemClick(pos, Constants.listOfCloudAllWhatsAppVideos);
                } else {
                    videoSelectionItemClick(pos, Constants.listOfCloudAllVideos);
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments override the fields, so a fragment rebuilt through the empty constructor still
        // knows its mode.
        if (getArguments() != null) {
            operation = getArguments().getString("operation", "");
            type = getArguments().getString("type", "");
        }
        binding = FragmentVideosBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // The progress bar shows and the main layout stays hidden until a list is ready to show.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);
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
        GridLayoutManager grid = new GridLayoutManager(view.getContext(),3);
        grid.setOrientation(GridLayoutManager.VERTICAL);
        binding.RecyclerView.setLayoutManager(grid);
        // A view made anew starts unpicked, so this tab's earlier picks leave the shared lists,
        // and the thumbnails download from the first one.
        selectedCount = 0;
        count = 0;
        if (operation.equals("Backup")) {
            listOfAllVideos.clear();
            Constants.backupList.removeIf(model -> model.getFolderName().equals("Videos"));
            if (type.equals("WhatsApp")) {
                // These are the shared objects themselves, so their checked flags change in
                // Constants.listOfWhatsAppVideos too; they start unchecked here.
                listOfAllVideos.addAll(Constants.listOfWhatsAppVideos);
                for (BackupModel video : listOfAllVideos) {
                    video.setChecked(false);
                }
            } else {
                // Copies each entry with checked false, so picks here leave
                // Constants.listOfAllVideos untouched, unlike the WhatsApp branch above.
                for (int i = 0; i < Constants.listOfAllVideos.size(); i++) {
                    listOfAllVideos.add(new BackupModel(Constants.listOfAllVideos.get(i).getPath(), Constants.listOfAllVideos.get(i).getName(), Constants.listOfAllVideos.get(i).getFolderName(), Constants.listOfAllVideos.get(i).getSize(),false,null));
                }
            }
            videosAdapter = new VideosAdapter(view.getContext(), listOfAllVideos, this);
            binding.progressBar.setVisibility(View.GONE);
            binding.RecyclerView.setAdapter(videosAdapter);
            // An empty list shows the no-items image and text instead of the grid and counter.
            if (listOfAllVideos.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.selectedFiles.setText( "0 / " + listOfAllVideos.size());

            }
        }
        else if (operation.equals("Restore")) {
            // The adapter is attached before the list is filled. It holds this same list object,
            // so later notifyDataSetChanged calls show whatever has been loaded.
            videosRestoreAdapter = new VideosRestoreAdapter(view.getContext(),listOfThumbnailVideo ,this);
            binding.RecyclerView.setAdapter(videosRestoreAdapter);
            listOfThumbnailVideo.clear();
            listOfThumbnailsVideosToDownload.clear();
            Constants.restoreList.removeIf(model -> model.getFolderName().equals("Videos"));
            if (type.equals("WhatsApp")) {
                // Cached thumbnails live in the app's private files folder. mkdirs creates the
                // whole path on first use.
                whatsAppThumbnailVideosDirectory = new File(requireContext().getFilesDir() + "/Cloud Backup/WhatsAppThumbnailVideos");
                if (!whatsAppThumbnailVideosDirectory.exists()) {
                    whatsAppThumbnailVideosDirectory.mkdirs();
                }
                key = userEmail + "/WhatsApp";
                // Queues every cloud thumbnail for this type. remainingVideosToDownload later
                // drops the ones already cached.
                listOfThumbnailsVideosToDownload.addAll(Constants.listOfCloudAllWhatsAppVideosThumbnails);
                getVideosThumbnails(key);

            } else {
                thumbnailVideosDirectory = new File(requireContext().getFilesDir() + "/Cloud Backup/ThumbnailVideos");
                if (!thumbnailVideosDirectory.exists()) {
                    thumbnailVideosDirectory.mkdirs();
                }
                key = userEmail;
                listOfThumbnailsVideosToDownload.addAll(Constants.listOfCloudAllVideosThumbnails);
                getVideosThumbnails(key);
            }

        }

        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operation.equals("Backup")) {
                    for (int i = 0; i < listOfAllVideos.size(); i++) {
                        // The checkbox has already toggled when the click listener runs, so
                        // isChecked is the state the user just chose.
                        if (binding.selectAllIcon.isChecked()) {
                            // Resetting at the first item makes the count end equal to the list
                            // size. Example: with 5 videos and 2 already picked, it ends at 5, not
                            // 7.
                            if (i == 0) {
                                selectedCount = 0;
                            }
                             binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfAllVideos.get(i).setChecked(true);

                            // Items picked earlier by tapping are already in backupList; this
                            // check keeps them from being added twice.
                            if (!Constants.backupList.contains(listOfAllVideos.get(i))) {
                                Constants.backupList.add(listOfAllVideos.get(i));
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfAllVideos.get(i).setChecked(false);
                            // Each unpicked item takes one from the count. Going from all 5
                            // picked, this brings it to 0.
                            selectedCount--;
                            Constants.backupList.remove(listOfAllVideos.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllVideos.size());
                    // notifyDataSetChanged refreshes every cell at once.
                    if (!listOfAllVideos.isEmpty()) {
                        videosAdapter.notifyDataSetChanged();
                    }
                }
                else if (operation.equals("Restore")) {
                    // A WhatsApp screen picks from the WhatsApp cloud videos, any other from the
                    // rest.
                    ArrayList<RestoreModel> cloudVideos = type.equals("WhatsApp")
                            ? Constants.listOfCloudAllWhatsAppVideos : Constants.listOfCloudAllVideos;
                    // Follows the same counting rules as the backup branch, but changes the cloud
                    // videos matched to each thumbnail rather than the thumbnail itself.
                    for (int i = 0; i < listOfThumbnailVideo.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) {
                                selectedCount = 0;
                            }
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfThumbnailVideo.get(i).setChecked(true);
                            // Each thumbnail picks the cloud videos of its own name; a
                            // thumbnail with none is counted as selected but adds nothing.
                            for (RestoreModel video : cloudVideosOf(listOfThumbnailVideo.get(i), cloudVideos)) {
                                if (!Constants.restoreList.contains(video)) {
                                    Constants.restoreList.add(video);
                                }
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfThumbnailVideo.get(i).setChecked(false);
                            selectedCount--;
                            Constants.restoreList.removeAll(cloudVideosOf(listOfThumbnailVideo.get(i), cloudVideos));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfThumbnailVideo.size());
                    if (!listOfThumbnailVideo.isEmpty()) {
                        videosRestoreAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        return view;
    }
    /**
     * Loads the cached thumbnail files into the grid list, hides the spinner if any were found,
     * then starts fetching whatever is missing. In the WhatsApp branch the download step runs only
     * inside the length check; the other branch runs it in every case.
     */
    private void getVideosThumbnails(String key){
        if (type.equals("WhatsApp")) {
            File thumbnails = new File(String.valueOf(whatsAppThumbnailVideosDirectory));
            if (thumbnails.length() > 0) {
                // Each file in the folder becomes an unchecked RestoreModel in folder
                // "ThumbnailVideos".
                for (File file : thumbnails.listFiles()) {
                    listOfThumbnailVideo.add(new RestoreModel(file.getPath(), "ThumbnailVideos", file.length(),false));
                }
                if(!listOfThumbnailVideo.isEmpty()){
                    binding.progressBar.setVisibility(View.GONE);
                }
                remainingVideosToDownload(key,whatsAppThumbnailVideosDirectory);
            }
        } else {
            File thumbnails = new File(String.valueOf(thumbnailVideosDirectory));
            if (thumbnails.length() > 0) {
                for (File file : thumbnails.listFiles()) {
                    listOfThumbnailVideo.add(new RestoreModel(file.getPath(), "ThumbnailVideos", file.length(),false));
                }
            }
            if(!listOfThumbnailVideo.isEmpty()){
                binding.progressBar.setVisibility(View.GONE);
            }
            remainingVideosToDownload(key,thumbnailVideosDirectory);
        }


    }
    /**
     * Toggles one thumbnail. Unchecking removes its matched cloud videos from restoreList;
     * checking adds them. The select-all box and counter follow the same rules as a backup tap.
     */
    private void videoSelectionItemClick(int pos,ArrayList<RestoreModel>listofCloudVideos){
        if (listOfThumbnailVideo.get(pos).isChecked()) {
            listOfThumbnailVideo.get(pos).setChecked(false);
            for (RestoreModel video : cloudVideosOf(listOfThumbnailVideo.get(pos), listofCloudVideos)) {
                Constants.restoreList.remove(video);
            }
            selectedCount--;
            if(binding.selectAllIcon.isChecked()){
                binding.selectAllIcon.setChecked(false);
            }

        }
        else {
            listOfThumbnailVideo.get(pos).setChecked(true);
            // Adds the full videos' cloud entries, not the thumbnail.
            Constants.restoreList.addAll(cloudVideosOf(listOfThumbnailVideo.get(pos), listofCloudVideos));
            selectedCount++;
            if(selectedCount==listOfThumbnailVideo.size()){
                binding.selectAllIcon.setChecked(true);
            }

        }
        binding.selectedFiles.setText(selectedCount + " / " + listOfThumbnailVideo.size());
        videosRestoreAdapter.notifyItemChanged(pos);
    }
    /**
     * The cloud videos a thumbnail stands for, matched by name up to the first dot. A tap and
     * select-all both pick them.
     */
    private ArrayList<RestoreModel> cloudVideosOf(RestoreModel thumbnail, ArrayList<RestoreModel> listofCloudVideos) {
        // The base name is the text after the last "/" and before the first ".". Example:
        // ".../holiday.jpg" gives "holiday", which matches "dir/Holiday.mp4" because the
        // comparison ignores case. It also matches "holiday.v2.mp4", since that name is cut at its
        // first dot too.
        String filePath = thumbnail.getPath();
        String filename = filePath.substring(filePath.lastIndexOf("/") + 1).split("\\.")[0];
        ArrayList<RestoreModel> videos = new ArrayList<>();
        for (RestoreModel video : listofCloudVideos) {
            String path = video.getPath();
            if (filename.equalsIgnoreCase(path.substring(path.lastIndexOf("/") + 1).split("\\.")[0])) {
                videos.add(video);
            }
        }
        return videos;
    }
    private void remainingVideosToDownload(String key, File file) {
        // Unlike cloudVideosOf, this compares whole file names with their extensions. Example: a
        // cached "clip.jpg" drops a queued ".../clip.jpg", but not ".../clip.png".
        for (int j = 0; j < listOfThumbnailVideo.size(); j++) {
            String filePathJ = listOfThumbnailVideo.get(j).getPath();
            String filenameJ = filePathJ.substring(filePathJ.lastIndexOf("/") + 1);
            for (int i = 0; i < listOfThumbnailsVideosToDownload.size(); i++) {
                String filePathI = listOfThumbnailsVideosToDownload.get(i).getPath();
                if (filePathI.substring(filePathI.lastIndexOf("/") + 1).equals(filenameJ)) {
                    listOfThumbnailsVideosToDownload.remove(i);
                }
            }
        }
        // Only thumbnails not found in the cache remain queued for download.
        downloadingThumbnails(key,file);
    }

    /**
     * Downloads one thumbnail at a time: each download, done or failed, advances count and calls
     * this again for the next, so a thumbnail that fails is only left out.
     */
    private void downloadingThumbnails(String key, File localFile) {
        // count is the position in the queue. When it reaches the queue size, every queued
        // thumbnail has been tried.
        if (count < listOfThumbnailsVideosToDownload.size()) {
            File cloudThumbnailVideo = new File(listOfThumbnailsVideosToDownload.get(count).getPath());
            // Example: key "u1/WhatsApp" and a queued path ending in "clip.jpg" give
            // "u1/WhatsApp/ThumbnailVideos/clip.jpg".
            String serverPath = key + "/ThumbnailVideos/" + cloudThumbnailVideo.getName();
            // Each download goes into the same folder that the final rebuild lists, which is how
            // new thumbnails reach the grid.
            File localPath = new File(localFile + "/" + cloudThumbnailVideo.getName());
            Amplify.Storage.downloadFile(
                    serverPath,
                    localPath,
                    StorageDownloadFileOptions.defaultInstance(),
                    progress -> {
                    },
                    result -> {
                        // The next download starts only from this callback, so downloads run one
                        // after another, never in parallel.
                        count++;
                        downloadingThumbnails(key, localFile);
                    },
                    error -> {
                        // A failed download is logged and skipped in the same way, so one bad file
                        // does not stop the rest.
                        Log.e(TAG, "Download FailurecompleteRestore", error);
                        count++;
                        downloadingThumbnails(key, localFile);
                    }
            );
        } else {
            // Once every download is done, the list is rebuilt from the folder so it holds the
            // cached and the new thumbnails alike; thumbnails picked meanwhile stay picked.
            ArrayList<String> picked = new ArrayList<>();
            // Records the checked paths before the list is cleared, since the rebuild creates new
            // RestoreModel objects.
            for (RestoreModel thumbnail : listOfThumbnailVideo) {
                if (thumbnail.isChecked()) {
                    picked.add(thumbnail.getPath());
                }
            }
            listOfThumbnailVideo.clear();
            File thumbnails = new File(String.valueOf(localFile));
            if (thumbnails.length() > 0) {
                for (File file : thumbnails.listFiles()) {
                    // A file whose path was checked before the rebuild comes back checked, so
                    // picks made during downloading survive.
                    listOfThumbnailVideo.add(new RestoreModel(file.getPath(), "ThumbnailVideos", file.length(), picked.contains(file.getPath())));
                }
            }
        }
        // Runs on every pass, including just after a download is started, so the grid and the
        // empty or filled state refresh each time.
        videosRestoreAdapter.notifyDataSetChanged();
        if (listOfThumbnailVideo.isEmpty()) {
            binding.noItemFoundImage.setVisibility(View.VISIBLE);
            binding.noItemFoundText.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.GONE);
        } else {
            binding.noItemFoundImage.setVisibility(View.GONE);
            binding.noItemFoundText.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            // selectedCount is kept as it is, so the label shows the picks carried over against
            // the rebuilt total.
            binding.selectedFiles.setText(selectedCount + " / " + listOfThumbnailVideo.size());

        }
    }

}
