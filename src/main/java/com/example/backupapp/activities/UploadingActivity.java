/*
 * The flow begins in onCreate. It takes the user key from the Firebase user (the uid for an
 * anonymous user, otherwise the email), copies the chosen list and asks for the quota. The profile
 * callback then starts either the one-by-one upload chain or the zip path on the UI thread.
 * uploadFile is called again from each upload callback, so count, spaceUsed and cancel are state
 * shared across those callbacks, and every pass checks cancel and the activity state first. When
 * the chain ends, hits the quota, or is cancelled after at least one file, spaceUsed is written
 * back through updateProfile.
 */
package com.example.backupapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.api.graphql.model.ModelMutation;
import com.amplifyframework.api.graphql.model.ModelQuery;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.BackupApp;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.databinding.ActivityUploadingBinding;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.utils.Constants;
import com.example.backupapp.utils.NetworkReceiver;
import com.google.firebase.auth.FirebaseAuth;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Backs up a list of device files one at a time to cloud storage, or zips them and uploads the
 * zip under a share code, showing progress throughout. Keys are "<userKey>/<folder>/<name>"
 * ("<userKey>/WhatsApp/..." for WhatsApp), images and videos also get a thumbnail under
 * ThumbnailImages / ThumbnailVideos, and a shared zip is "FileSharing/<code>.zip".
 */
public class UploadingActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    ActivityUploadingBinding binding;
    FirebaseAuth firebaseAuth;
    Intent intent;
    /**
     * Index of the next item in completeBackupList. It advances when an upload ends, landed or
     * failed, so uploads run strictly in sequence and a failed file doesn't stop the rest.
     */
    int count;
    /**
     * This is the storage prefix for the run. It is the user key, with "/WhatsApp" added for
     * WhatsApp backups, and it is set at the end of onCreate.
     */
    String key;
    /**
     * This holds the email, or the uid for an anonymous user. It serves as the BackupApp record id
     * and as the root of every storage key, and it stays null when nobody is signed in.
     */
    String userEmail;
    String userName;
    String backupType;
    boolean guestUser;
    String zipFileCode;
    /**
     * Quota and usage in bytes, parsed from the record. If the query has no data both stay 0, and
     * then every file meets the storage-full check, since any size is at least 0 - 0.
     */
    long totalSpace;
    long spaceUsed;
    ArrayList<BackupModel> completeBackupList = new ArrayList<>();
    /**
     * Set by the cancel dialog. It stops the chain before the next file.
     */
    boolean cancel = false;

    private BroadcastReceiver MyReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Glide.with(UploadingActivity.this).load(R.drawable.upload_animation).into(binding.animation);

        MyReceiver = new NetworkReceiver();
        // The receiver is registered here and unregistered in onDestroy, and the two must stay
        // paired because unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        intent = getIntent();
        // BackupType must be present because equals is called on it. "Quick", "WhatsApp" and
        // "FileSharing" choose the behaviour, and any other value uses backupList with the plain
        // key.
        backupType = intent.getStringExtra("BackupType");

        firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() != null) {
            guestUser = firebaseAuth.getCurrentUser().isAnonymous();
            if (guestUser) {
                userEmail = firebaseAuth.getCurrentUser().getUid();
                userName = "Guest";
            } else {
                userEmail = firebaseAuth.getCurrentUser().getEmail();
                userName = firebaseAuth.getCurrentUser().getDisplayName();
            }
        }

        // Quick copies from quickBackupList, the others from backupList, so a cancel that clears
        // completeBackupList leaves the shared lists intact.
        completeBackupList.clear();
        if (backupType.equals("Quick")) {
            completeBackupList.addAll(Constants.quickBackupList);
        } else {
            completeBackupList.addAll(Constants.backupList);
        }
        // For example, user key u, folder Images and file p.jpg give u/WhatsApp/Images/p.jpg for a
        // WhatsApp backup and u/Images/p.jpg otherwise.
        key = backupType.equals("WhatsApp") ? userEmail + "/WhatsApp" : userEmail;

        binding.cancel.setOnClickListener(v -> cancelDialog());
        // Uploads start only from the profile callback, so nothing is sent before the quota is
        // known.
        getUserProfile();
    }

    /**
     * Reads the plan's total and used space from the BackupApp record, then starts the uploads.
     */
    private void getUserProfile() {
        // The upload start touches views and is posted with runOnUiThread. If the query reports an
        // error, only a log line is written and no upload starts.
        Amplify.API.query(ModelQuery.get(BackupApp.class, userEmail),
                response -> {
                    if (response.hasData()) {
                        totalSpace = Long.parseLong(response.getData().getTotalSpace());
                        spaceUsed = Long.parseLong(response.getData().getSpaceUsed());
                    }
                    runOnUiThread(() -> {
                        if (backupType.equals("FileSharing")) {
                            uploadZipFile();
                        } else {
                            uploadFile();
                        }
                    });
                },
                error -> Log.e(TAG, "Error", error)
        );
    }

    private void uploadFile() {
        // This check runs on every pass, because each call after the first comes from an upload
        // callback that may arrive after a cancel or after the activity has closed.
        if (cancel || isFinishing() || isDestroyed()) {
            // Files already up count against the plan, the one in flight at a cancel too.
            if (count > 0) {
                updateProfile();
            }
            return;
        }
        if (count < completeBackupList.size()) {
            BackupModel item = completeBackupList.get(count);
            // As in AutoBackupWM, a file goes only if strictly smaller than the remaining space.
            if (item.getSize() >= totalSpace - spaceUsed) {
                // Storage full still saves spaceUsed for the files already sent. For example, with
                // totalSpace 1000 and spaceUsed 900, a 100-byte file stops the run (100 >= 100)
                // while a 99-byte file goes.
                Constants.uploaded = true;
                updateProfile();
                storageFullDialog();
                return;
            }
            // Shows a one-based position, for example "3/10" while the third of ten files uploads,
            // because count + 1 is added before the string is joined.
            binding.downloadstatus.setText(count + 1 + "/" + completeBackupList.size());
            binding.fileName.setText(item.getName());
            Amplify.Storage.uploadFile(key + "/" + item.getFolderName() + "/" + item.getName(),
                    new File(item.getPath()), StorageUploadFileOptions.defaultInstance(),
                    progress -> showProgress(progress.getCurrentBytes(), progress.getTotalBytes()),
                    success -> {
                        // Only successful uploads add to spaceUsed, and the thumbnail's bytes are
                        // not counted.
                        spaceUsed += item.getSize();
                        // The thumbnail starts before count advances, so its cache file is named
                        // by this item's index, and it uploads while the chain moves on to the
                        // next file.
                        uploadThumbnail(item);
                        count++;
                        uploadFile();
                    },
                    error -> {
                        Log.e(TAG, "Upload Failed", error);
                        // A failed file still advances count and leaves spaceUsed unchanged, so
                        // the run goes on with the next item.
                        count++;
                        uploadFile();
                    }
            );
        } else {
            Constants.uploaded = true;
            updateProfile();
            completedDialog();
        }
    }

    private void showProgress(long current, long total) {
        // The maximum is reset on every callback, because the total belongs to whichever file is
        // uploading now.
        binding.progressBar.setMax((int) total);
        binding.progressBar.setProgress((int) current);
        // Casting to float before dividing avoids integer division; an empty file counts as done.
        int per = total == 0 ? 100 : (int) ((float) current / (float) total * 100);
        // For example, 512 of 2048 bytes gives 0.25 × 100, which shows as 25%.
        binding.percentage.setText(per + "%");
    }

    /**
     * Images get a scaled copy under ThumbnailImages with the same name; videos a frame under
     * ThumbnailVideos named "<stem>.jpg". These are what the restore grids list and show.
     */
    private void uploadThumbnail(BackupModel item) {
        Bitmap thumbnail;
        String name;
        if (item.getFolderName().equals("Images")) {
            // decodeFile loads the whole image, and extractThumbnail scales and centre-crops it to
            // 200 by 200.
            thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(item.getPath()), 200, 200);
            name = "ThumbnailImages/" + item.getName();
        } else if (item.getFolderName().equals("Videos")) {
            thumbnail = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            // Only the text before the first dot is kept, so clip.final.mp4 becomes
            // ThumbnailVideos/clip.jpg.
            name = "ThumbnailVideos/" + item.getName().split("\\.")[0] + ".jpg";
        } else {
            return;
        }
        // When no thumbnail could be made the file is simply skipped, and the main upload is
        // unaffected.
        if (thumbnail == null) {
            return;
        }
        // Naming by count gives each item its own cache file while earlier thumbnails may still be
        // uploading. A file is deleted only after its upload succeeds.
        File thumbnailFile = new File(getCacheDir(), "thumbnail_" + count + ".jpg");
        try (OutputStream out = new FileOutputStream(thumbnailFile)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e(TAG, "uploadThumbnail: " + e.getMessage());
            return;
        }
        Amplify.Storage.uploadFile(key + "/" + name, thumbnailFile, StorageUploadFileOptions.defaultInstance(),
                progress -> {
                },
                success -> thumbnailFile.delete(),
                error -> Log.e(TAG, "Thumbnail upload failed", error)
        );
    }

    /**
     * Overwrites the record's spaceUsed with what this run has added.
     */
    private void updateProfile() {
        // The record is rebuilt from this activity's fields, so name and totalSpace are sent again
        // along with the new spaceUsed, under userEmail as the id.
        BackupApp user = BackupApp.builder()
                .name(userName)
                .id(userEmail)
                .totalSpace(String.valueOf(totalSpace))
                .spaceUsed(String.valueOf(spaceUsed))
                .build();
        // The result is not awaited, and a failure is only logged.
        Amplify.API.mutate(ModelMutation.update(user),
                success -> {
                },
                error -> Log.e(TAG, "Update failed", error)
        );
    }

    /**
     * Zips every picked file into "<code>.zip" and uploads it as "FileSharing/<code>.zip".
     */
    private void uploadZipFile() {
        // nextInt(900000) returns 0 to 899999, so the code is always six digits, from 100000 to
        // 999999.
        zipFileCode = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        File zipFile = new File(getCacheDir(), zipFileCode + ".zip");
        // Zipping runs on the UI thread before any upload. If it returns false, the screen stays
        // on its animation with no dialog.
        if (!zipFiles(completeBackupList, zipFile)) {
            return;
        }
        binding.downloadstatus.setText("1/1");
        binding.fileName.setText(getString(R.string.uploadDialog_text));
        // The key holds only the code, not the user key, and this path neither checks nor updates
        // the quota.
        Amplify.Storage.uploadFile("FileSharing/" + zipFileCode + ".zip", zipFile,
                StorageUploadFileOptions.defaultInstance(),
                progress -> showProgress(progress.getCurrentBytes(), progress.getTotalBytes()),
                success -> {
                    zipFile.delete();
                    // The cache zip is deleted before the state check, so it is removed even when
                    // the dialog is skipped after a cancel.
                    if (!cancel && !isFinishing() && !isDestroyed()) {
                        zipUploadCompletedDialog();
                    }
                },
                error -> Log.e(TAG, "Upload Failed", error)
        );
    }

    /**
     * Each file becomes one entry named by its file name, a repeated name getting a "<n>_" prefix.
     * Returns false if any file can't be read.
     */
    public boolean zipFiles(ArrayList<BackupModel> files, File zipFile) {
        // One 1 KB buffer is reused to copy every file into the archive.
        byte[] buffer = new byte[1024];
        Set<String> names = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (BackupModel file : files) {
                String name = file.getName();
                // For example, three files named a.jpg become a.jpg, 1_a.jpg and 2_a.jpg, with n
                // rising until the set accepts the name.
                for (int n = 1; !names.add(name); n++) {
                    name = n + "_" + file.getName();
                }
                out.putNextEntry(new ZipEntry(name));
                // A read error on any file reaches the outer catch, so the whole zip returns
                // false.
                try (InputStream in = new FileInputStream(file.getPath())) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "zipFiles: " + e.getMessage());
            return false;
        }
    }

    /**
     * Shared setup for the dialogs here: no title, a transparent window and no dismissal by Back
     * or an outside tap, so the user must press a button.
     */
    private Dialog createDialog(int layout) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void showDialog(Dialog dialog) {
        // The window attributes are copied and then applied after show, which makes the dialog
        // full width with its height wrapped to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void finishWithResult() {
        // The launching intent comes back with RESULT_OK for every outcome here, whether
        // completed, storage full, shared or cancelled.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void completedDialog() {
        Dialog dialog = createDialog(R.layout.completed_layout);
        Glide.with(UploadingActivity.this).load(R.drawable.completed_animation).into((ImageView) dialog.findViewById(R.id.completedAnimation));
        ((TextView) dialog.findViewById(R.id.text)).setText(getString(R.string.uploadCompletedCloud_text));
        dialog.findViewById(R.id.Done).setOnClickListener(v -> {
            dialog.dismiss();
            finishWithResult();
        });
        showDialog(dialog);
    }

    private void storageFullDialog() {
        Dialog dialog = createDialog(R.layout.storagefull_layout);
        Glide.with(UploadingActivity.this).load(R.drawable.storage_full).into((ImageView) dialog.findViewById(R.id.storagefullAnimation));
        ((TextView) dialog.findViewById(R.id.text)).setText(getString(R.string.storagefull_text));
        dialog.findViewById(R.id.Done).setOnClickListener(v -> {
            dialog.dismiss();
            finishWithResult();
        });
        showDialog(dialog);
    }

    /**
     * The zip is up: shows its code and QR (the QR holds exactly the code, which
     * MainActivity.onActivityResult passes on as FileCode); share sends the code as text.
     */
    private void zipUploadCompletedDialog() {
        Dialog dialog = createDialog(R.layout.zipuploadcompleted_layout);
        Glide.with(UploadingActivity.this).load(R.drawable.completed_animation).into((ImageView) dialog.findViewById(R.id.completedAnimation));
        ((TextView) dialog.findViewById(R.id.text)).setText(getString(R.string.uploadComoleted_text));
        dialog.findViewById(R.id.shareFielButton).setOnClickListener(v -> {
            dialog.dismiss();
            codeDialog();
        });
        showDialog(dialog);
    }

    private void codeDialog() {
        Dialog dialog = createDialog(R.layout.qrcode_dialog_layout);
        ((TextView) dialog.findViewById(R.id.codeText)).setText(zipFileCode);
        try {
            ((ImageView) dialog.findViewById(R.id.QRImage)).setImageBitmap(
                    new BarcodeEncoder().encodeBitmap(zipFileCode, BarcodeFormat.QR_CODE, 400, 400));
        } catch (WriterException e) {
            Log.e(TAG, "codeDialog: " + e.getMessage());
        }
        dialog.findViewById(R.id.sendButton).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, zipFileCode);
            startActivity(Intent.createChooser(share, getString(R.string.sharefile_text)));
        });
        dialog.findViewById(R.id.doneButton).setOnClickListener(v -> {
            dialog.dismiss();
            finishWithResult();
        });
        showDialog(dialog);
    }

    /**
     * "Yes" stops before the next file and returns RESULT_OK, as DownloadingActivity does; the
     * file in flight still lands, and uploadFile then counts it.
     */
    private void cancelDialog() {
        Dialog dialog = createDialog(R.layout.custom_cancel);
        // Unlike the other dialogs, this one can be dismissed with Back, which acts like pressing
        // No.
        dialog.setCancelable(true);
        Glide.with(UploadingActivity.this).load(R.drawable.cancel_animation).into((ImageView) dialog.findViewById(R.id.permissionAnimation));
        TextView textView = dialog.findViewById(R.id.textDialog);
        if (backupType.equals("FileSharing")) {
            textView.setText(getString(R.string.cancelProcessUploadFileSharing_text));
        } else {
            textView.setText(getString(R.string.cancelProcessBackup_text));
        }
        dialog.findViewById(R.id.no).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.yes).setOnClickListener(v -> {
            // Clearing the list and setting cancel stop the next uploadFile pass. The zip path
            // checks cancel only before its completion dialog.
            completeBackupList.clear();
            cancel = true;
            finishWithResult();
        });
        showDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(MyReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly; it always asks first through the cancel dialog.
        cancelDialog();
    }
}
