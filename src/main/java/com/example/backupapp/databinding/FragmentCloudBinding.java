/*
 * Holds typed references to the views of the fragment_cloud layout, so callers reach each view
 * through a field instead of looking it up by id. The inflate methods build the view tree from
 * R.layout.fragment_cloud and hand its root to bind. bind looks up the forty required children by
 * id, in field order, and calls the private constructor only when every lookup has found a view.
 * If any lookup returns null, bind throws a NullPointerException naming the first missing id, so
 * an instance that exists has every field set. The views fall into groups for apps, audio,
 * contacts, documents, images, videos and WhatsApp.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout root
 * through getRoot.
 */
public final class FragmentCloudBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the view it is given to ConstraintLayout only after
     * all child lookups succeed, so a layout whose root is another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The apps group has six views: a CardView button, a CardView image, a ProgressBar and three
     * TextViews for items, size and text. The audio, contacts, documents, images and videos groups
     * repeat this set of six.
     */
    @NonNull
    public final CardView appsButton;

    @NonNull
    public final CardView appsImage;

    @NonNull
    public final TextView appsItems;

    @NonNull
    public final ProgressBar appsProgress;

    @NonNull
    public final TextView appsSizeTV;

    @NonNull
    public final TextView appsText;

    @NonNull
    public final CardView audioImage;

    @NonNull
    public final TextView audioItems;

    @NonNull
    public final ProgressBar audioProgress;

    @NonNull
    public final TextView audioSizeTV;

    @NonNull
    public final TextView audioText;

    @NonNull
    public final CardView audiosButton;

    /**
     * This view is held as a TextView, not as a CardView like the per-group buttons, so only
     * TextView members are reachable through this field.
     */
    @NonNull
    public final TextView buttonQuickRestore;

    @NonNull
    public final CardView contactsButton;

    @NonNull
    public final CardView contactsImage;

    @NonNull
    public final TextView contactsItems;

    @NonNull
    public final ProgressBar contactsProgress;

    @NonNull
    public final TextView contactsSizeTV;

    @NonNull
    public final TextView contactsText;

    @NonNull
    public final CardView documentImage;

    @NonNull
    public final TextView documentItems;

    @NonNull
    public final ProgressBar documentProgress;

    @NonNull
    public final TextView documentSizeTV;

    @NonNull
    public final TextView documentText;

    @NonNull
    public final CardView documentsButton;

    /**
     * This is the images group's card, found under R.id.image; its name does not follow the
     * imagesX pattern of its siblings.
     */
    @NonNull
    public final CardView image;

    @NonNull
    public final TextView imageItems;

    @NonNull
    public final TextView imageText;

    @NonNull
    public final CardView imagesButton;

    @NonNull
    public final ProgressBar imagesProgress;

    @NonNull
    public final TextView imagesSizeTV;

    @NonNull
    public final CardView videoImage;

    @NonNull
    public final TextView videoItems;

    @NonNull
    public final ProgressBar videoProgress;

    @NonNull
    public final TextView videoSizeTV;

    @NonNull
    public final TextView videoText;

    @NonNull
    public final CardView videosButton;

    /**
     * The WhatsApp group has only three views: this button card, whatsappText and the card in
     * whtsappImage. It has no Items, SizeTV or Progress view.
     */
    @NonNull
    public final CardView whatsAppButton;

    @NonNull
    public final TextView whatsappText;

    @NonNull
    public final CardView whtsappImage;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null. The
     * arguments are positional and many share a type, so swapping two CardView or TextView
     * arguments would still compile but would bind the wrong view to a field. The order here must
     * match the call in bind.
     */
    private FragmentCloudBinding(@NonNull ConstraintLayout rootView, @NonNull CardView appsButton,
            @NonNull CardView appsImage, @NonNull TextView appsItems, @NonNull ProgressBar appsProgress,
            @NonNull TextView appsSizeTV, @NonNull TextView appsText, @NonNull CardView audioImage,
            @NonNull TextView audioItems, @NonNull ProgressBar audioProgress, @NonNull TextView audioSizeTV,
            @NonNull TextView audioText, @NonNull CardView audiosButton, @NonNull TextView buttonQuickRestore,
            @NonNull CardView contactsButton, @NonNull CardView contactsImage, @NonNull TextView contactsItems,
            @NonNull ProgressBar contactsProgress, @NonNull TextView contactsSizeTV, @NonNull TextView contactsText,
            @NonNull CardView documentImage, @NonNull TextView documentItems, @NonNull ProgressBar documentProgress,
            @NonNull TextView documentSizeTV, @NonNull TextView documentText, @NonNull CardView documentsButton,
            @NonNull CardView image, @NonNull TextView imageItems, @NonNull TextView imageText,
            @NonNull CardView imagesButton, @NonNull ProgressBar imagesProgress, @NonNull TextView imagesSizeTV,
            @NonNull CardView videoImage, @NonNull TextView videoItems, @NonNull ProgressBar videoProgress,
            @NonNull TextView videoSizeTV, @NonNull TextView videoText, @NonNull CardView videosButton,
            @NonNull CardView whatsAppButton, @NonNull TextView whatsappText, @NonNull CardView whtsappImage) {
        // The fields are final, so a binding points at one view tree for its whole life; a freshly
        // inflated tree needs a new bind call.
        this.rootView = rootView;
        this.appsButton = appsButton;
        this.appsImage = appsImage;
        this.appsItems = appsItems;
        this.appsProgress = appsProgress;
        this.appsSizeTV = appsSizeTV;
        this.appsText = appsText;
        this.audioImage = audioImage;
        this.audioItems = audioItems;
        this.audioProgress = audioProgress;
        this.audioSizeTV = audioSizeTV;
        this.audioText = audioText;
        this.audiosButton = audiosButton;
        this.buttonQuickRestore = buttonQuickRestore;
        this.contactsButton = contactsButton;
        this.contactsImage = contactsImage;
        this.contactsItems = contactsItems;
        this.contactsProgress = contactsProgress;
        this.contactsSizeTV = contactsSizeTV;
        this.contactsText = contactsText;
        this.documentImage = documentImage;
        this.documentItems = documentItems;
        this.documentProgress = documentProgress;
        this.documentSizeTV = documentSizeTV;
        this.documentText = documentText;
        this.documentsButton = documentsButton;
        this.image = image;
        this.imageItems = imageItems;
        this.imageText = imageText;
        this.imagesButton = imagesButton;
        this.imagesProgress = imagesProgress;
        this.imagesSizeTV = imagesSizeTV;
        this.videoImage = videoImage;
        this.videoItems = videoItems;
        this.videoProgress = videoProgress;
        this.videoSizeTV = videoSizeTV;
        this.videoText = videoText;
        this.videosButton = videosButton;
        this.whatsAppButton = whatsAppButton;
        this.whatsappText = whatsappText;
        this.whtsappImage = whtsappImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to bind, the same instance on every call, typed more
        // narrowly than the interface's View.
        return rootView;
    }

    @NonNull
    public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build LayoutParams, so the
        // root's layout_ attributes from the XML are not applied until the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly and throws NullPointerException on null.
     */
    @NonNull
    public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that match
        // parent while still returning the layout's own root rather than parent. bind needs that
        // root.
        View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
        if (attachToParent) {
            // The root is added after inflation, so the value returned is the same layout root
            // whether it was attached or not.
            parent.addView(root);
        }
        // This can still throw if the inflated layout lacks any required id.
        return bind(root);
    }

    /**
     * Use bind directly on a tree already holding fragment_cloud's contents. It works on a tree
     * built elsewhere as long as each required id exists below rootView and rootView is a
     * ConstraintLayout.
     */
    @NonNull
    public static FragmentCloudBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the constructor call, and
        // reaches the error path with id still holding the id that failed. The block ends in a
        // return, so it is left normally only on success.
        missingId: {
            // The lookups run in field order and stop at the first null. If both appsItems and
            // videoText were missing, only appsItems would be reported.
            id = R.id.appsButton;
            // findChildViewById returns its result typed to the declared variable. A view of
            // another class registered under this id fails with ClassCastException on assignment
            // rather than at the null check.
            CardView appsButton = ViewBindings.findChildViewById(rootView, id);
            // null here means no view with this id was found under rootView.
            if (appsButton == null) {
                break missingId;
            }

            id = R.id.appsImage;
            CardView appsImage = ViewBindings.findChildViewById(rootView, id);
            if (appsImage == null) {
                break missingId;
            }

            id = R.id.appsItems;
            TextView appsItems = ViewBindings.findChildViewById(rootView, id);
            if (appsItems == null) {
                break missingId;
            }

            id = R.id.appsProgress;
            ProgressBar appsProgress = ViewBindings.findChildViewById(rootView, id);
            if (appsProgress == null) {
                break missingId;
            }

            id = R.id.appsSizeTV;
            TextView appsSizeTV = ViewBindings.findChildViewById(rootView, id);
            if (appsSizeTV == null) {
                break missingId;
            }

            id = R.id.appsText;
            TextView appsText = ViewBindings.findChildViewById(rootView, id);
            if (appsText == null) {
                break missingId;
            }

            id = R.id.audioImage;
            CardView audioImage = ViewBindings.findChildViewById(rootView, id);
            if (audioImage == null) {
                break missingId;
            }

            id = R.id.audioItems;
            TextView audioItems = ViewBindings.findChildViewById(rootView, id);
            if (audioItems == null) {
                break missingId;
            }

            id = R.id.audioProgress;
            ProgressBar audioProgress = ViewBindings.findChildViewById(rootView, id);
            if (audioProgress == null) {
                break missingId;
            }

            id = R.id.audioSizeTV;
            TextView audioSizeTV = ViewBindings.findChildViewById(rootView, id);
            if (audioSizeTV == null) {
                break missingId;
            }

            id = R.id.audioText;
            TextView audioText = ViewBindings.findChildViewById(rootView, id);
            if (audioText == null) {
                break missingId;
            }

            id = R.id.audiosButton;
            CardView audiosButton = ViewBindings.findChildViewById(rootView, id);
            if (audiosButton == null) {
                break missingId;
            }

            // This view is looked up as a TextView, so the layout must declare it as TextView or a
            // subclass.
            id = R.id.buttonQuickRestore;
            TextView buttonQuickRestore = ViewBindings.findChildViewById(rootView, id);
            if (buttonQuickRestore == null) {
                break missingId;
            }

            id = R.id.contactsButton;
            CardView contactsButton = ViewBindings.findChildViewById(rootView, id);
            if (contactsButton == null) {
                break missingId;
            }

            id = R.id.contactsImage;
            CardView contactsImage = ViewBindings.findChildViewById(rootView, id);
            if (contactsImage == null) {
                break missingId;
            }

            id = R.id.contactsItems;
            TextView contactsItems = ViewBindings.findChildViewById(rootView, id);
            if (contactsItems == null) {
                break missingId;
            }

            id = R.id.contactsProgress;
            ProgressBar contactsProgress = ViewBindings.findChildViewById(rootView, id);
            if (contactsProgress == null) {
                break missingId;
            }

            id = R.id.contactsSizeTV;
            TextView contactsSizeTV = ViewBindings.findChildViewById(rootView, id);
            if (contactsSizeTV == null) {
                break missingId;
            }

            id = R.id.contactsText;
            TextView contactsText = ViewBindings.findChildViewById(rootView, id);
            if (contactsText == null) {
                break missingId;
            }

            id = R.id.documentImage;
            CardView documentImage = ViewBindings.findChildViewById(rootView, id);
            if (documentImage == null) {
                break missingId;
            }

            id = R.id.documentItems;
            TextView documentItems = ViewBindings.findChildViewById(rootView, id);
            if (documentItems == null) {
                break missingId;
            }

            id = R.id.documentProgress;
            ProgressBar documentProgress = ViewBindings.findChildViewById(rootView, id);
            if (documentProgress == null) {
                break missingId;
            }

            id = R.id.documentSizeTV;
            TextView documentSizeTV = ViewBindings.findChildViewById(rootView, id);
            if (documentSizeTV == null) {
                break missingId;
            }

            id = R.id.documentText;
            TextView documentText = ViewBindings.findChildViewById(rootView, id);
            if (documentText == null) {
                break missingId;
            }

            id = R.id.documentsButton;
            CardView documentsButton = ViewBindings.findChildViewById(rootView, id);
            if (documentsButton == null) {
                break missingId;
            }

            // The images group's card uses R.id.image, so renaming the id in the layout requires
            // changing both this lookup and the field.
            id = R.id.image;
            CardView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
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
            CardView imagesButton = ViewBindings.findChildViewById(rootView, id);
            if (imagesButton == null) {
                break missingId;
            }

            id = R.id.imagesProgress;
            ProgressBar imagesProgress = ViewBindings.findChildViewById(rootView, id);
            if (imagesProgress == null) {
                break missingId;
            }

            id = R.id.imagesSizeTV;
            TextView imagesSizeTV = ViewBindings.findChildViewById(rootView, id);
            if (imagesSizeTV == null) {
                break missingId;
            }

            id = R.id.videoImage;
            CardView videoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.videoItems;
            TextView videoItems = ViewBindings.findChildViewById(rootView, id);
            if (videoItems == null) {
                break missingId;
            }

            id = R.id.videoProgress;
            ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
            if (videoProgress == null) {
                break missingId;
            }

            id = R.id.videoSizeTV;
            TextView videoSizeTV = ViewBindings.findChildViewById(rootView, id);
            if (videoSizeTV == null) {
                break missingId;
            }

            id = R.id.videoText;
            TextView videoText = ViewBindings.findChildViewById(rootView, id);
            if (videoText == null) {
                break missingId;
            }

            id = R.id.videosButton;
            CardView videosButton = ViewBindings.findChildViewById(rootView, id);
            if (videosButton == null) {
                break missingId;
            }

            id = R.id.whatsAppButton;
            CardView whatsAppButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppButton == null) {
                break missingId;
            }

            id = R.id.whatsappText;
            TextView whatsappText = ViewBindings.findChildViewById(rootView, id);
            if (whatsappText == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below proves all forty views were
            // found.
            id = R.id.whtsappImage;
            CardView whtsappImage = ViewBindings.findChildViewById(rootView, id);
            if (whtsappImage == null) {
                break missingId;
            }

            // The root cast happens here, last, after every child is known to be present.
            return new FragmentCloudBinding((ConstraintLayout) rootView, appsButton, appsImage, appsItems,
                    appsProgress, appsSizeTV, appsText, audioImage, audioItems, audioProgress, audioSizeTV,
                    audioText, audiosButton, buttonQuickRestore, contactsButton, contactsImage, contactsItems,
                    contactsProgress, contactsSizeTV, contactsText, documentImage, documentItems,
                    documentProgress, documentSizeTV, documentText, documentsButton, image, imageItems,
                    imageText, imagesButton, imagesProgress, imagesSizeTV, videoImage, videoItems, videoProgress,
                    videoSizeTV, videoText, videosButton, whatsAppButton, whatsappText, whtsappImage);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // appsItems produces a message ending in the form package:id/appsItems.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws rather than returning null, so callers of bind or inflate never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
