/*
 * Binds the activity_quick_backup layout to an object holding final, non-null references to its
 * thirteen child views and its ConstraintLayout root. The inflate overloads create the tree and
 * hand its root to bind. bind resolves each id in turn and either calls the private constructor
 * with all of them or throws for the first id it cannot find. Among the held views are a
 * RecyclerView and a CircularSeekBar from the me.tankery library, both typed so callers can use
 * their own APIs without casts.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Final class with a private constructor; bind is the only source of instances, so a caller never
 * holds one with a missing view.
 */
public final class ActivityQuickBackupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView availableStorage;

    @NonNull
    public final TextView availableStorageNumber;

    @NonNull
    public final LinearLayout bannerAdLayout;

    @NonNull
    public final ImageView circleBlue;

    @NonNull
    public final ImageView circleYellow;

    /**
     * Typed as the library's CircularSeekBar, so the XML view must be that class or a subclass, or
     * bind fails with ClassCastException at this lookup.
     */
    @NonNull
    public final CircularSeekBar circularSeekBar;

    /**
     * Declared as a TextView, so only TextView and View methods such as click listeners are
     * available through it.
     */
    @NonNull
    public final TextView confirmBackupButton;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final ProgressBar progressBarCloud;

    /**
     * Field and lookup use the id R.id.recyvlerView exactly as written; the layout must declare
     * that same id for bind to find it.
     */
    @NonNull
    public final RecyclerView recyvlerView;

    @NonNull
    public final TextView selectdDataSize;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView usedText;

    /**
     * Takes every view already found and null-checked by bind; it does no work beyond storing
     * them.
     */
    private ActivityQuickBackupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView availableStorage, @NonNull TextView availableStorageNumber,
            @NonNull LinearLayout bannerAdLayout, @NonNull ImageView circleBlue,
            @NonNull ImageView circleYellow, @NonNull CircularSeekBar circularSeekBar,
            @NonNull TextView confirmBackupButton, @NonNull TextView mainText,
            @NonNull ProgressBar progressBarCloud, @NonNull RecyclerView recyvlerView,
            @NonNull TextView selectdDataSize, @NonNull TextView totalText,
            @NonNull TextView usedText) {
        this.rootView = rootView;
        this.availableStorage = availableStorage;
        this.availableStorageNumber = availableStorageNumber;
        this.bannerAdLayout = bannerAdLayout;
        this.circleBlue = circleBlue;
        this.circleYellow = circleYellow;
        this.circularSeekBar = circularSeekBar;
        this.confirmBackupButton = confirmBackupButton;
        this.mainText = mainText;
        this.progressBarCloud = progressBarCloud;
        this.recyvlerView = recyvlerView;
        this.selectdDataSize = selectdDataSize;
        this.totalText = totalText;
        this.usedText = usedText;
    }

    /**
     * Returns the stored root itself, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuickBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root rather than the parent,
        // which is what bind expects; the parent still supplies layout params if given.
        View root = inflater.inflate(R.layout.activity_quick_backup, parent, false);
        // Attaching is manual, so true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityQuickBackupBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when one fails, it still names that view for the
        // error after the block.
        int id;
        // Every failed lookup breaks to the throw after this block; the return is reached only if
        // all thirteen lookups succeed.
        missingId: {
            // Lookups go in this fixed order, and the first absent id ends the chain, so at most
            // one missing view is reported per call.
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

            id = R.id.circleBlue;
            ImageView circleBlue = ViewBindings.findChildViewById(rootView, id);
            if (circleBlue == null) {
                break missingId;
            }

            id = R.id.circleYellow;
            ImageView circleYellow = ViewBindings.findChildViewById(rootView, id);
            if (circleYellow == null) {
                break missingId;
            }

            id = R.id.circularSeekBar;
            // The found view is cast to CircularSeekBar on assignment; a view of another class
            // with this id throws ClassCastException here.
            CircularSeekBar circularSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (circularSeekBar == null) {
                break missingId;
            }

            id = R.id.confirmBackupButton;
            TextView confirmBackupButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmBackupButton == null) {
                break missingId;
            }

            id = R.id.mainText;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }

            id = R.id.progressBarCloud;
            ProgressBar progressBarCloud = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCloud == null) {
                break missingId;
            }

            id = R.id.recyvlerView;
            RecyclerView recyvlerView = ViewBindings.findChildViewById(rootView, id);
            if (recyvlerView == null) {
                break missingId;
            }

            id = R.id.selectdDataSize;
            TextView selectdDataSize = ViewBindings.findChildViewById(rootView, id);
            if (selectdDataSize == null) {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.usedText;
            TextView usedText = ViewBindings.findChildViewById(rootView, id);
            if (usedText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of any other class fails here after
            // every child was found.
            return new ActivityQuickBackupBinding((ConstraintLayout) rootView, availableStorage,
                    availableStorageNumber, bannerAdLayout, circleBlue, circleYellow,
                    circularSeekBar, confirmBackupButton, mainText, progressBarCloud, recyvlerView,
                    selectdDataSize, totalText, usedText);
        }
        // Only a break reaches this point; id is the first missing one, for example R.id.usedText,
        // giving a name of the form package:id/usedText.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
