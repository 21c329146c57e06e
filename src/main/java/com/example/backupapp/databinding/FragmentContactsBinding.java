/*
 * Holds typed references to the views of the fragment_contacts layout: a RecyclerView, a nested
 * layout, a progress bar, a select-all checkbox with its text, and a no-item image and text. The
 * inflate methods create the tree from R.layout.fragment_contacts and pass its root to bind. bind
 * finds each of the eight required children by id, in field order. Only when all are present does
 * it build the instance; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class FragmentContactsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contactsRecyclerView;

    /**
     * This is a ConstraintLayout found by id beneath the root, held separately from rootView. Both
     * share the ConstraintLayout type, so the two constructor arguments could be swapped without a
     * compile error.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView noItemFoundImage;

    @NonNull
    public final TextView noItemFoundText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * selectAllIcon is held as a CheckBox, so the layout must declare this id as CheckBox or a
     * subclass, or the lookup's assignment fails with ClassCastException.
     */
    @NonNull
    public final CheckBox selectAllIcon;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectedFiles;

    /**
     * Only bind calls this constructor, after all eight lookups have succeeded. The argument order
     * must match the call in bind.
     */
    private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView contactsRecyclerView, @NonNull ConstraintLayout mainLayout,
            @NonNull ImageView noItemFoundImage, @NonNull TextView noItemFoundText,
            @NonNull ProgressBar progressBar, @NonNull CheckBox selectAllIcon,
            @NonNull TextView selectAllText, @NonNull TextView selectedFiles) {
        this.rootView = rootView;
        this.contactsRecyclerView = contactsRecyclerView;
        this.mainLayout = mainLayout;
        this.noItemFoundImage = noItemFoundImage;
        this.noItemFoundText = noItemFoundText;
        this.progressBar = progressBar;
        this.selectAllIcon = selectAllIcon;
        this.selectAllText = selectAllText;
        this.selectedFiles = selectedFiles;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * and throws on null.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams suited to parent
        // while returning the layout root itself, which bind expects.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // A failed lookup breaks out of this block with id holding the first missing id. For
        // example, if both progressBar and selectedFiles are absent, only progressBar is reported.
        missingId: {
            id = R.id.contactsRecyclerView;
            RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contactsRecyclerView == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.noItemFoundImage;
            ImageView noItemFoundImage = ViewBindings.findChildViewById(rootView, id);
            if (noItemFoundImage == null) {
                break missingId;
            }

            id = R.id.noItemFoundText;
            TextView noItemFoundText = ViewBindings.findChildViewById(rootView, id);
            if (noItemFoundText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.selectAllIcon;
            CheckBox selectAllIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectAllIcon == null) {
                break missingId;
            }

            id = R.id.selectAllText;
            TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
            if (selectAllText == null) {
                break missingId;
            }

            id = R.id.selectedFiles;
            TextView selectedFiles = ViewBindings.findChildViewById(rootView, id);
            if (selectedFiles == null) {
                break missingId;
            }

            // This is reached only when every lookup returned non-null. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new FragmentContactsBinding((ConstraintLayout) rootView, contactsRecyclerView,
                    mainLayout, noItemFoundImage, noItemFoundText, progressBar, selectAllIcon,
                    selectAllText, selectedFiles);
        }
        // getResourceName converts the numeric id into its package:id/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
