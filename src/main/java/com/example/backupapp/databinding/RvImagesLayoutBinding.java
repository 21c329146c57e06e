/*
 * Binds the rv_images_layout layout to two typed fields: an ImageView and a ShapeableImageView
 * from the Material library. Inflation always goes through bind, which finds image_CB and then
 * images by id under the ConstraintLayout root. bind throws on the first id not found, so a
 * returned binding never holds a null view.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class RvImagesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCB;

  @NonNull
  public final ShapeableImageView images;

  /**
   * Private, so bind is the only path that creates a binding.
   */
  private RvImagesLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCB,
      @NonNull ShapeableImageView images) {
    this.rootView = rootView;
    this.imageCB = imageCB;
    this.images = images;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvImagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here gives the root matching layout params; attaching
    // happens only below.
    View root = inflater.inflate(R.layout.rv_images_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvImagesLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.image_CB;
      ImageView imageCB = ViewBindings.findChildViewById(rootView, id);
      if (imageCB == null) {
        break missingId;
      }

      id = R.id.images;
      ShapeableImageView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      // Casting needs the layout's root to be a ConstraintLayout.
      return new RvImagesLayoutBinding((ConstraintLayout) rootView, imageCB, images);
    }
    // The name comes from the resources of the root view, for the id of whichever lookup broke out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
