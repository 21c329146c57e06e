/*
 * Shows how many images, videos, audio files, documents, apps and contacts the device holds, and
 * opens the backup screens from the main tab. On creation it reads the counts from the lists in
 * Constants when Constants.isMobileDataLoaded says a load has already finished. Otherwise it
 * starts the nested task, whose background thread fetches every category through MobileData in
 * updateData and then posts the label update to the UI thread. Each category button goes through
 * openNext into BackupActivity, while quick backup reads the cloud space figures MainActivity
 * holds and passes them on.
 */
package com.example.backupapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.example.backupapp.R;
import com.example.backupapp.activities.BackupActivity;
import com.example.backupapp.activities.MainActivity;
import com.example.backupapp.activities.QuickBackupActivity;
import com.example.backupapp.databinding.FragmentHomeBinding;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.MobileData;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    FragmentHomeBinding binding;
    MobileData mobileData = new MobileData();
    /**
     * Filled by updateData on the background thread; the UI thread reads them only in the Runnable
     * that updateData posts afterwards.
     */
    ArrayList<BackupModel> listOfAllImages = new ArrayList<>();
    ArrayList<BackupModel> listOfAllVideos = new ArrayList<>();
    ArrayList<BackupModel> listOfAllAudios = new ArrayList<>();
    ArrayList<BackupModel> listOfAllDocuments = new ArrayList<>();
    ArrayList<BackupModel> listOfAllApps = new ArrayList<>();
    ArrayList<BackupModel> listOfAllContacts = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppImages = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppVideos = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppDocuments = new ArrayList<>();
    ArrayList<BackupModel> listOfWhatsAppAudios = new ArrayList<>();
    String codetext = null;
    View view;

    /**
     * Dismissed on both paths: at once when the counts are already loaded, or from the posted UI
     * update once the fetch ends.
     */
    ACProgressFlower loadingBar;


    /**
     * Copied from MainActivity at each quick-backup tap and not refreshed at any other time.
     */
    long totalSpace, spaceUsed;

    public HomeFragment() {
        //Empty Fragments
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
//        Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        // updateData and openNext take their context from this root, so it must be set before the
        // fetch task starts.
        view = binding.getRoot();

//       <!----------  Progress Bar  ----------!>
        loadingBar = new ACProgressFlower.Builder(requireContext())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
//      <!----------  Progress Bar  ----------!>


        if (Constants.isMobileDataLoaded) {
            // Each label is the count, a space, then the item_text string, so 12 images show as
            // "12 " followed by that string.
            binding.imageItems.setText(Constants.listOfAllImages.size() + " " + requireContext().getResources().getString(R.string.item_text));
            binding.videoItems.setText(Constants.listOfAllVideos.size() + " " + requireContext().getResources().getString(R.string.item_text));
            binding.audioItems.setText(Constants.listOfAllAudios.size() + " " + requireContext().getResources().getString(R.string.item_text));
            binding.documentItems.setText(Constants.listOfAllDocuments.size() + " " + requireContext().getResources().getString(R.string.item_text));
            binding.appItems.setText(Constants.listOfAllApps.size() + " " + requireContext().getResources().getString(R.string.item_text));
            binding.contactItems.setText(Constants.listOfAllContacts.size() + " " + requireContext().getResources().getString(R.string.item_text));
            // When this branch is taken, the Constants lists are the source and no fetch is
            // started.
            loadingBar.dismiss();
        } else {
//       <!----------  Load All Mobile Data  ----------!>
            new AsyncTask().execute();
//       <!----------  Load All Mobile Data  ----------!>
        }


//        <!----------  Backup Click Listeners ----------!>

        binding.imagesButton.setOnClickListener(view -> openNext("Images", "Backup"));
        binding.videosButton.setOnClickListener(view -> openNext("Videos", "Backup"));
        binding.audiosButton.setOnClickListener(view -> openNext("Audios", "Backup"));
        binding.documentsButton.setOnClickListener(view -> openNext("Documents", "Backup"));
        binding.appsButton.setOnClickListener(view -> openNext("Apps", "Backup"));
        binding.contactsButton.setOnClickListener(view -> openNext("Contacts", "Backup"));

        // Opens the same screen on its Images tab, with "WhatsApp" as the type instead of
        // "Backup".
        binding.whatsappButton.setOnClickListener(view -> openNext("Images", "WhatsApp"));
//       <!----------  Backup Click Listeners ----------!>

//       <!----------  Quick Backup ----------!>

        binding.buttonQuickBackup.setOnClickListener(view -> {
            if (getActivity() != null) {
                MainActivity mainActivity = (MainActivity) requireActivity();
                totalSpace = mainActivity.totalSpace;
                spaceUsed = mainActivity.spaceUsed;
                // A total of zero is treated as the cloud figures being unavailable, so the user
                // gets a toast and QuickBackupActivity is not opened.
                if (totalSpace != 0) {
                    Intent intent = new Intent(view.getContext(), QuickBackupActivity.class);
                    // Both figures go as long extras under these keys.
                    intent.putExtra("CloudTotalSpace", totalSpace);
                    intent.putExtra("CloudUsedSpace", spaceUsed);
                    startActivity(intent);
                } else {
                    Toast.makeText(mainActivity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
//       <!---------- Quick Backup ----------!>

        return view;
    }

//   <!----------  Backup Click Listeners Using openNext function ----------!>

    private void openNext(String selectedTab, String type) {
        // Either branch starts BackupActivity with the tab name under "SelectedTab" and the type
        // under "Type".
        if (selectedTab.equals("Images") || selectedTab.equals("Videos")) {
            Intent intent = new Intent(view.getContext(), BackupActivity.class);
            intent.putExtra("SelectedTab", selectedTab);
            intent.putExtra("Type", type);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), BackupActivity.class);
            intent.putExtra("SelectedTab", selectedTab);
            intent.putExtra("Type", type);
            startActivity(intent);
        }

    }

    //   <!----------  Backup Click Listeners Using openNext function ----------!>

    private  void updateData() {
        // Called from doInBackground, so each fetch runs on the worker thread, one category after
        // another.
        listOfAllImages = mobileData.fetchImages(view.getContext());
        listOfAllVideos = mobileData.fetchVideos(view.getContext());
        listOfAllAudios = mobileData.fetchAudios(view.getContext());
        listOfAllDocuments = mobileData.fetchDocuments(view.getContext());
        listOfAllApps = mobileData.fetchApps(view.getContext());
        listOfAllContacts = mobileData.fetchContacts(view.getContext());

        listOfWhatsAppImages = mobileData.getWhatsAppImages(view.getContext());
        listOfWhatsAppVideos = mobileData.getWhatsAppVideos(view.getContext());
        listOfWhatsAppDocuments = mobileData.getWhatsAppDocuments(view.getContext());
        listOfWhatsAppAudios = mobileData.getWhatsAppAudios(view.getContext());

        // Skipped when the fragment has left its activity during the fetch; the flag then stays
        // false and the next onCreateView fetches again.
        if (getActivity() != null) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the UI thread, after all ten fetches above have returned.
                        binding.imageItems.setText(listOfAllImages.size() + " " + requireContext().getResources().getString(R.string.item_text));
                        binding.videoItems.setText(listOfAllVideos.size() + " " + requireContext().getResources().getString(R.string.item_text));
                        binding.audioItems.setText(listOfAllAudios.size() + " " + requireContext().getResources().getString(R.string.item_text));
                        binding.documentItems.setText(listOfAllDocuments.size() + " " + requireContext().getResources().getString(R.string.item_text));
                        binding.appItems.setText(listOfAllApps.size() + " " + requireContext().getResources().getString(R.string.item_text));
                        binding.contactItems.setText(listOfAllContacts.size() + " " + requireContext().getResources().getString(R.string.item_text));
                        loadingBar.dismiss();

                        MainActivity mainActivity = (MainActivity) getActivity();
                        if (mainActivity != null) {
                            mainActivity.updateUI(true);
                        }
                        // Set last, after the labels are filled, so the next onCreateView takes
                        // the Constants branch.
                        Constants.isMobileDataLoaded = true;
                    } catch (IllegalStateException e) {
                        // requireContext throws IllegalStateException if the fragment detaches
                        // between posting and running; the throw skips the flag, so the data is
                        // fetched again later.
                        Log.e("TAG", "run: " + e);
                    }
                }
            });
        }
    }

    /**
     * Shares its simple name with the platform class it extends, so the superclass is written with
     * its full package name. All the work happens in doInBackground, and the UI update is posted
     * from updateData instead of being done in onPostExecute.
     */
    public class AsyncTask extends android.os.AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            updateData();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }
    }


}
