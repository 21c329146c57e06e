/*
 * Gives two file-sharing entry points. Send opens BackupActivity directly on the "Images" tab in
 * "FileSharing" mode. Receive opens a dialog offering either a QR scan or a typed code. The QR
 * route starts a ZXing scan through the host activity. The code route collects text in a second
 * dialog and starts DownloadingActivity with that code. Both dialogs share the same setup: no
 * title, a transparent background, closable by back but not by an outside tap, and full width once
 * shown.
 */
package com.example.backupapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.backupapp.R;
import com.example.backupapp.activities.BackupActivity;
import com.example.backupapp.activities.DownloadingActivity;
import com.example.backupapp.databinding.FragmentSettingBinding;
import com.google.zxing.integration.android.IntentIntegrator;

public class SettingFragment extends Fragment {

    View view;
    String TAG = "SettingFragment";
    /**
     * Holds the text from the enter-code dialog, reassigned on each save click.
     */
    String codetext= null;
    FragmentSettingBinding binding;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public SettingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        preferences = requireContext().getSharedPreferences("BackUpApp", Context.MODE_PRIVATE);
        editor = requireContext().getSharedPreferences("BackUpApp", Context.MODE_PRIVATE).edit();

        binding = FragmentSettingBinding.inflate(getLayoutInflater());
        view = binding.getRoot();

        // Sending bypasses any dialog and goes straight to the backup screen.
        binding.sendButton.setOnClickListener((view) -> {
            openNext("Images", "FileSharing");
        });

        binding.receiveButton.setOnClickListener((view) -> {
            receiveWithDialog();
        });

        return view;
    }

    /**
     * The extra keys are plain strings, so renaming one here must be matched wherever
     * BackupActivity reads it.
     */
    private void openNext(String selectedtab, String type)
    {
        Intent intent = new Intent(view.getContext(), BackupActivity.class);
        intent.putExtra("SelectedTab", selectedtab);
        intent.putExtra("Type",type);
        startActivity(intent);
    }

    private void receiveWithDialog()
    {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.receivewith_dialog_layout);
        // A transparent window background lets the layout's own drawn background show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // Back still closes the dialog, but a tap outside does not.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only width and height change; they are
        // applied after show() at the end.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.findViewById(R.id.qrButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the scanner or the code dialog does not open on top of this
                // one.
                dialog.dismiss();
                startScanning();
            }
        });

        dialog.findViewById(R.id.codeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                enterCodeDialog();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void startScanning()
    {
        // Built on the host activity, so the scan result comes back to that activity's
        // onActivityResult, not to this fragment.
        IntentIntegrator intentIntegrator = new IntentIntegrator(requireActivity());
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.setPrompt(getString(R.string.scanqr_text));
        // Launches the scanner screen with the locked orientation and the prompt set above.
        intentIntegrator.initiateScan();
    }

    private void enterCodeDialog()
    {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.entercode_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Looked up on the dialog, not the fragment view, because the field lives in the dialog
        // layout.
        EditText enterCodeET = dialog.findViewById(R.id.entercode);

        dialog.findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the latest typed text is used.
                codetext = enterCodeET.getText().toString();

                // TextUtils.isEmpty rejects null and empty text; a code made only of spaces still
                // passes and is sent unchanged.
                if (!TextUtils.isEmpty(codetext) && !codetext.equals(""))
                {
                    dialog.dismiss();
                    // Opens the download screen in "FileSharing" restore mode with the typed code
                    // as "FileCode".
                    Intent intent = new Intent(view.getContext(), DownloadingActivity.class);
                    intent.putExtra("RestoreType", "FileSharing");
                    intent.putExtra("FileCode", codetext);
                    startActivity(intent);
                }
                else
                {
                    // On empty input the dialog stays open so the user can type a code and press
                    // save again.
                    Toast.makeText(view.getContext(),"Enter Code", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
        // Same as the receive dialog: full width applied to the window once it is shown.
        dialog.getWindow().setAttributes(layoutParams);
    }

}
