/*
 * Binds the changeprofile_layout tree to final fields: a CardView root holding a logintocontinue
 * Button and a profileAnimation ImageView. inflate builds the tree and delegates to bind. bind
 * finds both children before it constructs the binding. If either child is absent, no binding is
 * made, and a NullPointerException naming the missing ID is thrown instead.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class ChangeprofileLayoutBinding implements ViewBinding {
  /**
   * Typed CardView so getRoot returns that type, which matches the cast done in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button logintocontinue;

  @NonNull
  public final ImageView profileAnimation;

  private ChangeprofileLayoutBinding(@NonNull CardView rootView, @NonNull Button logintocontinue,
      @NonNull ImageView profileAnimation) {
    this.rootView = rootView;
    this.logintocontinue = logintocontinue;
    this.profileAnimation = profileAnimation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeprofileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeprofileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root. parent only supplies the
    // root's layout params here.
    View root = inflater.inflate(R.layout.changeprofile_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeprofileLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // logintocontinue is checked before profileAnimation, so if both are missing the message
      // names logintocontinue.
      id = R.id.logintocontinue;
      Button logintocontinue = ViewBindings.findChildViewById(rootView, id);
      if (logintocontinue == null) {
        break missingId;
      }

      id = R.id.profileAnimation;
      ImageView profileAnimation = ViewBindings.findChildViewById(rootView, id);
      if (profileAnimation == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root throws ClassCastException.
      return new ChangeprofileLayoutBinding((CardView) rootView, logintocontinue,
          profileAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
