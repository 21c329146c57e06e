/*
 * Wraps the activity_permissions layout and keeps a typed, final reference to each of its
 * seventeen child views, so callers use fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called directly on
 * a tree inflated elsewhere. bind looks up each id in a fixed order and either builds the object
 * through the private constructor or throws, naming the first id it could not find. Once built,
 * every field is non-null and getRoot returns the same root that bind received.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout; with a
 * final class and only a private constructor, bind is the only way to get an instance.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and reached through getRoot, which returns it as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public child reference is final and set once during bind, so it keeps pointing at that
     * view; seeing a freshly inflated tree needs a new inflate or bind.
     */
    @NonNull
    public final AppCompatButton btnLetsGo;

    @NonNull
    public final TextView contactsDesTV;

    @NonNull
    public final ImageView contactsIV;

    @NonNull
    public final ImageView contactsIVDown;

    @NonNull
    public final TextView contactsTV;

    @NonNull
    public final ConstraintLayout layoutContacts;

    @NonNull
    public final ConstraintLayout layoutStorage;

    @NonNull
    public final TextView mainTV;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView storageDesTV;

    @NonNull
    public final ImageView storageIV;

    @NonNull
    public final ImageView storageIVDown;

    @NonNull
    public final TextView storageTV;

    @NonNull
    public final TextView subTV;

    /**
     * view, view1 and view2 are typed only as View, so any widget-specific call on them needs a
     * cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnLetsGo, @NonNull TextView contactsDesTV,
            @NonNull ImageView contactsIV, @NonNull ImageView contactsIVDown,
            @NonNull TextView contactsTV, @NonNull ConstraintLayout layoutContacts,
            @NonNull ConstraintLayout layoutStorage, @NonNull TextView mainTV,
            @NonNull ScrollView scrollView, @NonNull TextView storageDesTV,
            @NonNull ImageView storageIV, @NonNull ImageView storageIVDown,
            @NonNull TextView storageTV, @NonNull TextView subTV, @NonNull View view,
            @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.btnLetsGo = btnLetsGo;
        this.contactsDesTV = contactsDesTV;
        this.contactsIV = contactsIV;
        this.contactsIVDown = contactsIVDown;
        this.contactsTV = contactsTV;
        this.layoutContacts = layoutContacts;
        this.layoutStorage = layoutStorage;
        this.mainTV = mainTV;
        this.scrollView = scrollView;
        this.storageDesTV = storageDesTV;
        this.storageIV = storageIV;
        this.storageIVDown = storageIVDown;
        this.storageTV = storageTV;
        this.subTV = subTV;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Returns the stored root itself, so whatever the caller attaches or shows is the exact tree
     * the fields point into.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is inflated with no container to build its layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root rather than
        // the parent; passing parent still lets the inflater build the root's layout params from
        // it.
        View root = inflater.inflate(R.layout.activity_permissions, parent, false);
        // Attaching is done by hand; attachToParent true with a null parent throws
        // NullPointerException at addView, so a parent is required whenever attaching is asked
        // for.
        if (attachToParent) {
            parent.addView(root);
        }
        // If attaching was requested, the root is already in the parent when bind runs, so a
        // missing id throws after the tree has been added.
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a failed lookup it still holds the id that failed,
        // for the message built after the block.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, and the return inside
        // is reached only when all seventeen views are found.
        missingId: {
            // Lookups run in this order and stop at the first absent view, so only that one is
            // reported even when several are missing.
            id = R.id.btn_lets_go;
            // findChildViewById searches below rootView and its result is cast to the declared
            // type, so a view with this id but another class throws ClassCastException instead of
            // the missing-id error.
            AppCompatButton btnLetsGo = ViewBindings.findChildViewById(rootView, id);
            if (btnLetsGo == null) {
                break missingId;
            }

            id = R.id.contactsDes_TV;
            TextView contactsDesTV = ViewBindings.findChildViewById(rootView, id);
            if (contactsDesTV == null) {
                break missingId;
            }

            id = R.id.contacts_IV;
            ImageView contactsIV = ViewBindings.findChildViewById(rootView, id);
            if (contactsIV == null) {
                break missingId;
            }

            id = R.id.contacts_IV_down;
            ImageView contactsIVDown = ViewBindings.findChildViewById(rootView, id);
            if (contactsIVDown == null) {
                break missingId;
            }

            id = R.id.contacts_TV;
            TextView contactsTV = ViewBindings.findChildViewById(rootView, id);
            if (contactsTV == null) {
                break missingId;
            }

            id = R.id.layout_contacts;
            ConstraintLayout layoutContacts = ViewBindings.findChildViewById(rootView, id);
            if (layoutContacts == null) {
                break missingId;
            }

            id = R.id.layout_storage;
            ConstraintLayout layoutStorage = ViewBindings.findChildViewById(rootView, id);
            if (layoutStorage == null) {
                break missingId;
            }

            id = R.id.main_TV;
            TextView mainTV = ViewBindings.findChildViewById(rootView, id);
            if (mainTV == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.storageDes_TV;
            TextView storageDesTV = ViewBindings.findChildViewById(rootView, id);
            if (storageDesTV == null) {
                break missingId;
            }

            id = R.id.storage_IV;
            ImageView storageIV = ViewBindings.findChildViewById(rootView, id);
            if (storageIV == null) {
                break missingId;
            }

            id = R.id.storage_IV_down;
            ImageView storageIVDown = ViewBindings.findChildViewById(rootView, id);
            if (storageIVDown == null) {
                break missingId;
            }

            id = R.id.storage_TV;
            TextView storageTV = ViewBindings.findChildViewById(rootView, id);
            if (storageTV == null) {
                break missingId;
            }

            id = R.id.sub_TV;
            TextView subTV = ViewBindings.findChildViewById(rootView, id);
            if (subTV == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root class throws
            // ClassCastException here, after all the child lookups have succeeded.
            return new ActivityPermissionsBinding((ConstraintLayout) rootView, btnLetsGo,
                    contactsDesTV, contactsIV, contactsIVDown, contactsTV, layoutContacts,
                    layoutStorage, mainTV, scrollView, storageDesTV, storageIV, storageIVDown,
                    storageTV, subTV, view, view1, view2);
        }
        // Reached only through a break, with id holding the first id not found; for example, if
        // contacts_TV is the first absent view, getResourceName yields text of the form
        // package:id/contacts_TV.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message ends with that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
