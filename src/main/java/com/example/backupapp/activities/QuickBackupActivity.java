/*
 * Shows a quick-backup summary that selects every image, video, audio, document, app and contact
 * at once, then lets the user untick whole categories before uploading. onCreate reads the cloud
 * quota from the launching intent, shows the free space and the used percentage, and starts a
 * background task that runs addInList. That task copies each category from the Constants lists
 * into listOfQuickBackup, writes the contacts to a vCard file, sums the sizes against the free
 * space, and publishes the list as Constants.quickBackupList. Tapping a category row runs
 * onitemclick, which adds or removes that category's entries and redraws the gauge. The confirm
 * button opens UploadingActivity with BackupType "Quick" when the shared list is not empty.
 */
package com.example.backupapp.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.example.backupapp.R;
import com.example.backupapp.adapters.QuickBackupAdapter;
import com.example.backupapp.databinding.ActivityQuickBackupBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.ContactsModel;
import com.example.backupapp.models.QuickBackupModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.NetworkReceiver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The activity is its own OnClick listener: the adapter receives this, and row taps arrive in
 * onitemclick with the row position.
 */
public class QuickBackupActivity extends AppCompatActivity implements OnClick {
    String TAG = getClass().getSimpleName();
    ActivityQuickBackupBinding binding;
    QuickBackupAdapter quickBackupAdapter;

    /**
     * Per-category byte counters, each added to only by its matching add...InList method.
     */
    long sizeImages;
    long sizeVideos;
    long sizeAudios;
    long sizeDocuments;
    long sizeApps;
    long sizeContacts;
    /**
     * Sum of getSize() over listOfQuickBackup, in bytes. It is compared with freeSpace to choose
     * the gauge colors and whether the confirm button is shown.
     */
    long totalSize;
    /**
     * Read from the launching intent and treated as bytes, since the unit ladders divide by 1024
     * starting from bytes.
     */
    long cloudTotalSpace;
    long cloudUsedSpace;
    float freeSpace;

    Intent intent;

    ACProgressFlower loadingBar;

    /**
     * Holds one BackupModel per image, video, audio, document and app item, plus a single entry
     * for the generated contacts vCard.
     */
    ArrayList<BackupModel> listOfQuickBackup = new ArrayList<>();
    /**
     * The adapter's rows, one per category. They are only changed on the main thread, after the
     * background build.
     */
    ArrayList<QuickBackupModel> deviceInfoList = new ArrayList<>();

    ArrayList<ContactsModel> vcfListContacts = new ArrayList<>();
    private static final String VCF_DIRECTORY = "/Cloud Backup";
    /**
     * Public and static, so every onCreate replaces it; it points at Contacts.vcf in the app's
     * private files directory.
     */
    public static File vcfFile;

    private BroadcastReceiver MyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickBackupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The spinner stays on screen while the background task builds the list, and addInList
        // dismisses it at its end.
        loadingBar = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
        if (loadingBar != null)
            loadingBar.show();


        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // activity leaks the receiver.
        MyReceiver = new NetworkReceiver();
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        intent = getIntent();
        // Both extras default to 0 when the caller does not supply them.
        // Opened from the notification, without extras, it shows what MainActivity last loaded.
        cloudTotalSpace = intent.getLongExtra("CloudTotalSpace", Constants.totalSpace);
        cloudUsedSpace = intent.getLongExtra("CloudUsedSpace", Constants.usedSpace);

        // getFilesDir() is app-private internal storage, so no storage permission is involved, and
        // mkdirs also creates any missing parent folders.
        File folder = new File(getApplicationContext().getFilesDir() + VCF_DIRECTORY);
        if (!folder.exists())
            folder.mkdirs();
        vcfFile = new File(folder, "Contacts.vcf");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given deviceInfoList itself, so rows added to that list later appear once
        // the adapter is notified.
        quickBackupAdapter = new QuickBackupAdapter(this, deviceInfoList, this);
        binding.recyvlerView.setLayoutManager(layoutManager);
        binding.recyvlerView.setAdapter(quickBackupAdapter);

        // Checks the shared Constants.quickBackupList, which is the same object as
        // listOfQuickBackup once addInList has published it.
        binding.confirmBackupButton.setOnClickListener(v -> {

            if (!Constants.quickBackupList.isEmpty()) {
                Intent uploadIntent = new Intent(this, UploadingActivity.class);
                uploadIntent.putExtra("BackupType", "Quick");
                startActivity(uploadIntent);
            } else {
                Toast.makeText(this, "No Item Selected", Toast.LENGTH_SHORT).show();
            }

        });


        // freeSpace stays in bytes; only the displayed value is scaled
        freeSpace = cloudTotalSpace - cloudUsedSpace;
        // Example: total 17179869184 and used 5368709120 give 11811160064 free; dividing by 1024
        // three times gives 11, shown as "11 GB". Below 1024 bytes, or when used exceeds total,
        // the text is left as the layout set it.
        float availableSpace = freeSpace;
        if (availableSpace >= 1024) {
            availableSpace = availableSpace / 1024;
            binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(availableSpace) + " KB");
            if (availableSpace >= 1024) {
                availableSpace = availableSpace / 1024;
                binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(availableSpace) + " MB");
                if (availableSpace >= 1024) {
                    availableSpace = availableSpace / 1024;
                    binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(availableSpace) + " GB");
                    if (availableSpace >= 1024) {
                        availableSpace = availableSpace / 1024;
                        binding.availableStorageNumber.setText(new DecimalFormat("####.##").format(availableSpace) + " TB");
                    }
                }
            }
        }

        // Truncating cast: used 5 GB of 16 GB is 0.3125, so the bar shows 31. With both values 0
        // the float division gives NaN, which the int cast turns into 0.
        int cloudUsedStoragePercentage = (int) ((cloudUsedSpace / (float) cloudTotalSpace) * 100);
        binding.progressBarCloud.setMax(100);
        binding.progressBarCloud.setProgress(cloudUsedStoragePercentage);

        // This name resolves to the inner class below, not to android.os.AsyncTask, so execute()
        // runs addInList on a background thread.
        AsyncTask asyncTask = new AsyncTask();
        asyncTask.execute();

    }

    /**
     * Runs on the AsyncTask's background thread. It fills listOfQuickBackup from every category in
     * a fixed order (images, videos, audios, documents, apps, contacts), with one ticked adapter
     * row per category. It then sums the sizes into totalSize and posts the gauge, label and row
     * updates to the main thread.
     */
    private void addInList() {

        listOfQuickBackup.clear();
        // The rows are built here and handed to the adapter's list on the main thread.
        ArrayList<QuickBackupModel> rows = new ArrayList<>();

        if (listOfQuickBackup.size() <= Constants.listOfAllImages.size()) {
            addImagesInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.image_text),
                    Constants.listOfAllImages.size(), true, R.drawable.image_icon));
        }
        if (listOfQuickBackup.size() <= Constants.listOfAllImages.size() + Constants.listOfAllVideos.size()) {
            addVideosInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.video_text),
                    Constants.listOfAllVideos.size(), true, R.drawable.video_icon));
        }
        if (listOfQuickBackup.size() <= Constants.listOfAllImages.size() + Constants.listOfAllVideos.size()
                + Constants.listOfAllAudios.size()) {
            addAudiosInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.audio_text),
                    Constants.listOfAllAudios.size(), true, R.drawable.audio_icon));
        }
        if (listOfQuickBackup.size() <= Constants.listOfAllImages.size() + Constants.listOfAllVideos.size()
                + Constants.listOfAllAudios.size() + Constants.listOfAllDocuments.size()) {
            addDocumentsInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.document_text),
                    Constants.listOfAllDocuments.size(), true, R.drawable.document_icon));
        }

        if (listOfQuickBackup.size() <= Constants.listOfAllImages.size() + Constants.listOfAllVideos.size()
                + Constants.listOfAllAudios.size() + Constants.listOfAllDocuments.size() + Constants.listOfAllApps.size()) {
            addAppsInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.app_text),
                    Constants.listOfAllApps.size(), true, R.drawable.apps_icon));
        }
        if (listOfQuickBackup.size() <= Constants.listOfAllImages.size() + Constants.listOfAllVideos.size()
                + Constants.listOfAllAudios.size() + Constants.listOfAllDocuments.size() + Constants.listOfAllApps.size()
                + Constants.listOfAllContacts.size()) {
            addContactsInList();
            rows.add(new QuickBackupModel(getResources().getString(R.string.contact_text),
                    Constants.listOfAllContacts.size(), true, R.drawable.contacts_icon));
        }

        // totalSize is only at its field default of 0 here because addInList runs once per
        // activity instance. The sum includes the vCard file's length as written just above.
        for (int i = 0; i < listOfQuickBackup.size(); i++) {
            totalSize = totalSize + (listOfQuickBackup.get(i).getSize());
        }


        // Views may only be touched on the main thread, so the gauge, button and size label are
        // updated through runOnUiThread instead of directly from this background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Strictly less: a selection exactly equal to the free space takes the red branch
                // and hides the confirm button.
                if (totalSize < freeSpace) {
                    binding.circularSeekBar.setCircleColor(Color.parseColor("#FE9F0F"));
                    binding.circularSeekBar.setCircleProgressColor(Color.parseColor("#FF0386FF"));
                    binding.circularSeekBar.setPointerColor(Color.parseColor("#FF0386FF"));
                    // The gauge is scaled in bytes of free space. Example: 2 GB selected against 8
                    // GB free fills a quarter of the circle.
                    binding.circularSeekBar.setMax(freeSpace);
                    binding.circularSeekBar.setProgress(totalSize);
                    binding.confirmBackupButton.setVisibility(View.VISIBLE);
                } else {
                    binding.circularSeekBar.setCircleColor(Color.parseColor("#FF1313"));
                    binding.circularSeekBar.setCircleProgressColor(Color.parseColor("#FF1313"));
                    binding.circularSeekBar.setPointerColor(Color.parseColor("#FF1313"));
                    binding.circularSeekBar.setMax(100);
                    binding.circularSeekBar.setProgress(100);
                    binding.confirmBackupButton.setVisibility(View.GONE);
                }

                // Example: 3221225472 bytes gives 3145728 KB, then 3072 MB, then "3 GB". "####.##"
                // keeps at most two decimals and drops trailing zeros.
                if (totalSize >= 1024) {
                    float selectedData = totalSize / 1024f;
                    binding.selectdDataSize.setText(new DecimalFormat("####.##").format(selectedData) + " KB");
                    if (selectedData >= 1024) {
                        selectedData = selectedData / 1024;
                        binding.selectdDataSize.setText(new DecimalFormat("####.##").format(selectedData) + " MB");
                        if (selectedData >= 1024) {
                            binding.selectdDataSize.setText(new DecimalFormat("####.##").format(selectedData / 1024) + " GB");
                        }
                    }
                }
            }
        });

        binding.recyvlerView.post(new Runnable() {
            public void run() {
                deviceInfoList.addAll(rows);
                quickBackupAdapter.notifyDataSetChanged();
            }
        });


        // Assigns the same object, not a copy, so later ticks and unticks in onitemclick change
        // what the confirm button checks.
        Constants.quickBackupList = listOfQuickBackup;

        loadingBar.dismiss();
    }


    /**
     * Named AsyncTask, so it names its parent android.os.AsyncTask in full. Only doInBackground
     * does work; the other two overrides just call super.
     */
    public class AsyncTask extends android.os.AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            addInList();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }


    /**
     * Appends one BackupModel per entry of Constants.listOfAllImages, in list order, carrying its
     * path, name, folder name, size and checked flag, with null as the last argument. It is called
     * once by addInList and again each time the image row is ticked.
     */
    private void addImagesInList() {
        ArrayList<Long> sizelist = new ArrayList<>();

        for (int i = 0; i < Constants.listOfAllImages.size(); i++) {
            String path = Constants.listOfAllImages.get(i).getPath();
            String name = Constants.listOfAllImages.get(i).getName();
            String folderName = Constants.listOfAllImages.get(i).getFolderName();
            long fileSize = Constants.listOfAllImages.get(i).getSize();
            boolean isChecked = Constants.listOfAllImages.get(i).isChecked();


            listOfQuickBackup.add(new BackupModel(path, name, folderName, fileSize, isChecked, null));
            sizelist.add(fileSize);

            for (int j = 0; j < sizelist.size(); j++) {
                sizeImages += sizelist.get(i);
            }
        }
    }

    /**
     * Same copy as addImagesInList, over Constants.listOfAllVideos.
     */
    private void addVideosInList() {
        ArrayList<Long> sizelist = new ArrayList<>();

        for (int i = 0; i < Constants.listOfAllVideos.size(); i++) {
            String path = Constants.listOfAllVideos.get(i).getPath();
            String name = Constants.listOfAllVideos.get(i).getName();
            String folderName = Constants.listOfAllVideos.get(i).getFolderName();
            long fileSize = Constants.listOfAllVideos.get(i).getSize();
            boolean isChecked = Constants.listOfAllVideos.get(i).isChecked();


            listOfQuickBackup.add(new BackupModel(path, name, folderName, fileSize, isChecked, null));
            sizelist.add(fileSize);

            for (int j = 0; j < sizelist.size(); j++) {
                sizeVideos += sizelist.get(i);
            }
        }
    }

    /**
     * Same copy as addImagesInList, over Constants.listOfAllAudios.
     */
    private void addAudiosInList() {
        ArrayList<Long> sizelist = new ArrayList<>();

        for (int i = 0; i < Constants.listOfAllAudios.size(); i++) {
            String path = Constants.listOfAllAudios.get(i).getPath();
            String name = Constants.listOfAllAudios.get(i).getName();
            String folderName = Constants.listOfAllAudios.get(i).getFolderName();
            long fileSize = Constants.listOfAllAudios.get(i).getSize();
            boolean isChecked = Constants.listOfAllAudios.get(i).isChecked();


            listOfQuickBackup.add(new BackupModel(path, name, folderName, fileSize, isChecked, null));
            sizelist.add(fileSize);

            for (int j = 0; j < sizelist.size(); j++) {
                sizeAudios += sizelist.get(i);
            }
        }
    }

    /**
     * Same copy as addImagesInList, over Constants.listOfAllDocuments.
     */
    private void addDocumentsInList() {
        ArrayList<Long> sizelist = new ArrayList<>();


        for (int i = 0; i < Constants.listOfAllDocuments.size(); i++) {
            String path = Constants.listOfAllDocuments.get(i).getPath();
            String name = Constants.listOfAllDocuments.get(i).getName();
            String folderName = Constants.listOfAllDocuments.get(i).getFolderName();
            long fileSize = Constants.listOfAllDocuments.get(i).getSize();
            boolean isChecked = Constants.listOfAllDocuments.get(i).isChecked();


            listOfQuickBackup.add(new BackupModel(path, name, folderName, fileSize, isChecked, null));
            sizelist.add(fileSize);

            for (int j = 0; j < sizelist.size(); j++) {
                sizeDocuments += sizelist.get(i);
            }
        }
    }

    /**
     * Same copy as addImagesInList, over Constants.listOfAllApps.
     */
    private void addAppsInList() {
        ArrayList<Long> sizelist = new ArrayList<>();


        for (int i = 0; i < Constants.listOfAllApps.size(); i++) {
            String path = Constants.listOfAllApps.get(i).getPath();
            String name = Constants.listOfAllApps.get(i).getName();
            String folderName = Constants.listOfAllApps.get(i).getFolderName();
            long fileSize = Constants.listOfAllApps.get(i).getSize();
            boolean isChecked = Constants.listOfAllApps.get(i).isChecked();


            listOfQuickBackup.add(new BackupModel(path, name, folderName, fileSize, isChecked, null));
            sizelist.add(fileSize);

            for (int j = 0; j < sizelist.size(); j++) {
                sizeApps += sizelist.get(i);
            }
        }
    }

    /**
     * Rebuilds the contact list from Constants.listOfAllContacts, passing each entry's getPath()
     * and getName() to ContactsModel. It writes the list to vcfFile and adds one BackupModel for
     * the whole file, in folder "Contacts", rather than one entry per contact.
     */
    private void addContactsInList() {
        // A re-ticked category writes its cards afresh.
        vcfListContacts.clear();
        for (int i = 0; i < Constants.listOfAllContacts.size(); i++) {
            try {
                vcfListContacts.add(new ContactsModel(Constants.listOfAllContacts.get(i).getPath(),
                        Constants.listOfAllContacts.get(i).getName(), false));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Each call rewrites the file from the start with the contacts gathered so far, so
            // after the last pass it holds one card per contact.
            createVCF(vcfListContacts);
        }
        String path = vcfFile.getPath();
        String name = vcfFile.getName();
        // With no contacts createVCF never runs, so this is the length of whatever file already
        // exists, or 0 if there is none.
        long fileSize = vcfFile.length();
        boolean isChecked = false;
        listOfQuickBackup.add(new BackupModel(path, name, "Contacts", fileSize, isChecked, null));
    }


    /**
     * Writes one vCard 3.0 card per contact, using the model's getName() for FN and getNumber()
     * for TEL. IOException is only printed, so a failed write leaves the file partly written or
     * unchanged.
     */
    private void createVCF(ArrayList<ContactsModel> contactList) {
        try {
            // FileWriter(File) truncates any existing file and uses the platform default charset.
            FileWriter fw = new FileWriter(vcfFile);
            for (int i = 0; i < contactList.size(); i++) {
                // vCard lines end in CRLF, and each card must run from BEGIN to END for readers to
                // split the file into contacts.
                fw.write("BEGIN:VCARD\r\n");
                fw.write("VERSION:3.0\r\n");
                fw.write("FN:" + contactList.get(i).getName() + "\r\n");
                fw.write("TEL;TYPE=WORK,VOICE:" + contactList.get(i).getNumber() + "\r\n");
                fw.write("END:VCARD\r\n");
            }
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles one category row. Unticking removes that category's entries from listOfQuickBackup,
     * and ticking appends them again through the same add...InList method used at startup. Both
     * paths then recompute totalSize and redraw the gauge and label, so the row's name must match
     * one of the six string resources or only the checked flag changes.
     */
    @Override
    public void onitemclick(int position) {
        // position comes from the adapter and indexes deviceInfoList, which holds the rows in the
        // order addInList created them.
        boolean isChecked = deviceInfoList.get(position).isChecked();
        String name = deviceInfoList.get(position).getName();

        if (isChecked) {
            deviceInfoList.get(position).setChecked(false);
            if (name.equals(getResources().getString(R.string.image_text))) {
                for (int i = 0; i < Constants.listOfAllImages.size(); i++) {
                    String path = Constants.listOfAllImages.get(i).getPath();

                    // Entries are matched by path, so the category's Constants list must still
                    // hold the same paths that were copied in.
                    for (int j = 0; j < listOfQuickBackup.size(); j++) {
                        if (listOfQuickBackup.get(j).getPath().equals(path)) {
                            listOfQuickBackup.remove(j);
                        }
                    }
                }
            } else if (name.equals(getResources().getString(R.string.video_text))) {
                for (int i = 0; i < Constants.listOfAllVideos.size(); i++) {
                    String path = Constants.listOfAllVideos.get(i).getPath();

                    for (int j = 0; j < listOfQuickBackup.size(); j++) {
                        if (listOfQuickBackup.get(j).getPath().equals(path)) {
                            listOfQuickBackup.remove(j);
                        }
                    }
                }
            } else if (name.equals(getResources().getString(R.string.audio_text))) {
                for (int i = 0; i < Constants.listOfAllAudios.size(); i++) {
                    String path = Constants.listOfAllAudios.get(i).getPath();

                    for (int j = 0; j < listOfQuickBackup.size(); j++) {
                        if (listOfQuickBackup.get(j).getPath().equals(path)) {
                            listOfQuickBackup.remove(j);
                        }
                    }
                }
            } else if (name.equals(getResources().getString(R.string.document_text))) {
                for (int i = 0; i < Constants.listOfAllDocuments.size(); i++) {
                    String path = Constants.listOfAllDocuments.get(i).getPath();

                    for (int j = 0; j < listOfQuickBackup.size(); j++) {
                        if (listOfQuickBackup.get(j).getPath().equals(path)) {
                            listOfQuickBackup.remove(j);
                        }
                    }
                }

            } else if (name.equals(getResources().getString(R.string.app_text))) {
                for (int i = 0; i < Constants.listOfAllApps.size(); i++) {
                    String path = Constants.listOfAllApps.get(i).getPath();

                    for (int j = 0; j < listOfQuickBackup.size(); j++) {
                        if (listOfQuickBackup.get(j).getPath().equals(path)) {
                            listOfQuickBackup.remove(j);
                        }
                    }
                }
            } else if (name.equals(getResources().getString(R.string.contact_text))) {

                // The contacts entry has no counterpart in a Constants list, so it is found by
                // ".vcf" in its path instead.
                for (int i = 0; i < listOfQuickBackup.size(); i++) {
                    if (listOfQuickBackup.get(i).getPath().contains(".vcf")) {
                        listOfQuickBackup.remove(i);
                    }
                }
            }
        } else {
            // Ticking appends without clearing first. Only contacts rebuild their file; the other
            // categories append their items again after whatever is in the list.
            deviceInfoList.get(position).setChecked(true);

            if (name.equals(getResources().getString(R.string.image_text))) {
                addImagesInList();
            } else if (name.equals(getResources().getString(R.string.video_text))) {
                addVideosInList();
            } else if (name.equals(getResources().getString(R.string.audio_text))) {
                addAudiosInList();
            } else if (name.equals(getResources().getString(R.string.document_text))) {
                addDocumentsInList();
            } else if (name.equals(getResources().getString(R.string.app_text))) {
                addAppsInList();
            } else if (name.equals(getResources().getString(R.string.contact_text))) {
                addContactsInList();
            }
        }

        // Reset before summing, because totalSize still holds the previous selection's total.
        totalSize = 0;
        for (int i = 0; i < listOfQuickBackup.size(); i++) {
            totalSize = totalSize + (listOfQuickBackup.get(i).getSize());
        }
        // Same rule and colors as the startup update in addInList, applied directly because row
        // clicks already arrive on the main thread.
        if (totalSize < freeSpace) {
            binding.circularSeekBar.setCircleColor(Color.parseColor("#FE9F0F"));
            binding.circularSeekBar.setCircleProgressColor(Color.parseColor("#FF0386FF"));
            binding.circularSeekBar.setPointerColor(Color.parseColor("#FF0386FF"));
            binding.circularSeekBar.setMax(freeSpace);
            binding.circularSeekBar.setProgress(totalSize);
            binding.confirmBackupButton.setVisibility(View.VISIBLE);
        } else {
            binding.circularSeekBar.setCircleColor(Color.parseColor("#FF1313"));
            binding.circularSeekBar.setCircleProgressColor(Color.parseColor("#FF1313"));
            binding.circularSeekBar.setPointerColor(Color.parseColor("#FF1313"));
            binding.circularSeekBar.setMax(100);
            binding.circularSeekBar.setProgress(100);
            binding.confirmBackupButton.setVisibility(View.GONE);
        }

        if (totalSize >= 1024) {
            float selectedData = totalSize / 1024f;
            binding.selectdDataSize.setText(new DecimalFormat("####.##").format(selectedData) + " KB");
            if (selectedData >= 1024) {
                selectedData = selectedData / 1024;
                binding.selectdDataSize.setText(new DecimalFormat("####.##").format(selectedData) + " MB");
                if (selectedData >= 1024) {
                    binding.selectdDataSize.setText(new DecimalFormat("####.##").format(selectedData / 1024) + " GB");
                }
            }
        }

        // The unit ladder only writes text at 1024 bytes or more, so an empty selection needs its
        // own "0" to replace the previous label.
        if (totalSize == 0) {
            binding.selectdDataSize.setText("0");
        }


        // Only the toggled row is redrawn, which updates its checked state.
        quickBackupAdapter.notifyItemChanged(position);
    }

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {


        super.onDestroy();
        unregisterReceiver(MyReceiver);
    }
}
