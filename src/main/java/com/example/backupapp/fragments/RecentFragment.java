/*
 * Lists the files found one folder level below a restore folder on external storage, and opens a
 * tapped file in another app. onCreateView shows a spinner and attaches a RecentAdapter to the
 * shared allFilesList. It then calls getData, which refills that list, dismisses the spinner,
 * refreshes the adapter and switches the empty-state views. The adapter reports taps through
 * onitemclick with a position into the same list. That method turns the file path into a
 * FileProvider content URI and sends an ACTION_VIEW intent.
 */
package com.example.backupapp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.example.backupapp.adapters.RecentAdapter;
import com.example.backupapp.databinding.FragmentRecentBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.RecentModel;

import java.io.File;
import java.util.ArrayList;

public class RecentFragment extends Fragment implements OnClick {

    FragmentRecentBinding binding;
    View view;
    ACProgressFlower loadingBar;

    String TAG = getClass().getSimpleName();
    /**
     * Folder scanned by getData, built once when the field is set: the external storage root plus
     * the fixed "/Cloud Backup/Restore" suffix.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cloud Backup/Restore";

    /**
     * Backing list handed to RecentAdapter by reference; getData clears and refills this same
     * object, so the adapter sees the new items after notifyDataSetChanged.
     */
    ArrayList< RecentModel> allFilesList = new ArrayList<>();
    RecentAdapter recentAdapter;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public RecentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentRecentBinding.inflate(getLayoutInflater());
        view = binding.getRoot();

        // Spinner shown while the folder is read; getData dismisses it, so it has to be built
        // before getData runs.
        loadingBar = new ACProgressFlower.Builder(requireContext())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();


        if (loadingBar != null)
        {
            loadingBar.show();
        }

        editor = view.getContext().getSharedPreferences("BackupApp", Context.MODE_PRIVATE).edit();
        preferences = view.getContext().getSharedPreferences("BackupApp", Context.MODE_PRIVATE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recentRecycler.setLayoutManager(linearLayoutManager);
        // This fragment is passed as the OnClick listener, so item taps come back to onitemclick
        // with a list position.
        recentAdapter = new RecentAdapter(view.getContext(),allFilesList, this);
        binding.recentRecycler.setAdapter(recentAdapter);

        // Runs synchronously after the adapter is attached, so the notifyDataSetChanged at its end
        // reaches the adapter.
        getData(path);

        return view;
    }

    // Collects the files inside each subfolder of the given restore folder
    private void getData(String path)
    {
        // Clearing first means each call rebuilds the list rather than appending duplicates.
        allFilesList.clear();
        File pathfile = new File(path);

        // A missing folder skips the scan; the spinner is still dismissed and the empty-state
        // views are shown.
        if (pathfile.isDirectory())
        {
            File[] entries = pathfile.listFiles();

            if (entries != null)
            {
                for (File file : entries)
                {
                    if (file != null)
                    {

                        // Each entry is treated as a folder; for a plain file or an unreadable
                        // folder listFiles returns null, so it adds nothing. A folder nested one
                        // level deeper is added as an item like a file.
                        File[] innerFiles = file.listFiles();

                        if (innerFiles != null)
                        {
                            for (File innerFile : innerFiles) {

                                RecentModel recentModel = new RecentModel(innerFile.getPath(), innerFile.length());
                                allFilesList.add(recentModel);
                            }
                        }


                    }
                }

            }
        }

        // Reached on every path through the scan, so the spinner never stays up after getData
        // returns.
        loadingBar.dismiss();
        recentAdapter.notifyDataSetChanged();

        if (allFilesList.isEmpty())
        {
            binding.noItemFoundImage.setVisibility(View.VISIBLE);
            binding.noItemFoundText.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.noItemFoundImage.setVisibility(View.GONE);
            binding.noItemFoundText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onitemclick(int position) {

        // The position indexes allFilesList, the same list the adapter displays.
        String filepath = allFilesList.get(position).getPath();
        File file = new File(filepath);
        // The authority is the package name plus ".provider" and must name a FileProvider whose
        // configured paths cover the restore folder.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(view.getContext(), requireContext().getPackageName()+".provider",file);
        // The provider derives the MIME type from the file extension, so an unknown extension can
        // give null here.
        String mimeType = requireContext().getContentResolver().getType(uri);

        try
        {
            Intent launchIntent = new Intent();
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setDataAndType(uri, mimeType);
            // The read grant lets the receiving app open the content URI without storage
            // permission of its own.
            launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(launchIntent);
        }
        catch (android.content.ActivityNotFoundException e)
        {
            // Shown when no installed app accepts ACTION_VIEW for this URI and type.
            Toast.makeText(view.getContext(), "No application found to handle this action.", Toast.LENGTH_SHORT).show();
        }

    }
}
