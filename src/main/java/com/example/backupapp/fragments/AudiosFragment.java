/*
 * Shows a checkable list of audio entries for a backup or a restore run and mirrors the ticks into
 * Constants.backupList or Constants.restoreList. onCreateView reads operation and type, removes
 * this tab's earlier "Audios" entries from the shared list, and fills the rows. For backup, type
 * "WhatsApp" reuses the shared WhatsApp audio objects and any other type copies
 * Constants.listOfAllAudios. For restore, it builds RestoreModel rows from the WhatsApp or general
 * cloud audio list. Row taps arrive through onitemclick, the OnClick given to each adapter, and
 * the select-all box has its own listener. Both handlers keep selectedCount, the counter text and
 * the shared list in step.
 */
package com.example.backupapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.backupapp.adapters.AudiosAdapter;
import com.example.backupapp.adapters.AudiosRestoreAdapter;
import com.example.backupapp.databinding.FragmentAudiosBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;

import java.util.ArrayList;

public class AudiosFragment extends Fragment implements OnClick {

    FragmentAudiosBinding binding;
    /**
     * Backup rows. These are copies, except for type "WhatsApp", where they are the shared objects
     * themselves.
     */
    ArrayList<BackupModel> listOfAllAudios = new ArrayList<>();
    /**
     * Restore rows, rebuilt on each onCreateView with folder name "Audios".
     */
    ArrayList<RestoreModel> listOfRestoreAudios = new ArrayList<>();
    private String TAG = this.getClass().getSimpleName();
    AudiosAdapter audiosAdapter;
    AudiosRestoreAdapter audiosRestoreAdapter;
    /**
     * Both default to empty so the equals calls never run on null. The getString defaults keep
     * that when an argument key is missing.
     */
    String operation = "";
    String type = "";
    /**
     * Number of ticked rows, shown as "selected / total" in selectedFiles. onCreateView resets it,
     * and select-all recounts it from zero.
     */
    int selectedCount = 0;

    public AudiosFragment() {
    }

    /**
     * operation and type are matched as exact strings. Any operation other than "Backup" or
     * "Restore" builds no list and leaves the progress bar showing. Both are kept in the
     * arguments, so a fragment the framework recreates through the no-arg constructor has them.
     */
    public AudiosFragment(String operation, String type) {
        this.operation = operation;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("operation", operation);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values from the arguments replace the constructor fields, so a recreated fragment
        // behaves like the one first built.
        if (getArguments() != null) {
            operation = getArguments().getString("operation", "");
            type = getArguments().getString("type", "");
        }
        binding = FragmentAudiosBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // The progress bar shows until a branch below chooses the list layout or the empty-state
        // layout.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.RecyclerView.setLayoutManager(layoutManager);

        // A view made anew starts unpicked, so this tab's earlier picks leave the shared lists.
        selectedCount = 0;

        if (operation.equals("Backup")) {
            listOfAllAudios.clear();
            // Clears every "Audios" entry from the shared backup list, so picks made in an earlier
            // view of this tab don't stay queued after the rows are reset to unticked.
            Constants.backupList.removeIf(model -> model.getFolderName().equals("Audios"));
            if (type.equals("WhatsApp")) {
                // addAll puts the same objects from Constants.listOfWhatsAppAudios into this list,
                // so ticking a row here also sets checked on the shared entry. These rows start
                // unchecked, as the counter below starts at "0 / N".
                listOfAllAudios.addAll(Constants.listOfWhatsAppAudios);
                for (BackupModel audio : listOfAllAudios) {
                    audio.setChecked(false);
                }
            } else {
                // Copies carry no icon (null) and start unticked.
                for (int i = 0; i < Constants.listOfAllAudios.size(); i++) {
                    listOfAllAudios.add(new BackupModel(Constants.listOfAllAudios.get(i).getPath(), Constants.listOfAllAudios.get(i).getName(),
                            Constants.listOfAllAudios.get(i).getFolderName(),
                            Constants.listOfAllAudios.get(i).getSize(), false, null));
                }
            }

            // Gets the fragment itself as its OnClick, so row taps reach onitemclick.
            audiosAdapter = new AudiosAdapter(view.getContext(), listOfAllAudios, this);
            binding.RecyclerView.setAdapter(audiosAdapter);

            if (listOfAllAudios.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);

            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);

                // With 8 audios the counter reads "0 / 8".
                binding.selectedFiles.setText("0" + " / " + listOfAllAudios.size());
            }

        } else if (operation.equals("Restore")) {
            listOfRestoreAudios.clear();
            Constants.restoreList.removeIf(model -> model.getFolderName().equals("Audios"));
            // For WhatsApp, restore rows come from the cloud WhatsApp list; otherwise they come
            // from the general cloud audio list. Both get folder name "Audios" to match the
            // removeIf above.
            if (type.equals("WhatsApp")) {
                for (int i = 0; i < Constants.listOfCloudAllWhatsAppAudios.size(); i++) {
                    listOfRestoreAudios.add(new RestoreModel(Constants.listOfCloudAllWhatsAppAudios.get(i).getPath(),
                            "Audios",
                            Constants.listOfCloudAllWhatsAppAudios.get(i).getSize(), false));
                }
            } else {
                for (int i = 0; i < Constants.listOfCloudAllAudios.size(); i++) {
                    listOfRestoreAudios.add(new RestoreModel(Constants.listOfCloudAllAudios.get(i).getPath(),
                            "Audios",
                            Constants.listOfCloudAllAudios.get(i).getSize(), false));
                }
            }

            audiosRestoreAdapter = new AudiosRestoreAdapter(view.getContext(), listOfRestoreAudios, this);
            binding.RecyclerView.setAdapter(audiosRestoreAdapter);

            if (listOfRestoreAudios.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);

            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);

                binding.selectedFiles.setText("0" + " / " + listOfRestoreAudios.size());
            }
        }

        // The box has toggled before onClick, so isChecked is its new state. Checked: the count
        // restarts at the first row and ends at the list size, and contains keeps each model in
        // the shared list once. Unchecked: every row is unticked, removed and counted down. With 4
        // rows, checking the box shows "4 / 4"; unchecking it then shows "0 / 4".
        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (operation.equals("Backup")) {
                    for (int i = 0; i < listOfAllAudios.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) selectedCount = 0;
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfAllAudios.get(i).setChecked(true);
                            if (!Constants.backupList.contains(listOfAllAudios.get(i)))
                                Constants.backupList.add(listOfAllAudios.get(i));
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfAllAudios.get(i).setChecked(false);
                            selectedCount--;
                            Constants.backupList.remove(listOfAllAudios.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllAudios.size());

                    // Full redraw, because any row's tick may have changed.
                    if (!listOfAllAudios.isEmpty()) audiosAdapter.notifyDataSetChanged();
                }
                // A plain if rather than else-if, but operation cannot equal both strings, so at
                // most one block runs.
                if (operation.equals("Restore")) {
                    for (int i = 0; i < listOfRestoreAudios.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) selectedCount = 0;
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfRestoreAudios.get(i).setChecked(true);
                            if (!Constants.restoreList.contains(listOfRestoreAudios.get(i)))
                                Constants.restoreList.add(listOfRestoreAudios.get(i));

                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfRestoreAudios.get(i).setChecked(false);
                            selectedCount--;
                            Constants.restoreList.remove(listOfRestoreAudios.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreAudios.size());
                    if (!listOfRestoreAudios.isEmpty()) audiosRestoreAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public void onitemclick(int position) {

        if (operation.equals("Backup")) {
            if (listOfAllAudios.get(position).isChecked()) {
                listOfAllAudios.get(position).setChecked(false);
                Constants.backupList.remove(listOfAllAudios.get(position));
                selectedCount--;
                if (binding.selectAllIcon.isChecked()) binding.selectAllIcon.setChecked(false);

            } else {
                listOfAllAudios.get(position).setChecked(true);
                // For type "WhatsApp" the object added is the shared entry from
                // Constants.listOfWhatsAppAudios, whose checked flag was just set.
                Constants.backupList.add(listOfAllAudios.get(position));

                selectedCount++;
                if (selectedCount == listOfAllAudios.size()) binding.selectAllIcon.setChecked(true);
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfAllAudios.size());

            // Only the tapped row is redrawn.
            audiosAdapter.notifyItemChanged(position);

        } else if (operation.equals("Restore")) {
            // Same toggle as the backup branch, on the restore rows and Constants.restoreList.
            if (listOfRestoreAudios.get(position).isChecked()) {
                listOfRestoreAudios.get(position).setChecked(false);
                Constants.restoreList.remove(listOfRestoreAudios.get(position));
                selectedCount--;
                if (binding.selectAllIcon.isChecked()) binding.selectAllIcon.setChecked(false);
            } else {
                listOfRestoreAudios.get(position).setChecked(true);
                Constants.restoreList.add(listOfRestoreAudios.get(position));

                selectedCount++;
                if (selectedCount == listOfRestoreAudios.size())
                    binding.selectAllIcon.setChecked(true);
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreAudios.size());
            audiosRestoreAdapter.notifyItemChanged(position);

        }
    }
}
