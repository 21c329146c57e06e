/*
 * Binds the fragment_images layout: each inflate overload inflates it and passes the root to bind,
 * which finds eight child views by id and stores them with the root in final fields. Lookups run
 * in a fixed order and stop at the first absent id, which is reported by name in a
 * NullPointerException, so a returned binding never holds a null view.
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

public final class FragmentImagesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field, its type and its id all share the name RecyclerView. Where an expression is
     * expected, a field name obscures a type name, so inside this class static members of the
     * androidx RecyclerView class must be reached by their qualified name.
     */
    @NonNull
    public final RecyclerView RecyclerView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView noItemFoundImage;

    @NonNull
    public final TextView noItemFoundText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed CheckBox, so its checked state can be read and set without a cast.
     */
    @NonNull
    public final CheckBox selectAllIcon;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectedFiles;

    /**
     * Private, reached only from bind after all lookups succeed. The three TextView parameters can
     * be swapped without a compile error, so their order must match the call in bind exactly.
     */
    private FragmentImagesBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout parameters and attaches afterwards, so bind always
        // receives the inflated root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first records its id, so a break leaves id naming the absent view. The label
        // and the String declared after the block live in separate namespaces.
        missingId: {
            id = R.id.RecyclerView;
            // From this declaration to the end of the block, the local variable obscures the
            // RecyclerView type in expressions. This compiles because the name is used only as a
            // value from here on, including in the constructor call.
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

            // Casts the root to ConstraintLayout; a root of any other class throws
            // ClassCastException even though all eight children were found.
            return new FragmentImagesBinding((ConstraintLayout) rootView, RecyclerView, mainLayout,
                    noItemFoundImage, noItemFoundText, progressBar, selectAllIcon, selectAllText,
                    selectedFiles);
        }
        // getResourceName gives the full package:type/entry name of the absent id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
