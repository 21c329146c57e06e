/*
 * Restores files from cloud storage through Amplify Storage, either as a list of backed-up items
 * or as one shared zip. The RestoreType extra picks the source: "Quick" copies
 * Constants.quickRestoreList, while "Single" and "WhatsApp" copy Constants.restoreList. All three
 * go through restoreData, which resolves the remote key prefix and the local folder before
 * downloadFile walks the list one item at a time. "FileSharing" instead fetches
 * FileSharing/<code>.zip, unzips it beside itself and deletes the archive. The cancel button and
 * back both open cancelDialog, whose yes, like each completion dialog's Done, finishes with
 * RESULT_OK.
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
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivityDowloadingBinding;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.NetworkReceiver;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadingActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    ActivityDowloadingBinding binding;
    FirebaseAuth firebaseAuth;
    Intent intent;
    /**
     * Index of the next item in completeRestoreList. It advances only in a success or error
     * callback, so downloads run strictly in sequence.
     */
    int count;
    /**
     * The remote prefix: the user's email, or the uid for an anonymous user. WhatsApp restores add
     * "/WhatsApp".
     */
    String key;
    /**
     * The local base folder. It ends with a slash, so the folder name is appended directly.
     */
    String downloadPath;
    String userEmail;
    String userName;
    String restoreType;
    boolean guestUser;
    /**
     * Taken from the FileCode extra. It names both the remote zip and the local zip.
     */
    String zipFileCode;
    /**
     * A separate list holding the same model references. Clearing it on cancel leaves the
     * Constants lists unchanged.
     */
    ArrayList<RestoreModel> completeRestoreList = new ArrayList<>();
    /**
     * Set by the cancel dialog. It stops the completion dialog from appearing once the chain runs
     * out of items, and a receive's zip from being extracted.
     */
    boolean cancel = false;

    private BroadcastReceiver MyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDowloadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Glide.with(DownloadingActivity.this).load(R.drawable.download_animation).into(binding.animation);

        MyReceiver = new NetworkReceiver();
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //Get intent
        intent = getIntent();
        restoreType = intent.getStringExtra("RestoreType");
        zipFileCode = intent.getStringExtra("FileCode");

        //Start restore according to type
        completeRestoreList.clear();
        // restoreType must not be null. An unrecognised value starts no transfer, leaving only the
        // cancel button.
        if(restoreType.equals("Quick")){
            completeRestoreList.addAll(Constants.quickRestoreList);
            restoreData();
        }else if(restoreType.equals("Single")){
            completeRestoreList.addAll(Constants.restoreList);
            restoreData();
        }else if(restoreType.equals("WhatsApp")){
            completeRestoreList.addAll(Constants.restoreList);
            restoreData();
        }else if(restoreType.equals("FileSharing")){
            downloadZipFile();
        }

        binding.cancel.setOnClickListener(v ->{
            cancelDialog();
        });
    }

    private void restoreData(){
        //Firebase Initialization and doing checks
        firebaseAuth = FirebaseAuth.getInstance();
        // With no signed-in user, userEmail and userName stay null.
        if (firebaseAuth.getCurrentUser() != null) {
            guestUser = firebaseAuth.getCurrentUser().isAnonymous();
            if (guestUser) {
                // An anonymous user has no email, so the uid serves as the storage prefix.
                userEmail = firebaseAuth.getCurrentUser().getUid();
                userName = "Guest";
            } else {
                userEmail = firebaseAuth.getCurrentUser().getEmail();
                userName = firebaseAuth.getCurrentUser().getDisplayName();
            }
        }
        if(restoreType.equals("WhatsApp")){
            key = userEmail+"/WhatsApp";
            downloadPath = Environment.getExternalStorageDirectory() + "/Cloud Backup/WhatsApp/";
        }else {
            key = userEmail;
            downloadPath = Environment.getExternalStorageDirectory()+ "/Cloud Backup/Restore/";
        }
        // The Handler is created on the UI thread in onCreate, so the first download starts there
        // two seconds later. The cancel button appears only at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.cancel.setVisibility(View.VISIBLE);
                downloadFile(key, downloadPath);
            }
        }, 2000);
    }

    private void downloadFile(String key, String downloadPath) {
        if (count < completeRestoreList.size()) {
            String folderName = completeRestoreList.get(count).getFolderName();
            File file = new File(completeRestoreList.get(count).getPath());
            // Evaluated left to right, so the int addition happens before the concatenation. With
            // count 0 and five items, the text reads "1/5".
            binding.downloadstatus.setText(count + 1 + "/" + completeRestoreList.size());
            Amplify.Storage.downloadFile(key + "/" + folderName + "/" + file.getName(),
                    new File(downloadPath + folderName + "/" +file.getName()), StorageDownloadFileOptions.defaultInstance(),
                    progress -> {
                        runOnUiThread(() -> {
                            binding.fileName.setText(file.getName());
                            // The byte totals are cast to int for the ProgressBar.
                            binding.progressBar.setMax((int) progress.getTotalBytes());
                            binding.progressBar.setProgress((int) progress.getCurrentBytes());
                            double per = (float) progress.getCurrentBytes() / (float) progress.getTotalBytes() * 100;
                            binding.percentage.setText((int) per + "%");
                        });
                    },
                    success -> runOnUiThread(() -> {
                        // count is changed and the next call made on the UI thread, so count and
                        // the list are touched from one thread.
                        count++;
                        downloadFile(key, downloadPath);
                    }),
                    error -> {
                        Log.e(TAG, "Download FailurecompleteRestore", error);
                        // A file that fails is passed over, so the rest still come.
                        runOnUiThread(() -> {
                            count++;
                            downloadFile(key, downloadPath);
                        });
                    }
            );
        }else {
            // After the cancel dialog's yes, the list is empty and the activity is finishing, so a
            // callback still arriving ends here with no dialog.
            if (!isFinishing() && !isDestroyed()){
                if (!cancel){
                    completedDialog();
                }
            }
        }
    }

    /**
     * Not cancelable. Done sends RESULT_OK with the launching intent back to the caller.
     */
    private void completedDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.completed_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ImageView imageView = dialog.findViewById(R.id.completedAnimation);
        TextView textView = dialog.findViewById(R.id.text);
        Glide.with(DownloadingActivity.this).load(R.drawable.completed_animation).into(imageView);
        textView.setText(getString(R.string.downloadingCompletedCloud_text));

        dialog.findViewById(R.id.Done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult( Activity.RESULT_OK,intent);
                finish();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The text depends on whether a zip receive or a list restore is running. No just closes the
     * dialog and lets the transfer continue.
     */
    private void cancelDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_cancel);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ImageView imageView = dialog.findViewById(R.id.permissionAnimation);
        TextView textView = dialog.findViewById(R.id.textDialog);
        if (restoreType.equals("FileSharing")){
            textView.setText(getString(R.string.cancelProcessDownloadFileSharing_text));
        }else
        textView.setText(getString(R.string.cancelProcessDownload_text));

        Glide.with(DownloadingActivity.this).load(R.drawable.cancel_animation).into(imageView);
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.yes).setOnClickListener(v-> {
                // Emptying the list makes the chain's next downloadFile call take the else branch.
                completeRestoreList.clear();
                cancel = true;
                // Cancelling reports RESULT_OK as well, the same as finishing normally.
                setResult( Activity.RESULT_OK,intent);
                finish();
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(MyReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks through the cancel dialog first.
        cancelDialog();
    }

    /**
     * For the code "abc123", downloads "FileSharing/abc123.zip" into external storage at "Cloud
     * Backup/File Sharing/abc123.zip".
     */
    private void downloadZipFile(){
        Amplify.Storage.downloadFile("FileSharing/"+zipFileCode+".zip",
                new File(Environment.getExternalStorageDirectory() + "/Cloud Backup/File Sharing/" + zipFileCode+".zip"),
                StorageDownloadFileOptions.defaultInstance(),
                progress -> {
                    runOnUiThread(() -> {
                        binding.fileName.setText(getResources().getString(R.string.downloadDialog_text));
                        binding.progressBar.setMax((int) progress.getTotalBytes());
                        binding.progressBar.setProgress((int) progress.getCurrentBytes());
                        // Casting to float before dividing avoids integer division. For
                        // example, 30 of 120 bytes gives 25%.
                        float per = (float) progress.getCurrentBytes() / (float) progress.getTotalBytes() * 100;
                        binding.percentage.setText((int) per + "%");
                    });

                },
                success -> {
                    // A receive stopped by the cancel dialog keeps nothing.
                    if (cancel) {
                        success.getFile().delete();
                        return;
                    }
                    // View changes from this callback go through runOnUiThread.
                    runOnUiThread(() -> binding.fileName.setText(getResources().getString(R.string.finalizing_text)));
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cloud Backup/File Sharing/";
                    File mFolder = new File(path);
                    if (mFolder.length()>0){
                    // This code's zip is extracted into that folder. It is deleted, and the
                    // completion dialog shown, only when its extraction succeeds.
                    for (File mFile : mFolder.listFiles()) {
                        if (mFile.getName().equals(zipFileCode + ".zip")) {
                            if (unzipFile(mFile, mFolder)){
                                // The dialog is posted to the UI thread before the archive is
                                // deleted.
                                runOnUiThread(this::zipDownloadCompletedDialog);
                                mFile.delete();
                            }
                        }
                    }}
                },
                error -> {
                    // A failed download closes the screen with RESULT_OK and shows the toast "No
                    // Such File Exists".
                    setResult( Activity.RESULT_OK,intent);
                    finish();
                    runOnUiThread(() -> Toast.makeText(DownloadingActivity.this, "No Such File Exists", Toast.LENGTH_SHORT).show());
                    Log.e(TAG, "Download FailurecompleteRestore", error);
                }
        );
    }

    /**
     * Works like completedDialog, but this one can be dismissed with back and shows
     * completed_text.
     */
    private void zipDownloadCompletedDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.completed_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ImageView imageView = dialog.findViewById(R.id.completedAnimation);
        TextView textView = dialog.findViewById(R.id.text);
        Glide.with(DownloadingActivity.this).load(R.drawable.completed_animation).into(imageView);
        textView.setText(getString(R.string.completed_text));

        dialog.findViewById(R.id.Done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult( Activity.RESULT_OK,intent);
                finish();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Returns true once every entry has been handled, even if some were skipped. Any exception
     * returns false, and files already written stay on disk. Directories are created with mkdirs
     * as needed.
     */
    public boolean unzipFile(File source, File destination) {
        ZipFile zipFile = null;
        try {
            int BUFFER = 1024;
            //if destination folder or directory is not present this will create
            destination.mkdirs();
            zipFile = new ZipFile(source);
            Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
            // Process each entry
            while (zipFileEntries.hasMoreElements())
            {
                // grab a zip file entry
                ZipEntry entry = zipFileEntries.nextElement();
                String currentEntry = entry.getName();
                File destFile = new File(destination, currentEntry);
                // skip entries that would land outside the destination folder
                if (!destFile.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
                    continue;
                }
                File destinationParent = destFile.getParentFile();
                if (destinationParent!=null && !destinationParent.exists()){
                    destinationParent.mkdirs();
                }
                // write out file entries; directories come from their parents
                if (!entry.isDirectory())
                {
                    int currentByte;
                    // establish buffer for writing file
                    byte data[] = new byte[BUFFER];

                    // write the current file to the destination; both streams close even on an error
                    try (BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
                         BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(destFile), BUFFER)) {
                        // read and write until last byte is encountered
                        while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
                            dest.write(data, 0, currentByte);
                        }
                        dest.flush();
                    }
                }

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "unzipFile: "+e.getMessage());
            return false;
        } finally {
            // Runs on success and on failure, so the archive handle is released before the caller
            // deletes the zip.
            if (zipFile!=null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
