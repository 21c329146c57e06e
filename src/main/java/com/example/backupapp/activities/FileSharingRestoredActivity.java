/*
 * Lists the files stored directly in the "Cloud Backup/File Sharing" folder on external storage
 * and opens a tapped one in another app. onCreate shows a progress spinner and wires the
 * RecyclerView adapter to the shared allFilesList, then calls getData. getData fills that list,
 * hides the spinner and toggles the empty-state views. The adapter reports taps back through
 * onitemclick with a list position, which indexes the same list.
 */
package com.example.backupapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.example.backupapp.adapters.RecentAdapter;
import com.example.backupapp.databinding.ActivityFileSharingRestoredBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.RecentModel;

import java.io.File;
import java.util.ArrayList;

public class FileSharingRestoredActivity extends AppCompatActivity implements OnClick {

    ActivityFileSharingRestoredBinding binding;

    ACProgressFlower loadingBar;

    RecentAdapter recentAdapter;
    /**
     * The adapter was given this same list object, so getData refills it in place and only needs
     * notifyDataSetChanged to redraw.
     */
    ArrayList<RecentModel> allFilesList = new ArrayList<>();

    /**
     * Built from the external storage root when the activity is created; a root of
     * /storage/emulated/0, for example, gives /storage/emulated/0/Cloud Backup/File Sharing.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cloud Backup/File Sharing";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileSharingRestoredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        loadingBar = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
        if (loadingBar != null) {
            loadingBar.show();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before getData runs, since getData calls notifyDataSetChanged on
        // it.
        recentAdapter = new RecentAdapter(this, allFilesList, this);
        binding.recyclerView.setAdapter(recentAdapter);

        binding.backButton.setOnClickListener(view -> onBackPressed());

        getData(path);

    }


    private void getData(String path) {
        // Clearing first keeps a repeat call from adding the same files twice.
        allFilesList.clear();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null on an I/O error, hence the null check; the scan looks at this
            // one folder only and does not descend into subfolders.
            File f[] = dir.listFiles();
            if (f != null) {
                for (File file : f) {
                    // Subfolders are skipped; only regular files become rows, each carrying its
                    // full path and its length in bytes.
                    if (file.isFile()) {
                        RecentModel recentModel = new RecentModel(file.getPath(), file.length());
                        allFilesList.add(recentModel);
                    }
                }
            }
        }

        // Reached on every path, including a missing folder, so the spinner shown in onCreate is
        // dismissed whether or not files were found.
        loadingBar.dismiss();
        recentAdapter.notifyDataSetChanged();
        // A missing folder, an unreadable one and one with no regular files all end here with the
        // empty-state image and text shown.
        if (allFilesList.isEmpty()) {
            binding.noItemFoundImage.setVisibility(View.VISIBLE);
            binding.noItemFoundText.setVisibility(View.VISIBLE);
        } else {
            binding.noItemFoundImage.setVisibility(View.GONE);
            binding.noItemFoundText.setVisibility(View.GONE);
        }


    }



    @Override
    public void onitemclick(int position) {
        String path = allFilesList.get(position).getPath();
        File selectedFile = new File(path);
        // Turns the file path into a content URI under the authority of the package name plus
        // ".provider", so the viewer app receives a content URI instead of a raw path; the
        // read-grant flag below lets it open that URI.
        Uri uri = FileProvider.getUriForFile(FileSharingRestoredActivity.this,
                this.getPackageName() + ".provider", selectedFile);
        // The type is resolved by the provider from the file name's extension and can be null, in
        // which case the intent carries only the URI.
        String mimeType = getContentResolver().getType(uri);
        try {
            Intent launchIntent = new Intent();
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setDataAndType(uri, mimeType);
            launchIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app accepts ACTION_VIEW for this URI and type; the user
            // gets a short toast instead of a crash.
            Toast.makeText(FileSharingRestoredActivity.this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
        }
    }
}
