/*
 * Binds the completed_layout tree to final fields: a CardView root holding two TextViews and one
 * ImageView. inflate creates the tree and passes it to bind. bind finds all three children before
 * it constructs the binding, so no instance exists with a missing view.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class CompletedLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed TextView, so bind also accepts a TextView subclass such as Button for this ID.
   */
  @NonNull
  public final TextView Done;

  @NonNull
  public final ImageView completedAnimation;

  @NonNull
  public final TextView text;

  private CompletedLayoutBinding(@NonNull CardView rootView, @NonNull TextView Done,
      @NonNull ImageView completedAnimation, @NonNull TextView text) {
    this.rootView = rootView;
    this.Done = Done;
    this.completedAnimation = completedAnimation;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView root itself. parent is used only
    // to build its layout params.
    View root = inflater.inflate(R.layout.completed_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The checks run in the order Done, completedAnimation, text. If Done and text are both
      // missing, Done is the one named in the exception.
      id = R.id.Done;
      TextView Done = ViewBindings.findChildViewById(rootView, id);
      if (Done == null) {
        break missingId;
      }

      id = R.id.completedAnimation;
      ImageView completedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (completedAnimation == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a CardView here; any other class throws ClassCastException.
      return new CompletedLayoutBinding((CardView) rootView, Done, completedAnimation, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
