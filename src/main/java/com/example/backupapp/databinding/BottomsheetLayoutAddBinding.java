/*
 * Holds the 27 required children of the bottomsheet_layout_add tree, whose root is a LinearLayout,
 * as final fields. For each of six name prefixes (app, audio, contact, document, image, video)
 * there are two CardView fields and two TextView fields, plus line, quickBackupButton and
 * uploadTV. Both inflate overloads end in bind, which finds every child under the root before it
 * calls the private constructor. A binding therefore has all 27 fields set or is never created,
 * and no field is reassigned afterwards.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class BottomsheetLayoutAddBinding implements ViewBinding {
  /**
   * Typed LinearLayout so getRoot can return that type. bind's cast fails if the inflated root is
   * a different class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView appImage;

  @NonNull
  public final TextView appItems;

  @NonNull
  public final TextView appText;

  @NonNull
  public final CardView appsButton;

  @NonNull
  public final CardView audioButton;

  @NonNull
  public final CardView audioImage;

  @NonNull
  public final TextView audioItems;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final CardView contactButton;

  @NonNull
  public final TextView contactItems;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final CardView contactsImage;

  @NonNull
  public final TextView documentItems;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final CardView documentsButton;

  @NonNull
  public final CardView documentsImage;

  @NonNull
  public final CardView image;

  @NonNull
  public final TextView imageItems;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final CardView imagesButton;

  /**
   * Declared as plain View, so a widget of any class with this ID satisfies bind. Every other
   * field needs its exact class or a subclass.
   */
  @NonNull
  public final View line;

  /**
   * Typed as TextView, so bind accepts a TextView or any subclass of it, such as Button, for this
   * ID.
   */
  @NonNull
  public final TextView quickBackupButton;

  @NonNull
  public final TextView uploadTV;

  @NonNull
  public final CardView videoImage;

  @NonNull
  public final TextView videoItems;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final CardView videosButton;

  /**
   * Takes the 27 children in the same order in which bind checks them, which is sorted by field
   * name. The arguments are positional, so adding or removing a field means changing the parameter
   * list, the assignments below and the constructor call in bind together.
   */
  private BottomsheetLayoutAddBinding(@NonNull LinearLayout rootView, @NonNull CardView appImage,
      @NonNull TextView appItems, @NonNull TextView appText, @NonNull CardView appsButton,
      @NonNull CardView audioButton, @NonNull CardView audioImage, @NonNull TextView audioItems,
      @NonNull TextView audioText, @NonNull CardView contactButton,
      @NonNull TextView contactItems, @NonNull TextView contactText,
      @NonNull CardView contactsImage, @NonNull TextView documentItems,
      @NonNull TextView documentText, @NonNull CardView documentsButton,
      @NonNull CardView documentsImage, @NonNull CardView image, @NonNull TextView imageItems,
      @NonNull TextView imageText, @NonNull CardView imagesButton, @NonNull View line,
      @NonNull TextView quickBackupButton, @NonNull TextView uploadTV,
      @NonNull CardView videoImage, @NonNull TextView videoItems, @NonNull TextView videoText,
      @NonNull CardView videosButton) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.appItems = appItems;
    this.appText = appText;
    this.appsButton = appsButton;
    this.audioButton = audioButton;
    this.audioImage = audioImage;
    this.audioItems = audioItems;
    this.audioText = audioText;
    this.contactButton = contactButton;
    this.contactItems = contactItems;
    this.contactText = contactText;
    this.contactsImage = contactsImage;
    this.documentItems = documentItems;
    this.documentText = documentText;
    this.documentsButton = documentsButton;
    this.documentsImage = documentsImage;
    this.image = image;
    this.imageItems = imageItems;
    this.imageText = imageText;
    this.imagesButton = imagesButton;
    this.line = line;
    this.quickBackupButton = quickBackupButton;
    this.uploadTV = uploadTV;
    this.videoImage = videoImage;
    this.videoItems = videoItems;
    this.videoText = videoText;
    this.videosButton = videosButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLayoutAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is always the LinearLayout root and
    // never parent. parent is passed only so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.bottomsheet_layout_add, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLayoutAddBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the ID that failed. The checks run
      // in field-name order, not grouped by prefix. For example, if both videoText and appItems
      // are missing, appItems is checked far earlier and is the only one reported.
      id = R.id.appImage;
      // The generic result is cast to the local's type on assignment. A view with the right ID but
      // an incompatible class throws ClassCastException here instead of reaching the missing-view
      // message.
      CardView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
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
      CardView appsButton = ViewBindings.findChildViewById(rootView, id);
      if (appsButton == null) {
        break missingId;
      }

      id = R.id.audioButton;
      CardView audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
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

      id = R.id.audioText;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.contactButton;
      CardView contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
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

      id = R.id.contactsImage;
      CardView contactsImage = ViewBindings.findChildViewById(rootView, id);
      if (contactsImage == null) {
        break missingId;
      }

      // Because of the name ordering, the document prefix is checked as documentItems,
      // documentText, documentsButton, documentsImage. That is a different order of card and text
      // views than the app prefix uses.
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
      CardView documentsButton = ViewBindings.findChildViewById(rootView, id);
      if (documentsButton == null) {
        break missingId;
      }

      id = R.id.documentsImage;
      CardView documentsImage = ViewBindings.findChildViewById(rootView, id);
      if (documentsImage == null) {
        break missingId;
      }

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

      // Unlike the other lookups, this assignment cannot fail on type, since every view is a View.
      // Only a missing ID stops it.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.quickBackupButton;
      TextView quickBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (quickBackupButton == null) {
        break missingId;
      }

      id = R.id.uploadTV;
      TextView uploadTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTV == null) {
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

      // This line is reached only when all 27 lookups found a view. The cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new BottomsheetLayoutAddBinding((LinearLayout) rootView, appImage, appItems, appText,
          appsButton, audioButton, audioImage, audioItems, audioText, contactButton, contactItems,
          contactText, contactsImage, documentItems, documentText, documentsButton, documentsImage,
          image, imageItems, imageText, imagesButton, line, quickBackupButton, uploadTV,
          videoImage, videoItems, videoText, videosButton);
    }
    // This line is reached only through a break. getResourceName converts the failing numeric id
    // into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
