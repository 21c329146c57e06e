/*
 * Gives callers typed, non-null references to the views of the fragment_home layout, so screen
 * code needs no findViewById calls or casts of its own. Either inflate overload inflates the
 * layout and passes its root to bind, and a caller that already holds an inflated root may call
 * bind directly. bind looks up 29 child views by id in a fixed order. Once every one is found, it
 * hands them with the root to the private constructor; the first absent id stops the lookup with a
 * NullPointerException that names it. Every field is final and set only by the constructor, so the
 * object never changes.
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

/**
 * Implementing ViewBinding lets code that handles bindings generically reach this screen's root
 * through getRoot without knowing the concrete class.
 */
public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Root of the bound tree: the same object bind received, cast to ConstraintLayout. It is
     * private, so it is read only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, it is assigned exactly once in the constructor from a lookup
     * that has already succeeded, so readers need no null check while the binding exists.
     */
    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appItems;

    @NonNull
    public final TextView appText;

    /**
     * Declared as ConstraintLayout, so the layout element with id appsButton must be a
     * ConstraintLayout or a subclass. Changing its tag in the XML without changing this type makes
     * bind throw ClassCastException at its lookup.
     */
    @NonNull
    public final ConstraintLayout appsButton;

    @NonNull
    public final ImageView audioIcon;

    @NonNull
    public final TextView audioItems;

    @NonNull
    public final TextView audioText;

    @NonNull
    public final ConstraintLayout audiosButton;

    @NonNull
    public final TextView buttonQuickBackup;

    @NonNull
    public final ImageView contactIcon;

    @NonNull
    public final TextView contactItems;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final ConstraintLayout contactsButton;

    @NonNull
    public final ImageView documentIcon;

    @NonNull
    public final TextView documentItems;

    @NonNull
    public final TextView documentText;

    @NonNull
    public final ConstraintLayout documentsButton;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView imageItems;

    @NonNull
    public final TextView imageText;

    @NonNull
    public final ConstraintLayout imagesButton;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final TextView videoItems;

    @NonNull
    public final TextView videoText;

    @NonNull
    public final ConstraintLayout videosButton;

    /**
     * whatsappButton comes before whatsappIcon because these fields follow the alphabetical order
     * of their names, which breaks the icon, items, text, container pattern of the groups above.
     * The constructor parameters and the arguments in bind use the same order.
     */
    @NonNull
    public final ConstraintLayout whatsappButton;

    @NonNull
    public final ImageView whatsappIcon;

    @NonNull
    public final TextView whatsappItems;

    @NonNull
    public final TextView whatsappText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Many parameters share a type, so swapping two TextView or ImageView arguments in the
     * call in bind would still compile and silently attach fields to the wrong views; keep the two
     * lists in the same order.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
            @NonNull TextView appItems, @NonNull TextView appText,
            @NonNull ConstraintLayout appsButton, @NonNull ImageView audioIcon,
            @NonNull TextView audioItems, @NonNull TextView audioText,
            @NonNull ConstraintLayout audiosButton, @NonNull TextView buttonQuickBackup,
            @NonNull ImageView contactIcon, @NonNull TextView contactItems,
            @NonNull TextView contactText, @NonNull ConstraintLayout contactsButton,
            @NonNull ImageView documentIcon, @NonNull TextView documentItems,
            @NonNull TextView documentText, @NonNull ConstraintLayout documentsButton,
            @NonNull ImageView imageIcon, @NonNull TextView imageItems, @NonNull TextView imageText,
            @NonNull ConstraintLayout imagesButton, @NonNull ImageView videoIcon,
            @NonNull TextView videoItems, @NonNull TextView videoText,
            @NonNull ConstraintLayout videosButton, @NonNull ConstraintLayout whatsappButton,
            @NonNull ImageView whatsappIcon, @NonNull TextView whatsappItems,
            @NonNull TextView whatsappText) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appItems = appItems;
        this.appText = appText;
        this.appsButton = appsButton;
        this.audioIcon = audioIcon;
        this.audioItems = audioItems;
        this.audioText = audioText;
        this.audiosButton = audiosButton;
        this.buttonQuickBackup = buttonQuickBackup;
        this.contactIcon = contactIcon;
        this.contactItems = contactItems;
        this.contactText = contactText;
        this.contactsButton = contactsButton;
        this.documentIcon = documentIcon;
        this.documentItems = documentItems;
        this.documentText = documentText;
        this.documentsButton = documentsButton;
        this.imageIcon = imageIcon;
        this.imageItems = imageItems;
        this.imageText = imageText;
        this.imagesButton = imagesButton;
        this.videoIcon = videoIcon;
        this.videoItems = videoItems;
        this.videoText = videoText;
        this.videosButton = videosButton;
        this.whatsappButton = whatsappButton;
        this.whatsappIcon = whatsappIcon;
        this.whatsappItems = whatsappItems;
        this.whatsappText = whatsappText;
    }

    /**
     * Returns the view bind received, typed as ConstraintLayout rather than View because bind has
     * already cast it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container until something adds it to one.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout parameters are generated for that
     * container. Attaching is refused there because inflating with attach set returns the parent
     * instead of the new root, and bind needs the root. When attachToParent is true, parent must
     * be non-null, since addView is then called on it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so an inflated layout that lacks a required id fails
        // the same way as a direct bind call.
        return bind(root);
    }

    /**
     * Expects the root of fragment_home, or a tree with the same ids. The root itself must be a
     * ConstraintLayout, or the cast before the constructor call throws ClassCastException.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // and variables in separate namespaces, so both are legal. id is set before each lookup,
        // so after any break it still holds the id of the view that was not found.
        missingId: {
            // Lookups follow the alphabetical order of the id names, with uppercase before
            // lowercase, so appText is checked before appsButton. This order decides which id is
            // reported when several are absent.
            id = R.id.appIcon;
            // findChildViewById returns null when no view inside rootView has this id. The result
            // is cast to the variable's type on assignment, so a view with the right id but an
            // unrelated class throws ClassCastException here instead of yielding null.
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                // Leaves the labeled block at once, skipping every later lookup and the
                // constructor call, so only the first missing id is ever reported.
                break missingId;
            }

            id = R.id.appItems;
            TextView appItems = ViewBindings.findChildViewById(rootView, id);
            if (appItems == null) {
                break missingId;
            }

            id = R.id.appText;
            TextView appText = ViewBindings.findChildViewById(rootView, id);
            if (appText == null) {
                break missingId;
            }

            id = R.id.appsButton;
            ConstraintLayout appsButton = ViewBindings.findChildViewById(rootView, id);
            if (appsButton == null) {
                break missingId;
            }

            id = R.id.audioIcon;
            ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioIcon == null) {
                break missingId;
            }

            id = R.id.audioItems;
            TextView audioItems = ViewBindings.findChildViewById(rootView, id);
            if (audioItems == null) {
                break missingId;
            }

            id = R.id.audioText;
            TextView audioText = ViewBindings.findChildViewById(rootView, id);
            if (audioText == null) {
                break missingId;
            }

            id = R.id.audiosButton;
            ConstraintLayout audiosButton = ViewBindings.findChildViewById(rootView, id);
            if (audiosButton == null) {
                break missingId;
            }

            id = R.id.buttonQuickBackup;
            TextView buttonQuickBackup = ViewBindings.findChildViewById(rootView, id);
            if (buttonQuickBackup == null) {
                break missingId;
            }

            id = R.id.contactIcon;
            ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
            if (contactIcon == null) {
                break missingId;
            }

            id = R.id.contactItems;
            TextView contactItems = ViewBindings.findChildViewById(rootView, id);
            if (contactItems == null) {
                break missingId;
            }

            id = R.id.contactText;
            TextView contactText = ViewBindings.findChildViewById(rootView, id);
            if (contactText == null) {
                break missingId;
            }

            id = R.id.contactsButton;
            ConstraintLayout contactsButton = ViewBindings.findChildViewById(rootView, id);
            if (contactsButton == null) {
                break missingId;
            }

            id = R.id.documentIcon;
            ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentIcon == null) {
                break missingId;
            }

            id = R.id.documentItems;
            TextView documentItems = ViewBindings.findChildViewById(rootView, id);
            if (documentItems == null) {
                break missingId;
            }

            id = R.id.documentText;
            TextView documentText = ViewBindings.findChildViewById(rootView, id);
            if (documentText == null) {
                break missingId;
            }

            id = R.id.documentsButton;
            ConstraintLayout documentsButton = ViewBindings.findChildViewById(rootView, id);
            if (documentsButton == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.imageItems;
            TextView imageItems = ViewBindings.findChildViewById(rootView, id);
            if (imageItems == null) {
                break missingId;
            }

            id = R.id.imageText;
            TextView imageText = ViewBindings.findChildViewById(rootView, id);
            if (imageText == null) {
                break missingId;
            }

            id = R.id.imagesButton;
            ConstraintLayout imagesButton = ViewBindings.findChildViewById(rootView, id);
            if (imagesButton == null) {
                break missingId;
            }

            id = R.id.videoIcon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = R.id.videoItems;
            TextView videoItems = ViewBindings.findChildViewById(rootView, id);
            if (videoItems == null) {
                break missingId;
            }

            id = R.id.videoText;
            TextView videoText = ViewBindings.findChildViewById(rootView, id);
            if (videoText == null) {
                break missingId;
            }

            id = R.id.videosButton;
            ConstraintLayout videosButton = ViewBindings.findChildViewById(rootView, id);
            if (videosButton == null) {
                break missingId;
            }

            id = R.id.whatsappButton;
            ConstraintLayout whatsappButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsappButton == null) {
                break missingId;
            }

            id = R.id.whatsappIcon;
            ImageView whatsappIcon = ViewBindings.findChildViewById(rootView, id);
            if (whatsappIcon == null) {
                break missingId;
            }

            id = R.id.whatsappItems;
            TextView whatsappItems = ViewBindings.findChildViewById(rootView, id);
            if (whatsappItems == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all 29 views exist, so the constructor
            // below receives no null argument.
            id = R.id.whatsappText;
            TextView whatsappText = ViewBindings.findChildViewById(rootView, id);
            if (whatsappText == null) {
                break missingId;
            }

            return new FragmentHomeBinding((ConstraintLayout) rootView, appIcon, appItems, appText,
                    appsButton, audioIcon, audioItems, audioText, audiosButton, buttonQuickBackup,
                    contactIcon, contactItems, contactText, contactsButton, documentIcon,
                    documentItems, documentText, documentsButton, imageIcon, imageItems, imageText,
                    imagesButton, videoIcon, videoItems, videoText, videosButton, whatsappButton,
                    whatsappIcon, whatsappItems, whatsappText);
        }
        // Reached only through a break, so id holds the absent view's id. getResourceName turns
        // the integer into the package:type/entry form, so the message names the view rather than
        // a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here instead of returning null keeps the @NonNull contract of bind on every
        // normal return. Callers see the failure during inflation or binding, not at a later field
        // access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
