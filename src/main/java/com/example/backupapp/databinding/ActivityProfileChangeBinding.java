/*
 * Binds the activity_profile_change layout to a holder of its ConstraintLayout root, one ImageView
 * and one ConstraintLayout child; the inflate overloads route through bind, which returns the
 * holder only after both ids are found and otherwise throws, naming the missing one.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class ActivityProfileChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView authMainImage;

    @NonNull
    public final ConstraintLayout gmailButton;

    /**
     * Called only from bind once both lookups have returned non-null views.
     */
    private ActivityProfileChangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView authMainImage, @NonNull ConstraintLayout gmailButton) {
        this.rootView = rootView;
        this.authMainImage = authMainImage;
        this.gmailButton = gmailButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, which bind needs; the manual
        // addView below covers attaching.
        View root = inflater.inflate(R.layout.activity_profile_change, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileChangeBinding bind(@NonNull View rootView) {
        int id;
        // The return inside runs only if both lookups succeed; any break goes to the throw with id
        // set to the failing lookup.
        missingId: {
            // authMainImage is checked first, so if both views are absent only its id is reported.
            id = R.id.authMainImage;
            ImageView authMainImage = ViewBindings.findChildViewById(rootView, id);
            if (authMainImage == null) {
                break missingId;
            }

            id = R.id.gmailButton;
            ConstraintLayout gmailButton = ViewBindings.findChildViewById(rootView, id);
            if (gmailButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityProfileChangeBinding((ConstraintLayout) rootView, authMainImage,
                    gmailButton);
        }
        // Builds the message from the resource name of the id that failed, of the form
        // package:id/gmailButton when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
