/*
 * Binds the authentication_layout view tree to final fields: a ConstraintLayout root holding one
 * ImageView and two ConstraintLayout children. inflate builds the tree and hands it to bind. bind
 * finds all three children before it constructs the binding, so each field is set once and is
 * never null.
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

public final class AuthenticationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authMainImage;

  /**
   * Typed as ConstraintLayout, like guestButton. bind's lookup throws ClassCastException if the
   * view with this ID is not a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout gmailButton;

  @NonNull
  public final ConstraintLayout guestButton;

  private AuthenticationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authMainImage, @NonNull ConstraintLayout gmailButton,
      @NonNull ConstraintLayout guestButton) {
    this.rootView = rootView;
    this.authMainImage = authMainImage;
    this.gmailButton = gmailButton;
    this.guestButton = guestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from parent
    // while leaving the attaching to the addView below.
    View root = inflater.inflate(R.layout.authentication_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Children are checked in the order authMainImage, gmailButton, guestButton. If several are
      // missing, only the first in that order is named in the exception.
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

      id = R.id.guestButton;
      ConstraintLayout guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new AuthenticationLayoutBinding((ConstraintLayout) rootView, authMainImage,
          gmailButton, guestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
