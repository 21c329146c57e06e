/*
 * Hosts six category fragments in a tabbed pager for picking files to restore, each built in
 * Restore mode with the Type extra. An inner task links the pager to the tab bar and opens the tab
 * named by the SelectedTab extra. The restore button starts DownloadingActivity in WhatsApp or
 * Single mode when the shared Constants.restoreList has items; a RESULT_OK reply for request 1234
 * leaves the screen through onBackPressed, which clears that list.
 */
package com.example.backupapp.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.backupapp.adapters.ViewPagerAdapter;
import com.example.backupapp.databinding.ActivityRestoreBinding;
import com.example.backupapp.fragments.AppsFragment;
import com.example.backupapp.fragments.AudiosFragment;
import com.example.backupapp.fragments.ContactsFragment;
import com.example.backupapp.fragments.DocumentsFragment;
import com.example.backupapp.fragments.ImagesFragment;
import com.example.backupapp.fragments.VideosFragment;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.NetworkReceiver;
import com.google.android.material.tabs.TabLayout;

public class RestoreActivity extends AppCompatActivity {


    /**
     * Tab name from the SelectedTab extra, used once by setUI to choose the opening page.
     */
    String selectedTab;
    /**
     * Type extra, passed to every fragment and checked by the restore button for WhatsApp.
     */
    String type;
    ActivityRestoreBinding binding;
    ImagesFragment imagesFragment;
    VideosFragment videosFragment;
    AppsFragment appsFragment;
    AudiosFragment audiosFragment;
    ContactsFragment contactsFragment;
    DocumentsFragment documentsFragment;
    ViewPagerAdapter viewPagerAdapter;
    Intent intent;
    private BroadcastReceiver MyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRestoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // for broadcast network changing
        MyReceiver = new NetworkReceiver();
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        intent = getIntent();
        selectedTab = intent.getStringExtra("SelectedTab");
        type = intent.getStringExtra("Type");

        imagesFragment = new ImagesFragment("Restore",type);
        videosFragment = new VideosFragment("Restore",type);
        audiosFragment = new AudiosFragment("Restore",type);
        documentsFragment = new DocumentsFragment("Restore",type);
        contactsFragment = new ContactsFragment("Restore",type);
        appsFragment = new AppsFragment("Restore",type);

        // Fragments are passed in pager order images, videos, documents, apps, audios, contacts;
        // the indices 0 to 5 in setUI assume this order.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount(), imagesFragment, videosFragment, documentsFragment, appsFragment, audiosFragment, contactsFragment);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                binding.frameLayout.setAdapter(viewPagerAdapter);

            }
        });
        // A limit of 6 keeps all six pages alive once created, so switching tabs does not destroy
        // their fragments.
        binding.frameLayout.setOffscreenPageLimit(6);


        // Shows the progress bar, then on the main thread links the pager to the tabs and opens
        // the requested tab.
        new AsyncTask().execute();

        // Tapping a tab moves the pager to the same index; the page listener added in the task
        // moves the tab bar the other way.
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.frameLayout.setCurrentItem(tab.getPosition());
                viewPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        binding.restoreButton.setOnClickListener(v -> {

            // The list is shared through Constants; the button acts only when it has items.
            if (!Constants.restoreList.isEmpty()){

                    // WhatsApp type starts the download in WhatsApp mode and anything else in
                    // Single mode, both with request code 1234 so onActivityResult can react.
                    if (type.equals("WhatsApp")){
                        Intent intent =new Intent(this, DownloadingActivity.class);
                        intent.putExtra("RestoreType","WhatsApp");
                        intent.putExtra("FileCode", "");
                        startActivityForResult(intent, 1234);
                    }else {
                        Intent intent =new Intent(this, DownloadingActivity.class);
                        intent.putExtra("RestoreType","Single");
                        intent.putExtra("FileCode", "");
                        startActivityForResult(intent, 1234);
                    }
            }else {
                Toast.makeText(this, "No Item Selected", Toast.LENGTH_SHORT).show();
            }
        });

        binding.backButton.setOnClickListener(v -> onBackPressed());

    }

    public class AsyncTask extends android.os.AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {

            // Views change on the UI thread only; the tab bar follows the pager before the page is set.
            runOnUiThread(() -> {
                binding.frameLayout.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
                setUI(selectedTab);
            });

            return null;
        }

        @Override
        protected void onPreExecute() {
            binding.progressbar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            binding.progressbar.setVisibility(View.GONE);
            super.onPostExecute(unused);
        }
    }

    /**
     * A name not in the switch leaves the pager where it is; the adapter is notified either way.
     */
    private void setUI(String selectedTab) {
        switch (selectedTab){
            case "Images":
                binding.frameLayout.setCurrentItem(0);
                break;

            case "Videos":
                binding.frameLayout.setCurrentItem(1);
                break;

            case "Documents":
                binding.frameLayout.setCurrentItem(2);
                break;

            case "Apps":
                binding.frameLayout.setCurrentItem(3);
                break;

            case "Audios":
                binding.frameLayout.setCurrentItem(4);
                break;

            case "Contacts":
                binding.frameLayout.setCurrentItem(5);
                break;
        }
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Cleared after leaving, so a later restore screen starts with nothing selected.
        Constants.restoreList.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(MyReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful download closes this screen through onBackPressed, which also clears the
        // restore list.
        if (requestCode==1234 && resultCode== RESULT_OK){
            onBackPressed();
        }
    }
}
