/*
 * Binds the custom_cancel tree to final fields: a CardView root holding a LinearLayout, two
 * Buttons, an ImageView and a TextView. Both inflate overloads create the tree and delegate to
 * bind. bind finds all five children before it calls the private constructor, so a binding never
 * holds a null field. Its fields are assigned once.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class CustomCancelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed LinearLayout, so bind throws ClassCastException if the view with this ID is another kind
   * of ViewGroup.
   */
  @NonNull
  public final LinearLayout layoutPremium;

  /**
   * Both no and yes are typed Button. bind requires Button or a subclass of it for each ID.
   */
  @NonNull
  public final Button no;

  @NonNull
  public final ImageView permissionAnimation;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final Button yes;

  private CustomCancelBinding(@NonNull CardView rootView, @NonNull LinearLayout layoutPremium,
      @NonNull Button no, @NonNull ImageView permissionAnimation, @NonNull TextView textDialog,
      @NonNull Button yes) {
    this.rootView = rootView;
    this.layoutPremium = layoutPremium;
    this.no = no;
    this.permissionAnimation = permissionAnimation;
    this.textDialog = textDialog;
    this.yes = yes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root is returned. parent only lends it layout params.
    View root = inflater.inflate(R.layout.custom_cancel, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCancelBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the failing ID. For example, if
      // both no and yes are missing, no is reported because it is checked earlier.
      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.permissionAnimation;
      ImageView permissionAnimation = ViewBindings.findChildViewById(rootView, id);
      if (permissionAnimation == null) {
        break missingId;
      }

      id = R.id.textDialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      id = R.id.yes;
      // yes is the last child checked. Passing this test means every field is available for the
      // constructor call below.
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The root must be a CardView, or
      // the cast throws ClassCastException.
      return new CustomCancelBinding((CardView) rootView, layoutPremium, no, permissionAnimation,
          textDialog, yes);
    }
    // This line is reached only through a break. getResourceName maps the failing numeric id to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
