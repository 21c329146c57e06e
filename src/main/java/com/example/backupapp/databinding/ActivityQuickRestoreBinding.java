/*
 * Binds the activity_quick_restore layout to an object with final references to ten child views
 * plus its ConstraintLayout root. The inflate overloads create the tree and pass its root to bind,
 * and bind can also be given an existing tree. bind checks the ids in a fixed order and builds the
 * object only when all of them are present; otherwise it throws, naming the first missing id. The
 * child views include a RecyclerView, a CircularSeekBar from the me.tankery library, and a
 * LinearLayout container.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Only bind creates instances through the private constructor, so each instance carries all ten
 * views, none of them null.
 */
public final class ActivityQuickRestoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bannerAdLayout;

    @NonNull
    public final ImageView circleBlue;

    @NonNull
    public final ImageView circleYellow;

    /**
     * Library type from me.tankery; the layout's view must be a CircularSeekBar or subclass for
     * the typed lookup in bind to succeed.
     */
    @NonNull
    public final CircularSeekBar circularSeekBar;

    /**
     * A TextView, so callers reach it only through TextView and View methods, such as setting a
     * click listener.
     */
    @NonNull
    public final TextView confirmRestoreButton;

    @NonNull
    public final TextView mainText;

    /**
     * Held as a RecyclerView so callers can set an adapter or layout manager on it directly.
     */
    @NonNull
    public final RecyclerView restoreRecyclerView;

    @NonNull
    public final TextView selectdDataSize;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView usedText;

    /**
     * Stores the views bind has already found; it does no lookup or check of its own.
     */
    private ActivityQuickRestoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bannerAdLayout, @NonNull ImageView circleBlue,
            @NonNull ImageView circleYellow, @NonNull CircularSeekBar circularSeekBar,
            @NonNull TextView confirmRestoreButton, @NonNull TextView mainText,
            @NonNull RecyclerView restoreRecyclerView, @NonNull TextView selectdDataSize,
            @NonNull TextView totalText, @NonNull TextView usedText) {
        this.rootView = rootView;
        this.bannerAdLayout = bannerAdLayout;
        this.circleBlue = circleBlue;
        this.circleYellow = circleYellow;
        this.circularSeekBar = circularSeekBar;
        this.confirmRestoreButton = confirmRestoreButton;
        this.mainText = mainText;
        this.restoreRecyclerView = restoreRecyclerView;
        this.selectdDataSize = selectdDataSize;
        this.totalText = totalText;
        this.usedText = usedText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the result stands alone until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuickRestoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; parent, when not null, only
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_quick_restore, parent, false);
        // When this is true, parent must not be null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened when bind runs, so a missing id throws with the root
        // inside the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityQuickRestoreBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a failed one, it still holds the id that failed
        // for the message below.
        int id;
        // A break from anywhere in this block jumps to the throw; the return inside runs only when
        // all ten views are found.
        missingId: {
            // bannerAdLayout is checked first; if it and later views are all absent, only its id
            // is reported.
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
            CircularSeekBar circularSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (circularSeekBar == null) {
                break missingId;
            }

            id = R.id.confirmRestoreButton;
            TextView confirmRestoreButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmRestoreButton == null) {
                break missingId;
            }

            id = R.id.mainText;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }

            // Assigning to RecyclerView casts the found view, so a view of another class with this
            // id throws ClassCastException, not the missing-id error.
            id = R.id.restoreRecyclerView;
            RecyclerView restoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (restoreRecyclerView == null) {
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

            // The root must be a ConstraintLayout, or this cast throws after every child lookup
            // has succeeded.
            return new ActivityQuickRestoreBinding((ConstraintLayout) rootView, bannerAdLayout,
                    circleBlue, circleYellow, circularSeekBar, confirmRestoreButton, mainText,
                    restoreRecyclerView, selectdDataSize, totalText, usedText);
        }
        // id is the first id not found; for example, with restoreRecyclerView missing,
        // getResourceName gives text of the form package:id/restoreRecyclerView for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
