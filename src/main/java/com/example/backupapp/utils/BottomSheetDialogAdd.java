/*
 * Bottom sheet listing backup categories, with item counts taken from the shared Constants lists.
 * Each category button opens BackupActivity on that category's tab in backup mode. The
 * quick-backup button opens QuickBackupActivity with the cloud space totals received as arguments,
 * and every button dismisses the sheet after starting its activity.
 */
package com.example.backupapp.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.backupapp.R;
import com.example.backupapp.activities.BackupActivity;
import com.example.backupapp.activities.QuickBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

//### Class to show bottom sheet dialog
public class BottomSheetDialogAdd extends BottomSheetDialogFragment {

    TextView imagesItem;
    TextView videosItem;
    TextView audiosItem;
    TextView documentsItem;
    TextView appsItems;
    TextView contactsItems;
    /**
     * Cloud space values from the fragment arguments, used only to pass on to the quick backup.
     */
    long totalSpace;
    long spaceUsed;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottomsheet_layout_add, container, false);
        // getArguments is null unless the creator set a bundle, so this sheet must be created with
        // one; a missing key reads as 0.
        totalSpace = getArguments().getLong("TotalSpace");
        spaceUsed = getArguments().getLong("UsedSpace");

        imagesItem = view.findViewById(R.id.imageItems);
        videosItem = view.findViewById(R.id.videoItems);
        audiosItem = view.findViewById(R.id.audioItems);
        documentsItem = view.findViewById(R.id.documentItems);
        appsItems = view.findViewById(R.id.appItems);
        contactsItems = view.findViewById(R.id.contactItems);

        // Counts are read once, when the view is created, and don't change while the sheet stays
        // open.
        imagesItem.setText(Constants.listOfAllImages.size() + " " + getString(R.string.item_text));
        videosItem.setText(Constants.listOfAllVideos.size() + " " + getString(R.string.item_text));
        audiosItem.setText(Constants.listOfAllAudios.size() + " " + getString(R.string.item_text));
        documentsItem.setText(Constants.listOfAllDocuments.size() + " " + getString(R.string.item_text));
        appsItems.setText(Constants.listOfAllApps.size() + " " + getString(R.string.item_text));
        contactsItems.setText(Constants.listOfAllContacts.size() + " " + getString(R.string.item_text));

        // The label passed to openNext is the exact string BackupActivity receives as
        // "SelectedTab".
        view.findViewById(R.id.imagesButton).setOnClickListener(v -> {
            openNext("Images");
            dismiss();
        });
        view.findViewById(R.id.videosButton).setOnClickListener(v -> {
            openNext("Videos");
            dismiss();
        });
        view.findViewById(R.id.audioButton).setOnClickListener(v -> {
            openNext("Audios");
            dismiss();
        });
        view.findViewById(R.id.documentsButton).setOnClickListener(v -> {
            openNext("Documents");
            dismiss();
        });
        view.findViewById(R.id.appsButton).setOnClickListener(v -> {
            openNext("Apps");
            dismiss();
        });
        view.findViewById(R.id.contactButton).setOnClickListener(v -> {
            openNext("Contacts");
            dismiss();
        });
        view.findViewById(R.id.quickBackupButton).setOnClickListener(v -> {
            Intent intent = new Intent(view.getContext(), QuickBackupActivity.class);
            // The totals travel under different keys here: "CloudTotalSpace" and "CloudUsedSpace".
            intent.putExtra("CloudTotalSpace", totalSpace);
            intent.putExtra("CloudUsedSpace", spaceUsed);
            startActivity(intent);
            dismiss();
        });
        return view;
    }

    //open next activity
    private void openNext(String value) {
        // Every category opens the same activity; only "SelectedTab" differs, while "Type" is
        // always "Backup".
        Intent intent = new Intent(view.getContext(), BackupActivity.class);
        intent.putExtra("SelectedTab", value);
        intent.putExtra("Type", "Backup");
        startActivity(intent);
    }

}
