/*
 * Binds the fragment_recent layout: inflate creates the view tree, and bind looks up four children
 * by id, then wraps them with the root in an object whose final fields are never null. The first
 * id not found stops the lookups and is reported by name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class FragmentRecentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final ImageView noItemFoundImage;

    @NonNull
    public final TextView noItemFoundText;

    /**
     * Typed RecyclerView, so the view carrying the recentRecycler id must be a RecyclerView or a
     * subclass, or its lookup in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView recentRecycler;

    /**
     * Private and called only from bind. mainText and noItemFoundText are both TextView, so
     * swapping them in that call would compile and bind each field to the other view.
     */
    private FragmentRecentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainText,
            @NonNull ImageView noItemFoundImage, @NonNull TextView noItemFoundText,
            @NonNull RecyclerView recentRecycler) {
        this.rootView = rootView;
        this.mainText = mainText;
        this.noItemFoundImage = noItemFoundImage;
        this.noItemFoundText = noItemFoundText;
        this.recentRecycler = recentRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach refused returns the new root rather than the parent, and bind
        // requires the root. A true attachToParent then adds it with addView, so the parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_recent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before every lookup, so after a break it holds the first absent id in
        // the order mainText, noItemFoundImage, noItemFoundText, recentRecycler.
        missingId: {
            id = R.id.mainText;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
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

            id = R.id.recentRecycler;
            RecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recentRecycler == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout here, or this cast throws ClassCastException
            // after all four lookups have passed.
            return new FragmentRecentBinding((ConstraintLayout) rootView, mainText,
                    noItemFoundImage, noItemFoundText, recentRecycler);
        }
        // Only a break reaches this point; getResourceName maps the stored id to its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
