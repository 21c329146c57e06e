/*
 * Wraps the warningauth_layout layout, exposing three nested ConstraintLayouts and a TextView as
 * final fields. Each inflate call leads to bind, which resolves backtologinbutton,
 * continueasguestbutton, mainlayout and warningtext in that order under the root. bind throws on
 * the first missing one, so a binding is either complete or never created. The root itself is a
 * ConstraintLayout separate from the three nested ones, and getRoot returns it.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class WarningauthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backtologinbutton;

  @NonNull
  public final ConstraintLayout continueasguestbutton;

  @NonNull
  public final ConstraintLayout mainlayout;

  @NonNull
  public final TextView warningtext;

  /**
   * Private constructor; bind is the only caller, and it passes views it has confirmed exist.
   */
  private WarningauthLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backtologinbutton, @NonNull ConstraintLayout continueasguestbutton,
      @NonNull ConstraintLayout mainlayout, @NonNull TextView warningtext) {
    this.rootView = rootView;
    this.backtologinbutton = backtologinbutton;
    this.continueasguestbutton = continueasguestbutton;
    this.mainlayout = mainlayout;
    this.warningtext = warningtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningauthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningauthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params for that parent. The
    // manual addView below keeps the root, not the parent, as what bind searches.
    View root = inflater.inflate(R.layout.warningauth_layout, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningauthLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.backtologinbutton;
      ConstraintLayout backtologinbutton = ViewBindings.findChildViewById(rootView, id);
      if (backtologinbutton == null) {
        break missingId;
      }

      id = R.id.continueasguestbutton;
      ConstraintLayout continueasguestbutton = ViewBindings.findChildViewById(rootView, id);
      if (continueasguestbutton == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      // mainlayout is looked up beneath the root, so it must be a descendant with that id, not the
      // root itself.
      ConstraintLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.warningtext;
      TextView warningtext = ViewBindings.findChildViewById(rootView, id);
      if (warningtext == null) {
        break missingId;
      }

      // The layout's top-level element must be a ConstraintLayout, or this cast throws.
      return new WarningauthLayoutBinding((ConstraintLayout) rootView, backtologinbutton,
          continueasguestbutton, mainlayout, warningtext);
    }
    // The message names the first id that failed. For example, if the two buttons are found but
    // mainlayout is not, it names mainlayout, and warningtext is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
