/*
 * Shows a checkable list of app entries for a backup or a restore run and keeps the shared
 * selection lists in Constants in step with the ticks. onCreateView reads operation and type,
 * drops this tab's earlier "Apps" entries from Constants.backupList or Constants.restoreList, and
 * rebuilds the rows as unchecked models from Constants.listOfAllApps or
 * Constants.listOfCloudAllApps. Row taps come in through onitemclick, the OnClick callback handed
 * to the adapter, and the select-all box has its own listener. Both handlers flip the model's
 * checked flag, add or remove it in the shared list, adjust selectedCount and rewrite the counter
 * text. Both need the binding and adapter that onCreateView creates.
 */
package com.example.backupapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.backupapp.adapters.AppsAdapter;
import com.example.backupapp.adapters.AppsRestoreAdapter;
import com.example.backupapp.databinding.FragmentAppsBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;

import java.util.ArrayList;

public class AppsFragment extends Fragment implements OnClick {

    FragmentAppsBinding binding;
    View view;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Backup rows are new BackupModel copies of the shared source entries, so ticking a row
     * changes only the copy, and the copies are what go into Constants.backupList.
     */
    ArrayList<BackupModel> listOfAllApps = new ArrayList<>();
    AppsAdapter appsAdapter;
    AppsRestoreAdapter appsRestoreAdapter;
    /**
     * Both default to empty so the equals calls below never run on null. The getString defaults
     * keep them non-null when a key is missing.
     */
    String operation = "";
    String type = "";
    /**
     * Number of ticked rows, shown as "selected / total" in selectedFiles. onCreateView resets it
     * with the rows, and select-all recounts it from zero.
     */
    int selectedCount = 0;

    public AppsFragment() {
    }

    /**
     * operation and type are matched as exact strings. Any operation other than "Backup" or
     * "Restore" builds no list and leaves the progress bar showing. Both values are also kept in
     * the arguments, so a fragment the framework recreates through the no-arg constructor gets
     * them back in onCreateView.
     */
    public AppsFragment(String operation, String type) {
        this.operation = operation;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("operation", operation);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * Restore rows, rebuilt from Constants.listOfCloudAllApps each time the view is created.
     */
    ArrayList<RestoreModel> listOfRestoreApps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values from the arguments replace the constructor fields, so a direct construction and a
        // framework recreation end with the same operation and type.
        if (getArguments() != null) {
            operation = getArguments().getString("operation", "");
            type = getArguments().getString("type", "");
        }
        binding = FragmentAppsBinding.inflate(getLayoutInflater());
        view = binding.getRoot();

        // The progress bar stays up until a branch below picks the list layout or the empty-state
        // layout.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.RecyclerViewApps.setLayoutManager(layoutManager);
        // A recreated view starts with nothing ticked, so the tab's earlier picks leave
        // the shared lists and can be ticked again without duplicates.
        selectedCount = 0;

        if (operation.equals("Backup")) {
            // Removes by folder name, so every "Apps" entry this tab queued before goes, while
            // other tabs' entries stay. Without it, picks from an earlier view would stay queued
            // with no ticked row showing them.
            Constants.backupList.removeIf(model -> model.getFolderName().equals("Apps"));
            listOfAllApps.clear();
            // For type "WhatsApp" no app rows are added, so the empty-state image and text show.
            if (!type.equals("WhatsApp")) {
                for (int i = 0; i < Constants.listOfAllApps.size(); i++) {
                    // The false argument makes every copy start unticked, which matches the "0 /
                    // N" counter. Path, name, folder name, size and icon come from the shared
                    // entry.
                    listOfAllApps.add(new BackupModel(Constants.listOfAllApps.get(i).getPath(),
                            Constants.listOfAllApps.get(i).getName(),
                            Constants.listOfAllApps.get(i).getFolderName(),
                            Constants.listOfAllApps.get(i).getSize(), false, Constants.listOfAllApps.get(i).getIcon()));
                }
            }

            appsAdapter = new AppsAdapter(requireContext().getApplicationContext(), listOfAllApps, this);
            binding.RecyclerViewApps.setAdapter(appsAdapter);

            if (listOfAllApps.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);

            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);

                // With 12 apps the counter reads "0 / 12".
                binding.selectedFiles.setText("0" + " / " + listOfAllApps.size());


            }
        } else if (operation.equals("Restore")) {
            Constants.restoreList.removeIf(model -> model.getFolderName().equals("Apps"));
            listOfRestoreApps.clear();
            if (!type.equals("WhatsApp")) {
                for (int i = 0; i < Constants.listOfCloudAllApps.size(); i++) {
                    // The folder name is fixed to "Apps" here rather than taken from the source
                    // entry, which is the value the removeIf above matches.
                    listOfRestoreApps.add(new RestoreModel(Constants.listOfCloudAllApps.get(i).getPath(),
                            "Apps",
                            Constants.listOfCloudAllApps.get(i).getSize(), false));
                }
            }
            appsRestoreAdapter = new AppsRestoreAdapter(view.getContext(), listOfRestoreApps, this);
            binding.RecyclerViewApps.setAdapter(appsRestoreAdapter);

            if (listOfRestoreApps.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);

            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);

                binding.selectedFiles.setText("0" + " / " + listOfRestoreApps.size());
            }
        }


        // By the time onClick runs the box has already toggled, so isChecked gives its new state.
        // Checked: every row is ticked and each model joins the shared list once, guarded by
        // contains. Unchecked: every row is unticked and removed, and selectedCount drops by the
        // list size. With 5 rows, ticking the box shows "5 / 5", and unticking it then shows "0 /
        // 5".
        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (operation.equals("Backup")) {
                    for (int i = 0; i < listOfAllApps.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            // Resetting on the first row makes the count end at exactly the list
                            // size, however many rows were ticked before.
                            if (i == 0) selectedCount = 0;
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfAllApps.get(i).setChecked(true);
                            if (!Constants.backupList.contains(listOfAllApps.get(i)))
                                Constants.backupList.add(listOfAllApps.get(i));

                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfAllApps.get(i).setChecked(false);
                            selectedCount--;
                            Constants.backupList.remove(listOfAllApps.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllApps.size());

                    // A full redraw, since any row's tick may have changed.
                    if (!listOfAllApps.isEmpty()) appsAdapter.notifyDataSetChanged();
                } else if (operation.equals("Restore")) {
                    for (int i = 0; i < listOfRestoreApps.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) selectedCount = 0;
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfRestoreApps.get(i).setChecked(true);
                            if (!Constants.restoreList.contains(listOfRestoreApps.get(i)))
                                Constants.restoreList.add(listOfRestoreApps.get(i));
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfRestoreApps.get(i).setChecked(false);
                            selectedCount--;
                            Constants.restoreList.remove(listOfRestoreApps.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreApps.size());
                    if (!listOfRestoreApps.isEmpty()) appsRestoreAdapter.notifyDataSetChanged();

                }
            }
        });

        return view;
    }


    @Override
    public void onitemclick(int position) {
        if (operation.equals("Backup")) {
            if (listOfAllApps.get(position).isChecked()) {
                listOfAllApps.get(position).setChecked(false);
                Constants.backupList.remove(listOfAllApps.get(position));
                selectedCount--;
                if (binding.selectAllIcon.isChecked()) binding.selectAllIcon.setChecked(false);
            } else {
                listOfAllApps.get(position).setChecked(true);
                // No contains check here, because only an unticked row reaches this branch.
                Constants.backupList.add(listOfAllApps.get(position));
                selectedCount++;
                if (selectedCount == listOfAllApps.size()) binding.selectAllIcon.setChecked(true);
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfAllApps.size());

            // Only the tapped row is redrawn.
            appsAdapter.notifyItemChanged(position);
        } else if (operation.equals("Restore")) {
            // Same toggle as the backup branch, applied to the restore rows and
            // Constants.restoreList.
            if (listOfRestoreApps.get(position).isChecked()) {
                listOfRestoreApps.get(position).setChecked(false);
                Constants.restoreList.remove(listOfRestoreApps.get(position));
                selectedCount--;
                if (binding.selectAllIcon.isChecked()) binding.selectAllIcon.setChecked(false);
            } else {
                listOfRestoreApps.get(position).setChecked(true);
                Constants.restoreList.add(listOfRestoreApps.get(position));
                selectedCount++;
                if (selectedCount == listOfRestoreApps.size()) binding.selectAllIcon.setChecked(true);
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreApps.size());

            appsRestoreAdapter.notifyItemChanged(position);
        }
    }
}
