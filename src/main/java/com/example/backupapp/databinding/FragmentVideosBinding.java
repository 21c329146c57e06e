/*
 * Binds the fragment_videos layout: the inflate overloads inflate it and hand the root to bind,
 * which fetches eight child views by id and stores them, with the root, in final fields. The first
 * id that cannot be found ends binding with a NullPointerException naming it, so every field of a
 * returned binding is non-null.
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

public final class FragmentVideosBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Named like both its type and its id. Inside this class the field obscures the RecyclerView
     * type where an expression is expected, so static members of that class must be reached by
     * their qualified name here.
     */
    @NonNull
    public final RecyclerView RecyclerView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView noItemFoundImage;

    @NonNull
    public final TextView noItemFoundText;

    /**
     * Typed ProgressBar, so the view with id progressBar must be a ProgressBar or a subclass, or
     * its lookup throws ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CheckBox selectAllIcon;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectedFiles;

    /**
     * Only bind calls this. Three parameters are TextView, so reordering noItemFoundText,
     * selectAllText and selectedFiles in the call would still compile but bind fields to the wrong
     * views.
     */
    private FragmentVideosBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView RecyclerView, @NonNull ConstraintLayout mainLayout,
            @NonNull ImageView noItemFoundImage, @NonNull TextView noItemFoundText,
            @NonNull ProgressBar progressBar, @NonNull CheckBox selectAllIcon,
            @NonNull TextView selectAllText, @NonNull TextView selectedFiles) {
        this.rootView = rootView;
        this.RecyclerView = RecyclerView;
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
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters. Attaching there would make the
        // inflater return the parent, so addView does it instead, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideosBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup stores its id first, so a break out of this block leaves id on the absent
        // view, and the remaining lookups never run.
        missingId: {
            id = R.id.RecyclerView;
            // findChildViewById yields null when no view with this id is inside rootView. From
            // here on, the local name RecyclerView refers to the variable, not the type.
            RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (RecyclerView == null) {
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

            // Reaching this return means all eight lookups succeeded; the root cast is the only
            // remaining check.
            return new FragmentVideosBinding((ConstraintLayout) rootView, RecyclerView, mainLayout,
                    noItemFoundImage, noItemFoundText, progressBar, selectAllIcon, selectAllText,
                    selectedFiles);
        }
        // getResourceName turns the stored integer id into its package:type/entry name, so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
