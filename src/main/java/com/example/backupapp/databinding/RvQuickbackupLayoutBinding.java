/*
 * Gives typed access to the five children of the rv_quickbackup_layout layout: two ImageViews, a
 * nested ConstraintLayout and two TextViews. Inflation always passes through bind, which resolves
 * check, image, imagesButton, items and textType in that order. bind stops with a
 * NullPointerException naming the first id it cannot find. The root is cast to ConstraintLayout,
 * so the layout's top element must be one.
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

public final class RvQuickbackupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imagesButton;

  @NonNull
  public final TextView items;

  @NonNull
  public final TextView textType;

  /**
   * Private, so bind is the sole factory and the constructor never sees a null view.
   */
  private RvQuickbackupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ImageView image, @NonNull ConstraintLayout imagesButton, @NonNull TextView items,
      @NonNull TextView textType) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.imagesButton = imagesButton;
    this.items = items;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvQuickbackupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvQuickbackupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done by the inflater but by addView below, so bind always receives the
    // inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.rv_quickbackup_layout, parent, false);
    // Only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvQuickbackupLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagesButton;
      // imagesButton is a ConstraintLayout inside the root; the lookup searches below rootView, so
      // the root's own id cannot satisfy it.
      ConstraintLayout imagesButton = ViewBindings.findChildViewById(rootView, id);
      if (imagesButton == null) {
        break missingId;
      }

      id = R.id.items;
      TextView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new RvQuickbackupLayoutBinding((ConstraintLayout) rootView, check, image, imagesButton,
          items, textType);
    }
    // For example, with check, image and imagesButton present but items absent, id is the items id
    // and the message names it; textType is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
