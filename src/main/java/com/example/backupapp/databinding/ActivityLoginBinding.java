/*
 * Wraps R.layout.activity_login in an object holding its root ConstraintLayout, one ImageView and
 * two ConstraintLayout views found by id. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up authMainImage, gmailButton and guestButton in turn and throws
 * NullPointerException naming the first missing id. Otherwise it builds the instance through the
 * private constructor, so each public field is non-null.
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

/**
 * View binding for the {@code activity_login.xml} layout, with a field for each view that has
 * an id, and {@code inflate} and {@code bind} methods to obtain an instance.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authMainImage;

  @NonNull
  public final ConstraintLayout gmailButton;

  @NonNull
  public final ConstraintLayout guestButton;

  /**
   * gmailButton and guestButton share a type, so swapping these two arguments still compiles but
   * binds each field to the other view.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so that the root's layout params come from it; attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: with authMainImage present and gmailButton absent, the second break leaves id equal
    // to R.id.gmailButton, and guestButton is never looked up.
    missingId: {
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

      return new ActivityLoginBinding((ConstraintLayout) rootView, authMainImage, gmailButton,
          guestButton);
    }
    // Reached only through a break; getResourceName expands the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
