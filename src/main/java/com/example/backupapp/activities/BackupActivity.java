/*
 * Shows six pages of item lists, one per media type, each built with the mode "Backup" and the
 * Type extra, and lets the user back up or send whatever is in the shared Constants.backupList.
 * onCreate reads the SelectedTab and Type extras, builds the pager and starts the inner task,
 * which links the tab bar to the pager, jumps to the chosen page and shows either the send button
 * or the backup button. Both buttons first refresh the contacts vCard entry through addVcf, then
 * start UploadingActivity with request code 123. A RESULT_OK for that request runs onBackPressed,
 * which clears the shared list and deletes the vCard file.
 */
package com.example.backupapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.backupapp.R;
import com.example.backupapp.adapters.ViewPagerAdapter;
import com.example.backupapp.databinding.ActivityBackupBinding;
import com.example.backupapp.fragments.AppsFragment;
import com.example.backupapp.fragments.AudiosFragment;
import com.example.backupapp.fragments.ContactsFragment;
import com.example.backupapp.fragments.DocumentsFragment;
import com.example.backupapp.fragments.ImagesFragment;
import com.example.backupapp.fragments.VideosFragment;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.NetworkReceiver;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

public class BackupActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    ImagesFragment imagesFragment;
    VideosFragment videosFragment;
    AudiosFragment audiosFragment;
    DocumentsFragment documentsFragment;
    ContactsFragment contactsFragment;
    AppsFragment appsFragment;
    ViewPagerAdapter viewPagerAdapter;
    Intent intent;
    String selectedTab;
    String type;
    /**
     * Cleared each time the send button finds items; nothing else in this class reads it.
     */
    ArrayList<BackupModel> fileSharingList = new ArrayList<>();
    ActivityBackupBinding binding;
    /**
     * The vCard always lives at this one path under the app's private files directory. addVcf adds
     * it to the list, and onBackPressed deletes it.
     */
    File vcfFile;
    Dialog dialog;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private BroadcastReceiver MyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBackupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyReceiver = new NetworkReceiver();
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        intent = getIntent();
        vcfFile = new File(getFilesDir() + "/BackUp/Contacts.vcf");
        // Either extra is null when the launching intent lacks it. type is later compared with
        // equals, so Type must be supplied.
        selectedTab = intent.getStringExtra("SelectedTab");
        type = intent.getStringExtra("Type");

        //fragments
        imagesFragment = new ImagesFragment("Backup", type);
        videosFragment = new VideosFragment("Backup", type);
        audiosFragment = new AudiosFragment("Backup", type);
        documentsFragment = new DocumentsFragment("Backup", type);
        contactsFragment = new ContactsFragment("Backup", type);
        appsFragment = new AppsFragment("Backup", type);

        // The page count comes from the tabs declared in the layout. The fragment order here
        // (images, videos, documents, apps, audios, contacts) is the order that setUI's indices 0
        // to 5 rely on.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),binding.tabLayout.getTabCount(),
                imagesFragment,videosFragment,documentsFragment,appsFragment,audiosFragment,contactsFragment);
        runOnUiThread(() -> binding.frameLayout.setAdapter(viewPagerAdapter));

        // With six pages, a limit of 6 keeps every page alive, so no fragment is torn down when
        // the user swipes away from it.
        binding.frameLayout.setOffscreenPageLimit(6);
        // This is the inner AsyncTask class below, not the platform class of the same name.
        new AsyncTask().execute();

        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This covers only tab to pager. The pager to tab direction is added by the inner
                // task.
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

        binding.backupButton.setOnClickListener(v -> {

            //Adding vcf to upload list
            addVcf();
            // The check runs after addVcf, so a non-empty vCard alone is enough to make the list
            // non-empty.
            if(!Constants.backupList.isEmpty()){
                Log.e(TAG, "onCreate: "+ Constants.backupList);
                // Any Type other than "WhatsApp" uploads as "Single". For "FileSharing" this
                // button is hidden, and the send button is used instead.
                if(type.equals("WhatsApp")) {
                    Intent backupIntent = new Intent(BackupActivity.this, UploadingActivity.class);
                    backupIntent.putExtra("BackupType", "WhatsApp");
                    // The request code 123 must match the one checked in onActivityResult.
                    startActivityForResult(backupIntent,123);
                }else{
                    Intent backupIntent = new Intent(BackupActivity.this, UploadingActivity.class);
                    backupIntent.putExtra("BackupType", "Single");
                    startActivityForResult(backupIntent,123);
                }
            }else{
                Toast.makeText(BackupActivity.this,"No Item Selected",Toast.LENGTH_SHORT).show();
            }
        });

        binding.sendButton.setOnClickListener(v -> {
            addVcf();
            if(!Constants.backupList.isEmpty()){
                fileSharingList.clear();
                sendDialogCustom();
            }else{
                Toast.makeText(BackupActivity.this,"No Item Selected",Toast.LENGTH_SHORT).show();
            }
        });
        binding.backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The picked contacts' vCard goes into the list only when it holds cards, and only once: an
     * entry from an earlier press is replaced.
     */
    private void addVcf() {
        Constants.backupList.removeIf(model -> model.getPath().equals(vcfFile.getPath()));
        if (vcfFile.length() > 0){
            Constants.backupList.add(new BackupModel(vcfFile.getPath(), vcfFile.getName(), "Contacts",
                    vcfFile.length(), false, null));
        }
    }

    /**
     * Maps a tab name to its page index, for example "Apps" to 3. Unknown names leave the page
     * unchanged. tab must not be null, because a switch on a null String throws.
     */
    private void setUI(String tab) {

        runOnUiThread(() -> {
            switch (tab) {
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
                default:
                    break;
            }
            viewPagerAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The name hides android.os.AsyncTask, so the extends clause has to spell out the full
     * platform name. Every view change in doInBackground is posted to the UI thread.
     */
    public class AsyncTask extends android.os.AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // The tab bar follows the pager from before the posted page change, so it shows that page.
            runOnUiThread(() -> binding.frameLayout.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout)));
            setUI(selectedTab);
            // Only "FileSharing" shows the send button; every other Type shows the backup button.
            if (type.equals("FileSharing")){
                runOnUiThread(() -> {
                    binding.sendButton.setVisibility(View.VISIBLE);
                    binding.backupButton.setVisibility(View.INVISIBLE);
                });
            }else {
                runOnUiThread(() -> {
                    binding.sendButton.setVisibility(View.INVISIBLE);
                    binding.backupButton.setVisibility(View.VISIBLE);
                });
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. The bar stays visible until
            // onPostExecute hides it.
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
     * After the default back handling, the shared selection is emptied, so the next screen starts
     * with no items. The vCard file is also deleted, so a later addVcf finds length 0 and adds
     * nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.backupList.clear();
        if (vcfFile.exists())
            vcfFile.delete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(MyReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful upload for request 123 leaves this screen through onBackPressed, which also
        // clears the list and the vCard file.
        if(requestCode == 123 && resultCode == Activity.RESULT_OK)
            onBackPressed();
    }

    /**
     * Back and outside touches cannot close this dialog. Only its yes button has a listener here,
     * and pressing it starts the upload as "FileSharing".
     */
    private void sendDialogCustom(){
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_warning);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent backupIntent = new Intent(BackupActivity.this, UploadingActivity.class);
                backupIntent.putExtra("BackupType", "FileSharing");
                startActivityForResult(backupIntent,123);
            }
        });
        dialog.show();
        // The full-width layout is applied to the dialog's window after show.
        dialog.getWindow().setAttributes(lp);
    }
}
