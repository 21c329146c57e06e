/*
 * Shows documents as a checkable list, either local ones for backup or cloud copies for restore,
 * and reads its mode and source (WhatsApp or not) from the arguments. Backup picks go into the
 * shared Constants.backupList and restore picks into Constants.restoreList. Each rebuild of the
 * view first drops this tab's "Documents" entries from the list in use. Row taps come in through
 * onitemclick and the select-all box through its click listener. Both keep selectedCount, the "n /
 * total" label and the box in step. onCreateView must run before either, since it sets the binding
 * and the adapters.
 */
package com.example.backupapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.backupapp.adapters.DocumentsAdapter;
import com.example.backupapp.adapters.DocumentsRestoreAdapter;
import com.example.backupapp.databinding.FragmentDocumentsBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;

import java.util.ArrayList;

/**
 * The adapters get this fragment as their OnClick, so taps on rows come back with the row
 * position.
 */
public class DocumentsFragment extends Fragment implements OnClick {
    FragmentDocumentsBinding binding;
    /**
     * Holds either the WhatsApp objects themselves or new copies, depending on type.
     */
    ArrayList<BackupModel> listOfAllDocuments = new ArrayList<>();
    DocumentsAdapter documentsAdapter;
    String TAG = getClass().getSimpleName();
    /**
     * Also kept in the arguments, so a fragment recreated through the no-argument constructor gets
     * them back in onCreateView.
     */
    String operation = "", type = "";
    /**
     * Counts the checked rows. It is kept by hand on each toggle, not recounted.
     */
    int selectedCount = 0;
    /**
     * Each RestoreModel here is built with the folder name "Documents".
     */
    ArrayList<RestoreModel> listOfRestoreDocuments = new ArrayList<>();
    DocumentsRestoreAdapter documentsRestoreAdapter;

    public DocumentsFragment(String operation,String type) {
        this.operation = operation;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("operation", operation);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * Used when the framework recreates the fragment. The mode then comes from the arguments
     * alone.
     */
    public DocumentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            operation = getArguments().getString("operation", "");
            type = getArguments().getString("type", "");
        }
        binding = FragmentDocumentsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.RecyclerView.setLayoutManager(linearLayoutManager);
        // A recreated view starts with nothing checked, so the tab's earlier picks leave
        // the shared lists and can be checked again without duplicates.
        selectedCount = 0;

        if (operation.equals("Backup")) {
            // Only entries whose folder is "Documents" leave backupList, so other tabs' picks
            // survive this rebuild.
            Constants.backupList.removeIf(model -> model.getFolderName().equals("Documents"));
            listOfAllDocuments.clear();

            if (type.equals("WhatsApp")) {
                // addAll keeps the same objects, so checking a WhatsApp row here also changes its
                // state inside Constants.listOfWhatsAppDocuments. They are unchecked first, as an
                // earlier visit may have left them checked.
                listOfAllDocuments.addAll(Constants.listOfWhatsAppDocuments);
                for (BackupModel document : listOfAllDocuments) document.setChecked(false);
            } else {
                // New BackupModels start unchecked, so toggling them leaves
                // Constants.listOfAllDocuments unchanged.
                for (int i = 0; i < Constants.listOfAllDocuments.size(); i++) {
                    listOfAllDocuments.add(new BackupModel(Constants.listOfAllDocuments.get(i).getPath(), Constants.listOfAllDocuments.get(i).getName(), Constants.listOfAllDocuments.get(i).getFolderName(), Constants.listOfAllDocuments.get(i).getSize(), false, null));
                }
            }
            documentsAdapter = new DocumentsAdapter(view.getContext(), listOfAllDocuments, this);
            // The progress bar is hidden once the adapter is ready, and both empty-state branches
            // below hide it as well.
            binding.progressBar.setVisibility(View.GONE);
            binding.RecyclerView.setAdapter(documentsAdapter);

            if (listOfAllDocuments.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                // The counter starts at zero over the row count, for example "0 / 12".
                binding.selectedFiles.setText("0" + " / " + listOfAllDocuments.size());
            }

        } else if (operation.equals("Restore")) {
            // Drops only this tab's restore picks. Entries from other folders stay in the shared
            // list.
            Constants.restoreList.removeIf(model -> model.getFolderName().equals("Documents"));
            listOfRestoreDocuments.clear();

            if (type.equals("WhatsApp")) {
                for (int i = 0; i < Constants.listOfCloudAllWhatsAppDocuments.size(); i++) {
                    // WhatsApp documents are read from their own cloud list, but all rows share
                    // the folder name "Documents" used by the filter above.
                    listOfRestoreDocuments.add(new RestoreModel(Constants.listOfCloudAllWhatsAppDocuments.get(i).getPath(), "Documents", Constants.listOfCloudAllWhatsAppDocuments.get(i).getSize(), false));
                }
            } else {
                for (int i = 0; i < Constants.listOfCloudAllDocuments.size(); i++) {
                    listOfRestoreDocuments.add(new RestoreModel(Constants.listOfCloudAllDocuments.get(i).getPath(), "Documents", Constants.listOfCloudAllDocuments.get(i).getSize(), false));
                }
            }

            documentsRestoreAdapter = new DocumentsRestoreAdapter(view.getContext(), listOfRestoreDocuments, this);
            binding.RecyclerView.setAdapter(documentsRestoreAdapter);

            if (listOfRestoreDocuments.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.selectedFiles.setText("0" + " / " + listOfRestoreDocuments.size());
            }
        }

        // Each branch follows selectAllIcon.isChecked() as read in the click, and checks or
        // unchecks every row.
        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operation.equals("Backup")) {
                    for (int i = 0; i < listOfAllDocuments.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            // Setting the count to zero on the first row makes it end equal to the
                            // row count. For example, with 2 of 5 rows checked, select-all gives
                            // 5.
                            if (i == 0) {
                                selectedCount = 0;
                            }
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfAllDocuments.get(i).setChecked(true);
                            // The contains check stops rows already picked by a tap from being
                            // added a second time.
                            if (!Constants.backupList.contains(listOfAllDocuments.get(i))) {
                                Constants.backupList.add(listOfAllDocuments.get(i));
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfAllDocuments.get(i).setChecked(false);
                            selectedCount--;
                            // Each row is removed from backupList as it is unchecked.
                            Constants.backupList.remove(listOfAllDocuments.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllDocuments.size());

                    if (!listOfAllDocuments.isEmpty()) {
                        // All rows may have changed, so the whole list is redrawn.
                        documentsAdapter.notifyDataSetChanged();
                    }
                } else if (operation.equals("Restore")) {
                    for (int i = 0; i < listOfRestoreDocuments.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) {
                                selectedCount = 0;
                            }
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfRestoreDocuments.get(i).setChecked(true);
                            // Rows already in restoreList are not added again.
                            if (!Constants.restoreList.contains(listOfRestoreDocuments.get(i))) {
                                Constants.restoreList.add(listOfRestoreDocuments.get(i));
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfRestoreDocuments.get(i).setChecked(false);
                            selectedCount--;
                            Constants.restoreList.remove(listOfRestoreDocuments.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreDocuments.size());

                    if (!listOfRestoreDocuments.isEmpty()) {
                        documentsRestoreAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onitemclick(int pos) {
        if (operation.equals("Backup")) {
            // A checked row is unchecked and removed from backupList. An unchecked row is checked
            // and added, so the list follows the checked flags.
            if (listOfAllDocuments.get(pos).isChecked()) {
                listOfAllDocuments.get(pos).setChecked(false);
                Constants.backupList.remove(listOfAllDocuments.get(pos));
                selectedCount--;
                // One row is now unchecked, so the select-all box is cleared.
                if (binding.selectAllIcon.isChecked()) {
                    binding.selectAllIcon.setChecked(false);
                }
            } else {
                listOfAllDocuments.get(pos).setChecked(true);
                Constants.backupList.add(listOfAllDocuments.get(pos));
                selectedCount++;
                // The box is ticked when the count reaches the row count, for example the 12th
                // pick of 12.
                if (selectedCount == listOfAllDocuments.size()) {
                    binding.selectAllIcon.setChecked(true);
                }
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfAllDocuments.size());
            // Only the tapped row is redrawn.
            documentsAdapter.notifyItemChanged(pos);
        } else if (operation.equals("Restore")) {
            // Same toggle as the backup branch, applied to restoreList.
            if (listOfRestoreDocuments.get(pos).isChecked()) {
                listOfRestoreDocuments.get(pos).setChecked(false);
                Constants.restoreList.remove(listOfRestoreDocuments.get(pos));
                selectedCount--;

                if (binding.selectAllIcon.isChecked()) {
                    binding.selectAllIcon.setChecked(false);
                }
            } else {
                listOfRestoreDocuments.get(pos).setChecked(true);
                Constants.restoreList.add(listOfRestoreDocuments.get(pos));
                selectedCount++;
                // The box is ticked once every restore row is checked.
                if (selectedCount == listOfRestoreDocuments.size()) {
                    binding.selectAllIcon.setChecked(true);
                }
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreDocuments.size());
            // Only the tapped row is redrawn.
            documentsRestoreAdapter.notifyItemChanged(pos);
        }
    }
}
