/*
 * Binds the activity_profile layout: it inflates a tree or takes an existing one, resolves eight
 * child views by id, and exposes them as final fields next to the ConstraintLayout root. Both
 * inflate overloads end in bind, which checks the ids one after another. For the first id it
 * cannot find, bind throws instead of returning a partly filled object, so any instance a caller
 * holds has every field set.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind through the private constructor, so each one holds all eight
 * views.
 */
public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView availableStorage;

    @NonNull
    public final TextView availableStorageNumber;

    /**
     * Typed as LinearLayout, so callers can add views to this container directly through the
     * field.
     */
    @NonNull
    public final LinearLayout bannerAdLayout;

    @NonNull
    public final ProgressBar progressBarCloud;

    @NonNull
    public final TextView settingMainText;

    @NonNull
    public final TextView userEmailTV;

    /**
     * CircleImageView comes from the de.hdodenhof library; the view in the XML must be that class
     * or a subclass, or the typed lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userNameTV;

    /**
     * Stores references only; it does no lookup and no checks of its own.
     */
    private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView availableStorage, @NonNull TextView availableStorageNumber,
            @NonNull LinearLayout bannerAdLayout, @NonNull ProgressBar progressBarCloud,
            @NonNull TextView settingMainText, @NonNull TextView userEmailTV,
            @NonNull CircleImageView userImage, @NonNull TextView userNameTV) {
        this.rootView = rootView;
        this.availableStorage = availableStorage;
        this.availableStorageNumber = availableStorageNumber;
        this.bannerAdLayout = bannerAdLayout;
        this.progressBarCloud = progressBarCloud;
        this.settingMainText = settingMainText;
        this.userEmailTV = userEmailTV;
        this.userImage = userImage;
        this.userNameTV = userNameTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself; parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that a failed lookup leaves it naming the view that was
        // missing.
        int id;
        // Breaking out of this block skips the return and lands on the throw; falling through to
        // the return means all eight lookups succeeded.
        missingId: {
            // Checked in a fixed order; the first absent id stops the chain and is the only one
            // reported.
            id = R.id.availableStorage;
            TextView availableStorage = ViewBindings.findChildViewById(rootView, id);
            if (availableStorage == null) {
                break missingId;
            }

            id = R.id.availableStorageNumber;
            TextView availableStorageNumber = ViewBindings.findChildViewById(rootView, id);
            if (availableStorageNumber == null) {
                break missingId;
            }

            id = R.id.bannerAdLayout;
            LinearLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdLayout == null) {
                break missingId;
            }

            id = R.id.progressBarCloud;
            ProgressBar progressBarCloud = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCloud == null) {
                break missingId;
            }

            id = R.id.settingMainText;
            TextView settingMainText = ViewBindings.findChildViewById(rootView, id);
            if (settingMainText == null) {
                break missingId;
            }

            id = R.id.userEmailTV;
            TextView userEmailTV = ViewBindings.findChildViewById(rootView, id);
            if (userEmailTV == null) {
                break missingId;
            }

            id = R.id.userImage;
            // Assigning to CircleImageView casts the found view, so a plain ImageView with this id
            // throws ClassCastException rather than the missing-id error.
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userNameTV;
            TextView userNameTV = ViewBindings.findChildViewById(rootView, id);
            if (userNameTV == null) {
                break missingId;
            }

            // Requires the inflated root to be a ConstraintLayout; otherwise the cast throws here.
            return new ActivityProfileBinding((ConstraintLayout) rootView, availableStorage,
                    availableStorageNumber, bannerAdLayout, progressBarCloud, settingMainText,
                    userEmailTV, userImage, userNameTV);
        }
        // id holds the first missing id; for example, with userImage absent the message ends in a
        // name of the form package:id/userImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
