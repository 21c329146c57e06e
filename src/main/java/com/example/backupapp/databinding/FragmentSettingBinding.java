/*
 * Binds the fragment_setting layout to four typed fields plus its root: inflate builds the tree,
 * and bind fetches each child by id in order. It fails with a NullPointerException that names the
 * first id it cannot find. A returned binding holds only non-null views and never changes.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class FragmentSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed ImageView despite its name, so in the layout the element with id receiveButton must be
     * an ImageView or a subclass.
     */
    @NonNull
    public final ImageView receiveButton;

    @NonNull
    public final TextView receiveText;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final TextView sendText;

    /**
     * Private, so every instance comes from bind. The parameters alternate ImageView and TextView,
     * so swapping the receive and send arguments in that call would compile and cross the fields.
     */
    private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView receiveButton, @NonNull TextView receiveText,
            @NonNull ImageView sendButton, @NonNull TextView sendText) {
        this.rootView = rootView;
        this.receiveButton = receiveButton;
        this.receiveText = receiveText;
        this.sendButton = sendButton;
        this.sendText = sendText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching is done afterwards by addView
        // so that bind gets the new root, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup lets the code after the block report exactly which view
        // was missing; once one lookup fails, the later ones are skipped.
        missingId: {
            id = R.id.receiveButton;
            ImageView receiveButton = ViewBindings.findChildViewById(rootView, id);
            if (receiveButton == null) {
                break missingId;
            }

            id = R.id.receiveText;
            TextView receiveText = ViewBindings.findChildViewById(rootView, id);
            if (receiveText == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.sendText;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout here, or this cast throws ClassCastException
            // after all four lookups have passed.
            return new FragmentSettingBinding((ConstraintLayout) rootView, receiveButton,
                    receiveText, sendButton, sendText);
        }
        // getResourceName turns the stored integer id into its full resource name, so the
        // exception message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
