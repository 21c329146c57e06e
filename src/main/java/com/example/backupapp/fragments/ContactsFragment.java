/*
 * Shows the device's contacts for backup, or the cloud copies for restore, as a checkable list,
 * and chooses the mode from the operation argument. In backup mode, rows are fresh BackupModel
 * copies of Constants.listOfAllContacts, and each selection change rewrites Contacts.vcf under the
 * app's files directory from vcfList. In restore mode, rows are RestoreModels built from
 * Constants.listOfCloudAllContacts, and checked rows are added to or removed from the shared
 * Constants.restoreList. selectedCount drives the "n / total" label and the select-all checkbox.
 * onCreateView must run before any click, because it sets the binding, vcfFile and the adapters.
 */
package com.example.backupapp.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.backupapp.adapters.ContactsAdapter;
import com.example.backupapp.adapters.ContactsRestoreAdapter;
import com.example.backupapp.databinding.FragmentContactsBinding;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.ContactsModel;
import com.example.backupapp.models.RestoreModel;
import com.example.backupapp.utils.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Both adapters get this fragment as their OnClick, so a tap on a row comes back to onitemclick
 * with that row's position.
 */
public class ContactsFragment extends Fragment implements OnClick {
    FragmentContactsBinding binding;
    /**
     * Set in onCreateView to Contacts.vcf inside the BackUp folder, and createVCF writes to it, so
     * createVCF depends on onCreateView having run first.
     */
    File vcfFile;
    /**
     * Holds new BackupModel objects, so checking a row here leaves Constants.listOfAllContacts
     * unchanged.
     */
    ArrayList<BackupModel> listOfAllContacts = new ArrayList<>();
    ContactsAdapter contactsAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * These default to empty strings. The two-argument constructor also keeps them in the
     * arguments, so a fragment recreated through the no-argument constructor gets them back in
     * onCreateView.
     */
    String operation = "", type = "";
    /**
     * Counts the checked rows in the current mode. It is never recounted from the rows, so every
     * toggle path has to raise or lower it by hand.
     */
    int selectedCount = 0;
    ArrayList<RestoreModel> listOfRestoreContacts = new ArrayList<>();
    ContactsRestoreAdapter contactsRestoreAdapter;

    /**
     * Joined as a string to the getFilesDir() path, which is why it starts with a slash.
     */
    String VCF_DIRECTORY = "/BackUp";
    /**
     * Holds the contacts written to Contacts.vcf. Each click that changes it is followed by a
     * createVCF call.
     */
    ArrayList<ContactsModel> vcfList = new ArrayList<>();

    public ContactsFragment(String operation, String type) {
        this.operation = operation;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("operation", operation);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, and operation
     * and type are then read back from the arguments.
     */
    public ContactsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments win over the fields, so the two-argument constructor and a recreated fragment
        // end up with the same mode.
        if (getArguments() != null) {
            operation = getArguments().getString("operation", "");
            type = getArguments().getString("type", "");
        }
        binding = FragmentContactsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);

        // The return value of mkdirs is ignored. If the folder is still missing, the FileWriter in
        // createVCF throws an IOException, and that call catches it.
        File destinationDir = new File(requireActivity().getFilesDir() + VCF_DIRECTORY);
        if (!destinationDir.exists()) {
            destinationDir.mkdirs();
        }

        vcfFile = new File(destinationDir, "Contacts.vcf");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.contactsRecyclerView.setLayoutManager(linearLayoutManager);
        // A recreated view starts with nothing ticked, so the picks of the old view are dropped
        // and can be made again without duplicates.
        selectedCount = 0;


        // If operation is neither "Backup" nor "Restore", no adapter is set, the progress bar
        // stays visible, and clicks change nothing.
        if (operation.equals("Backup")) {
            listOfAllContacts.clear();
            vcfList.clear();
            // Writing the just-cleared list truncates Contacts.vcf, so a file left by an earlier
            // view never outlives it.
            createVCF(vcfList);
            // For the WhatsApp type no rows are added, so the empty-state views below are shown.
            if (!type.equals("WhatsApp")) {
                for (int i = 0; i < Constants.listOfAllContacts.size(); i++) {
                    listOfAllContacts.add(new BackupModel(Constants.listOfAllContacts.get(i).getPath(), Constants.listOfAllContacts.get(i).getName(), Constants.listOfAllContacts.get(i).getFolderName(), Constants.listOfAllContacts.get(i).getSize(), false, null));
                }
            }

            contactsAdapter = new ContactsAdapter(requireContext().getApplicationContext(), listOfAllContacts, this);
            binding.contactsRecyclerView.setAdapter(contactsAdapter);

            if (listOfAllContacts.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                // The counter starts at zero over the row count, for example "0 / 25".
                binding.selectedFiles.setText("0" + " / " + listOfAllContacts.size());
            }

        } else if (operation.equals("Restore")) {
            // restoreList is shared with the other tabs. Only entries whose folder is "Contacts"
            // are dropped, so picks made in other tabs stay.
            Constants.restoreList.removeIf(model -> model.getFolderName().equals("Contacts"));
            listOfRestoreContacts.clear();

            if (!type.equals("WhatsApp")) {
                for (int i = 0; i < Constants.listOfCloudAllContacts.size(); i++) {
                    // The folder name "Contacts" is what the removeIf above matches on when this
                    // view is rebuilt.
                    listOfRestoreContacts.add(new RestoreModel(Constants.listOfCloudAllContacts.get(i).getPath(), "Contacts", Constants.listOfCloudAllContacts.get(i).getSize(), false));
                }
            }

            contactsRestoreAdapter = new ContactsRestoreAdapter(view.getContext(), listOfRestoreContacts, this);
            binding.contactsRecyclerView.setAdapter(contactsRestoreAdapter);

            if (listOfRestoreContacts.isEmpty()) {
                binding.noItemFoundImage.setVisibility(View.VISIBLE);
                binding.noItemFoundText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.noItemFoundImage.setVisibility(View.GONE);
                binding.noItemFoundText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.selectedFiles.setText("0" + " / " + listOfRestoreContacts.size());
            }
        }

        // Each branch follows selectAllIcon.isChecked() as read inside the click, and treats that
        // as select-all or deselect-all for every row.
        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operation.equals("Backup")) {
                    // Select-all and deselect-all both cover every row, so the cards start afresh.
                    vcfList.clear();
                    for (int i = 0; i < listOfAllContacts.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            // Setting the count to zero on the first row makes it end equal to the
                            // row count. For example, with 1 of 3 rows checked, select-all gives
                            // 3, not 4.
                            if (i == 0) {
                                selectedCount = 0;
                            }
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfAllContacts.get(i).setChecked(true);
                            vcfList.add(new ContactsModel(listOfAllContacts.get(i).getPath(),
                                    listOfAllContacts.get(i).getName(), true));
                        } else {

                            binding.selectAllIcon.setChecked(false);
                            listOfAllContacts.get(i).setChecked(false);
                            selectedCount--;
                            if (!vcfList.isEmpty() && i < vcfList.size() && listOfAllContacts.get(i).getName().equalsIgnoreCase(vcfList.get(i).getNumber())&& i > 0) {
                                vcfList.remove(i);
                            }
                        }
                    }
                    // The label shows the new count, for example "3 / 3" after select-all on three
                    // rows.
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllContacts.size());

                    if (!listOfAllContacts.isEmpty()) {
                        // Every row's checked state may have changed, so all rows are redrawn
                        // instead of a single item.
                        contactsAdapter.notifyDataSetChanged();
                    }
                    // The vCard file is rewritten to match vcfList after the bulk change.
                    createVCF(vcfList);


                } else if (operation.equals("Restore")) {
                    for (int i = 0; i < listOfRestoreContacts.size(); i++) {
                        if (binding.selectAllIcon.isChecked()) {
                            if (i == 0) {
                                selectedCount = 0;
                            }
                            binding.selectAllIcon.setChecked(true);
                            selectedCount++;
                            listOfRestoreContacts.get(i).setChecked(true);
                            if (!Constants.restoreList.contains(listOfRestoreContacts.get(i))) {
                                Constants.restoreList.add(listOfRestoreContacts.get(i));
                            }
                        } else {
                            binding.selectAllIcon.setChecked(false);
                            listOfRestoreContacts.get(i).setChecked(false);
                            selectedCount--;
                            Constants.restoreList.remove(listOfRestoreContacts.get(i));
                        }
                    }
                    binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreContacts.size());

                    if (!listOfRestoreContacts.isEmpty()) {
                        contactsRestoreAdapter.notifyDataSetChanged();
                    }

                }
            }
        });

        return view;
    }

    @Override
    public void onitemclick(int pos) {

        if (operation.equals("Backup")) {
            // A position beyond the list is ignored, so nothing changes.
            if (pos < listOfAllContacts.size()) {
                try {
                    if (listOfAllContacts.get(pos).isChecked()) {
                        listOfAllContacts.get(pos).setChecked(false);
                        String name = listOfAllContacts.get(pos).getName();
                        // An entry counts as this row when its getNumber() matches the row's name,
                        // ignoring case.
                        for (int i = 0; i < vcfList.size(); i++) {
                            if (name.equalsIgnoreCase(vcfList.get(i).getNumber())) {
                                vcfList.remove(i);
                            }
                        }
                        selectedCount--;
                        // One row is now unchecked, so not every row is selected and the
                        // select-all box is cleared.
                        if (binding.selectAllIcon.isChecked()) {
                            binding.selectAllIcon.setChecked(false);
                        }
                    } else {
                        listOfAllContacts.get(pos).setChecked(true);
                        vcfList.add(new ContactsModel(listOfAllContacts.get(pos).getPath(), listOfAllContacts.get(pos).getName(), false));
                        selectedCount++;
                        // The select-all box is ticked once the last unchecked row is picked, for
                        // example the 4th of 4.
                        if (selectedCount == listOfAllContacts.size()) {
                            binding.selectAllIcon.setChecked(true);
                        }
                    }

                    // The file is rewritten after each toggle, so Contacts.vcf follows vcfList.
                    createVCF(vcfList);
                    binding.selectedFiles.setText(selectedCount + " / " + listOfAllContacts.size());
                    // Only the tapped row is redrawn.
                    contactsAdapter.notifyItemChanged(pos);
                } catch (Exception e) {
                    Log.e(TAG, "onitemclick: " + e);
                }
            }

        } else if (operation.equals("Restore")) {
            // The same RestoreModel object is added to restoreList and later removed from it, so
            // removal matches it through the model's equals.
            if (listOfRestoreContacts.get(pos).isChecked()) {
                listOfRestoreContacts.get(pos).setChecked(false);
                Constants.restoreList.remove(listOfRestoreContacts.get(pos));
                selectedCount--;

                if (binding.selectAllIcon.isChecked()) {
                    binding.selectAllIcon.setChecked(false);
                }
            } else {
                listOfRestoreContacts.get(pos).setChecked(true);
                Constants.restoreList.add(listOfRestoreContacts.get(pos));
                selectedCount++;
                if (selectedCount == listOfRestoreContacts.size()) {
                    binding.selectAllIcon.setChecked(true);
                }
            }
            binding.selectedFiles.setText(selectedCount + " / " + listOfRestoreContacts.size());
            contactsRestoreAdapter.notifyItemChanged(pos);
        }
    }

    // Rewrites the vCard file with one entry per selected contact
    private void createVCF(ArrayList<ContactsModel> vcfList) {
        // FileWriter truncates the file, so an empty list leaves an empty Contacts.vcf. Android's
        // default charset, UTF-8, is used. Closing flushes the buffered text, so the file is
        // complete only once the try block ends; it also closes when a write throws.
        try (FileWriter fw = new FileWriter(vcfFile)) {
            // Each contact becomes one five-line vCard 3.0 record with CRLF line endings. Records
            // follow one another with no separator.
            for (int i = 0; i < vcfList.size(); i++) {

                fw.write("BEGIN:VCARD\r\n");
                fw.write("VERSION:3.0\r\n");
                // FN takes getName() and TEL takes getNumber(), both written as stored.
                fw.write("FN:" + vcfList.get(i).getName() + "\r\n");
                fw.write("TEL;TYPE=WORK,VOICE:" + vcfList.get(i).getNumber() + "\r\n");
                fw.write("END:VCARD\r\n");

            }
            Log.e(TAG, "createVCF111: " + vcfFile);
        } catch (IOException e) {
            // On failure the stack trace is printed and the file may be left partly written.
            e.printStackTrace();
        }
    }

}
