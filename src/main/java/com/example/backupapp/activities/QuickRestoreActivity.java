/*
 * Builds a quick-restore screen from the signed-in user's cloud storage. listCloud lists the keys
 * under the user's prefix and sorts those in known folders into six shared category lists in
 * Constants. The inner task then runs addInList, which copies the files of those lists into
 * listOfQuickRestore and builds one checked row per category. That same list object becomes
 * Constants.quickRestoreList, so row taps handled in onitemclick, which add or drop a whole
 * category and recompute the byte total, change what the confirm button hands to
 * DownloadingActivity. The selected size is shown as text and on the circular seek bar, whose
 * progress is set to a tenth of its max.
 */
package com.example.backupapp.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.StorageItem;
import com.example.backupapp.R;
import com.example.backupapp.adapters.QuickRestoreAdapter;
import com.example.backupapp.databinding.ActivityQuickRestoreBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.CloudUploadedDataModel;
import com.example.backupapp.models.QuickBackupModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.NetworkReceiver;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class QuickRestoreActivity extends AppCompatActivity implements OnClick{

    /**
     * Log tag taken from the runtime class name, used by the listing error callback.
     */
    String TAG = getClass().getSimpleName();
    ActivityQuickRestoreBinding binding;
    QuickRestoreAdapter quickRestoreAdapter;
    /**
     * One row per category for the adapter; filled once on the main thread by addInList and
     * toggled in place by onitemclick.
     */
    ArrayList<QuickBackupModel> cloudInfoList = new ArrayList<>();
    /**
     * Per-file selection with one RestoreModel per cloud object and its folder label; after
     * addInList it is the same list object as Constants.quickRestoreList.
     */
    ArrayList<RestoreModel> listOfQuickRestore = new ArrayList<>();
    /**
     * Byte total of listOfQuickRestore; onitemclick recomputes it from zero, while addInList adds
     * onto its current value.
     */
    long totalSize;
    ACProgressFlower loadingBar;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives as long as the activity.
     */
    private BroadcastReceiver MyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickRestoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Spinner shown at once and dismissed in addInList after the selection is built; if
        // listing fails it stays up, since the error callback only logs.
        loadingBar = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();

        if (loadingBar!=null){
            loadingBar.show();
        }

        // for broadcast network changing
        MyReceiver = new NetworkReceiver();
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This activity is passed as the OnClick callback, so row taps arrive in onitemclick with
        // the row position.
        quickRestoreAdapter = new QuickRestoreAdapter(this,cloudInfoList,this);
        binding.restoreRecyclerView.setLayoutManager(layoutManager);
        binding.restoreRecyclerView.setAdapter(quickRestoreAdapter);

        // The inner AsyncTask class below, not android.os.AsyncTask, runs addInList off the main
        // thread once listCloud has the cloud listed, and hides the confirm button while it runs.
        listCloud();

        binding.confirmRestoreButton.setOnClickListener(v -> {
            // Checks the shared list rather than listOfQuickRestore; after addInList they are the
            // same object, so unchecking every row empties it and the toast is shown instead.
            if (!Constants.quickRestoreList.isEmpty()){
                    Intent intent = new Intent(QuickRestoreActivity.this, DownloadingActivity.class);
                    // The files to restore are not put in the intent, only these two extras; the
                    // selection stays in Constants.quickRestoreList.
                    intent.putExtra("RestoreType","Quick");
                    intent.putExtra("FileCode", "");
                    startActivity(intent);
            } else {
                Toast.makeText(this, "No Item Selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the shared cloud lists with the keys and models CloudFragment gives them, so the screen
     * also lists the cloud when opened from the notification before the Cloud tab.
     */
    private void listCloud() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Objects live under a per-user prefix: the uid for anonymous accounts, otherwise the
        // email, followed by a slash.
        String prefix = (user.isAnonymous() ? user.getUid() : user.getEmail()) + "/";
        // Listing is asynchronous; the success callback rebuilds the lists and the error callback
        // only logs.
        Amplify.Storage.list(prefix, result -> {
            // Each folder's shared list: images and videos hold RestoreModels, the rest
            // CloudUploadedDataModels.
            HashMap<String, ArrayList<RestoreModel>> media = new HashMap<>();
            media.put("Images", Constants.listOfCloudAllImages);
            media.put("Videos", Constants.listOfCloudAllVideos);
            HashMap<String, ArrayList<CloudUploadedDataModel>> files = new HashMap<>();
            files.put("Audios", Constants.listOfCloudAllAudios);
            files.put("Documents", Constants.listOfCloudAllDocuments);
            files.put("Apps", Constants.listOfCloudAllApps);
            files.put("Contacts", Constants.listOfCloudAllContacts);
            // Clearing first means a repeated listing replaces the earlier contents instead of
            // appending duplicates.
            media.values().forEach(ArrayList::clear);
            files.values().forEach(ArrayList::clear);
            for (StorageItem item : result.getItems()) {
                // The folder is the first segment after the prefix, so key uid/Videos/clip.mp4
                // gives Videos; keys in other folders match neither map and are skipped.
                String folder = item.getKey().substring(prefix.length()).split("/")[0];
                if (media.containsKey(folder)) {
                    media.get(folder).add(new RestoreModel(item.getKey(), folder, item.getSize(), false));
                } else if (files.containsKey(folder)) {
                    files.get(folder).add(new CloudUploadedDataModel(item.getKey(), item.getSize()));
                }
            }
            // android.os.AsyncTask must be executed from the main thread, so the start is posted
            // there; the name resolves to the inner class, which extends it.
            runOnUiThread(() -> new AsyncTask().execute());
        }, error -> Log.e(TAG, "listCloud failure", error));
    }

    /**
     * The pre and post hooks run on the main thread, which is why the button's visibility is
     * changed only there.
     */
    public class AsyncTask extends android.os.AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            addInList();
            return null;
        }

        @Override
        protected void onPreExecute() {
            binding.confirmRestoreButton.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            binding.confirmRestoreButton.setVisibility(View.VISIBLE);
            super.onPostExecute(unused);
        }
    }

    /**
     * Builds the full selection from the six shared lists category by category, then publishes it;
     * rows and view updates are posted to the main thread because this runs on the worker thread.
     */
    private void addInList() {

        // After the clear, each size check below compares the count of files added so far with a
        // running total that includes the next category; with 3 images and 2 videos the first two
        // checks read 0 <= 3, then 3 <= 5.
        listOfQuickRestore.clear();
        // The rows are built here and handed to the adapter's list on the main thread.
        ArrayList<QuickBackupModel> rows = new ArrayList<>();

        if(listOfQuickRestore.size()<= Constants.listOfCloudAllImages.size()){
            addImagesInList();
            // Each row starts checked with its category's file count, matching the files just
            // added, so the first tap on it in onitemclick removes them.
            rows.add(new QuickBackupModel(getResources().getString(R.string.image_text), Constants.listOfCloudAllImages.size(),true, R.drawable.image_icon));
        }


        if(listOfQuickRestore.size()<= Constants.listOfCloudAllImages.size()+Constants.listOfCloudAllVideos.size()){
            addVideosInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.video_text),Constants.listOfCloudAllVideos.size(),true, R.drawable.video_icon));
        }


        if(listOfQuickRestore.size()<=Constants.listOfCloudAllImages.size()+Constants.listOfCloudAllVideos.size()+Constants.listOfCloudAllAudios.size()){
            addAudiosInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.audio_text),Constants.listOfCloudAllAudios.size(),true, R.drawable.audio_icon));
        }


        if(listOfQuickRestore.size()<=Constants.listOfCloudAllImages.size()+Constants.listOfCloudAllVideos.size()+Constants.listOfCloudAllAudios.size()+Constants.listOfCloudAllDocuments.size()){
            addDocumentsInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.document_text),Constants.listOfCloudAllDocuments.size(),true, R.drawable.document_icon));
        }


        if(listOfQuickRestore.size()<=Constants.listOfCloudAllImages.size()+Constants.listOfCloudAllVideos.size()+Constants.listOfCloudAllAudios.size()+Constants.listOfCloudAllDocuments.size()+Constants.listOfCloudAllApps.size()){
            addAppsInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.app_text),Constants.listOfCloudAllApps.size(),true, R.drawable.apps_icon));
        }


        if(listOfQuickRestore.size()<=Constants.listOfCloudAllImages.size()+Constants.listOfCloudAllVideos.size()+Constants.listOfCloudAllAudios.size()+Constants.listOfCloudAllDocuments.size()+Constants.listOfCloudAllApps.size()+Constants.listOfCloudAllContacts.size()){
            addContactsInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.contact_text),Constants.listOfCloudAllContacts.size(),true, R.drawable.contacts_icon));
        }


        // Publishes the list by reference, so later adds and removes in onitemclick are seen
        // through Constants.quickRestoreList.
        Constants.quickRestoreList = listOfQuickRestore;
        loadingBar.dismiss();

        // Sum in bytes over all selected files; a long keeps large totals from overflowing an int.
        for (int i=0; i<listOfQuickRestore.size(); i++){
            totalSize+=listOfQuickRestore.get(i).getSize();
        }
        // Progress is a tenth of the total: 5000 bytes gives 500 against a max of 5000.
        int progress = (int) (totalSize / 100f * 10f);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudInfoList.addAll(rows);
                // notifyDataSetChanged redraws every row at once, since all six rows arrive
                // together.
                quickRestoreAdapter.notifyDataSetChanged();
                binding.circularSeekBar.setCircleColor(Color.parseColor("#FE9F0F"));
                binding.circularSeekBar.setCircleProgressColor(Color.parseColor("#FF0386FF"));
                binding.circularSeekBar.setPointerColor(Color.parseColor("#FF0386FF"));
                binding.circularSeekBar.setMax(totalSize);
                binding.circularSeekBar.setProgress(progress);

                binding.confirmRestoreButton.setVisibility(View.VISIBLE);

                // Units step up by 1024 and each level overwrites the text of the one before, so
                // only the largest fitting unit shows. The first step is integer division, so 1536
                // bytes gives 1 KB, while the later float divisions keep fractions: 1572864 bytes
                // shows 1.5 MB.
                if (totalSize>=1024L){
                    float sizeInKb = (totalSize/1024L);
                    // Prints at most two decimals and drops trailing zeros, so 1.5 prints as 1.5
                    // and 2.0 as 2.
                    DecimalFormat df = new DecimalFormat("####.##");
                    binding.selectdDataSize.setText(df.format(sizeInKb)+" KB");

                    if (sizeInKb>=1024){
                        float sizeInMb = (sizeInKb/1024);
                        binding.selectdDataSize.setText(df.format(sizeInMb)+" MB");

                        if (sizeInMb>=1024){
                            float sizeInGb = (sizeInMb/1024);
                            binding.selectdDataSize.setText(df.format(sizeInGb)+" GB");

                            if (sizeInGb>=1024){
                                float sizeInTb = (sizeInGb/1024);
                                binding.selectdDataSize.setText(df.format(sizeInTb)+" TB");
                            }
                        }
                    }
                }else {
                    // Below 1024 the raw byte count is shown with a B suffix.
                    DecimalFormat df = new DecimalFormat("####.##");
                    binding.selectdDataSize.setText(df.format(totalSize)+" B");
                }
            }
        });
    }

    /**
     * Appends every image in the shared list as a new RestoreModel labelled Images; calling it
     * twice adds each file twice, so it is called only after a clear or when the Images row was
     * unchecked.
     */
    private void addImagesInList() {
        for (int i=0; i< Constants.listOfCloudAllImages.size(); i++){
            String path = Constants.listOfCloudAllImages.get(i).getPath();
            long size = Constants.listOfCloudAllImages.get(i).getSize();

            listOfQuickRestore.add(new RestoreModel(path,"Images",size,false));
        }
    }

    /**
     * Same as addImagesInList for the Videos list, labelled Videos.
     */
    private void addVideosInList() {
        for (int i=0; i< Constants.listOfCloudAllVideos.size(); i++){
            String path = Constants.listOfCloudAllVideos.get(i).getPath();
            long size = Constants.listOfCloudAllVideos.get(i).getSize();

            listOfQuickRestore.add(new RestoreModel(path,"Videos",size,false));
        }
    }

    /**
     * Audios, documents, apps and contacts come from CloudUploadedDataModel lists, read through
     * the same getPath and getSize calls.
     */
    private void addAudiosInList() {
        for (int i=0; i< Constants.listOfCloudAllAudios.size(); i++){
            String path = Constants.listOfCloudAllAudios.get(i).getPath();
            long size = Constants.listOfCloudAllAudios.get(i).getSize();

            listOfQuickRestore.add(new RestoreModel(path,"Audios",size,false));
        }
    }

    private void addDocumentsInList() {
        for (int i=0; i< Constants.listOfCloudAllDocuments.size(); i++){
            String path = Constants.listOfCloudAllDocuments.get(i).getPath();
            long size = Constants.listOfCloudAllDocuments.get(i).getSize();

            listOfQuickRestore.add(new RestoreModel(path,"Documents",size,false));
        }
    }

    private void addAppsInList() {
        for (int i=0; i< Constants.listOfCloudAllApps.size(); i++){
            String path = Constants.listOfCloudAllApps.get(i).getPath();
            long size = Constants.listOfCloudAllApps.get(i).getSize();

            listOfQuickRestore.add(new RestoreModel(path,"Apps",size,false));
        }
    }

    /**
     * Contacts are labelled Contacts here, but onitemclick removes them by a .vcf path match
     * rather than against this list.
     */
    private void addContactsInList() {
        for (int i=0; i< Constants.listOfCloudAllContacts.size(); i++){
            String path = Constants.listOfCloudAllContacts.get(i).getPath();
            long size = Constants.listOfCloudAllContacts.get(i).getSize();

            listOfQuickRestore.add(new RestoreModel(path,"Contacts",size,false));
        }
    }

    /**
     * Toggles one category row: a checked row has its files removed from the selection, an
     * unchecked one has them appended, then the total, seek bar and size text are recomputed from
     * scratch and only that row is redrawn.
     */
    @Override
    public void onitemclick(int pos) {
        boolean check = cloudInfoList.get(pos).isChecked();
        // Rows are told apart by their display text, compared with the same string resources used
        // to create them in addInList.
        String type = cloudInfoList.get(pos).getName();

        if (check){
            cloudInfoList.get(pos).setChecked(false);

            // Removal is by path, so any selected file whose path equals one in the image list is
            // dropped, whatever folder label it carries.
            if (type.equals(getResources().getString(R.string.image_text))){

                for (int i=0; i< Constants.listOfCloudAllImages.size(); i++){
                    String filePath = Constants.listOfCloudAllImages.get(i).getPath();

                    for (int j=0; j<listOfQuickRestore.size(); j++){
                        if (listOfQuickRestore.get(j).getPath().equals(filePath)){
                            listOfQuickRestore.remove(j);
                        }
                    }
                }

            }else if (type.equals(getResources().getString(R.string.video_text))){

                for (int i=0; i< Constants.listOfCloudAllVideos.size(); i++){
                    String filePath = Constants.listOfCloudAllVideos.get(i).getPath();

                    for (int j=0; j<listOfQuickRestore.size(); j++){
                        if (listOfQuickRestore.get(j).getPath().equals(filePath)){
                            listOfQuickRestore.remove(j);
                        }
                    }
                }

            }else if (type.equals(getResources().getString(R.string.audio_text))){

                for (int i=0; i< Constants.listOfCloudAllAudios.size(); i++){
                    String filePath = Constants.listOfCloudAllAudios.get(i).getPath();

                    for (int j=0; j<listOfQuickRestore.size(); j++){
                        if (listOfQuickRestore.get(j).getPath().equals(filePath)){
                            listOfQuickRestore.remove(j);
                        }
                    }
                }

            }else if (type.equals(getResources().getString(R.string.document_text))){

                for (int i=0; i< Constants.listOfCloudAllDocuments.size(); i++){
                    String filePath = Constants.listOfCloudAllDocuments.get(i).getPath();

                    for (int j=0; j<listOfQuickRestore.size(); j++){
                        if (listOfQuickRestore.get(j).getPath().equals(filePath)){
                            listOfQuickRestore.remove(j);
                        }
                    }
                }

            }else if (type.equals(getResources().getString(R.string.app_text))){

                for (int i=0; i< Constants.listOfCloudAllApps.size(); i++){
                    String filePath = Constants.listOfCloudAllApps.get(i).getPath();

                    for (int j=0; j<listOfQuickRestore.size(); j++){
                        if (listOfQuickRestore.get(j).getPath().equals(filePath)){
                            listOfQuickRestore.remove(j);
                        }
                    }
                }

            }else if (type.equals(getResources().getString(R.string.contact_text))){

                // Contacts are matched by a .vcf substring in the path, not against the contacts
                // list, so any selected file whose path contains .vcf is removed.
                for (int i=0; i<listOfQuickRestore.size(); i++){
                    String filePath = listOfQuickRestore.get(i).getPath();
                    if (filePath.contains(".vcf")){
                        listOfQuickRestore.remove(i);
                        // stay on the index so the element shifted into it is checked too
                        i--;
                    }
                }
            }
        } else {
            // Appends the category's files again, now at the end of the selection; they were
            // removed when the row was unchecked.
            cloudInfoList.get(pos).setChecked(true);

            if (type.equals(getResources().getString(R.string.image_text))){
                addImagesInList();
            }else if (type.equals(getResources().getString(R.string.video_text))){
                addVideosInList();
            }else if (type.equals(getResources().getString(R.string.audio_text))){
                addAudiosInList();
            }else if (type.equals(getResources().getString(R.string.document_text))){
                addDocumentsInList();
            }else if (type.equals(getResources().getString(R.string.app_text))){
                addAppsInList();
            }else if (type.equals(getResources().getString(R.string.contact_text))){
                addContactsInList();
            }
        }

        // Starts from zero so the total reflects only what is selected now.
        totalSize = 0;
        for (int i=0; i<listOfQuickRestore.size(); i++){
            totalSize +=listOfQuickRestore.get(i).getSize();
        }

        int progress = (int) (totalSize / 100f * 10f);
        binding.circularSeekBar.setMax(totalSize);
        binding.circularSeekBar.setProgress(progress);

        // Same unit steps as addInList but stopping at GB; the first step again divides integers,
        // so 2047 bytes shows 1 KB.
        if (totalSize>=1024){
            float sizeInKb = (totalSize/1024);
            DecimalFormat df = new DecimalFormat("####.##");
            binding.selectdDataSize.setText(df.format(sizeInKb)+" KB");

            if (sizeInKb>=1024){
                float sizeInMb = (sizeInKb/1024);
                binding.selectdDataSize.setText(df.format(sizeInMb)+" MB");

                if (sizeInMb>=1024){
                    float sizeInGb = (sizeInMb/1024);
                    binding.selectdDataSize.setText(df.format(sizeInGb)+" GB");
                }
            }
        }else binding.selectdDataSize.setText(totalSize+" B");

        // An empty selection shows a bare 0 instead of 0 B.
        if (totalSize==0){
            binding.selectdDataSize.setText("0");
        }
        // Only the tapped row is rebound, to show its new checked state.
        quickRestoreAdapter.notifyItemChanged(pos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(MyReceiver);
    }
}
