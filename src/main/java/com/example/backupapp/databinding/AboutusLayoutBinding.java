/*
 * Binds a CardView-rooted layout to four typed child views. inflate creates the layout and passes
 * its root to bind, which looks each view up by id. If any view is absent, bind throws with that
 * view's resource name instead of returning a partial object.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Objects come only from bind, so every view field is non-null once an instance exists.
 */
public final class AboutusLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView appicon;

  @NonNull
  public final Button ok;

  /**
   * Private, so no instance can skip the lookups done in bind.
   */
  private AboutusLayoutBinding(@NonNull CardView rootView, @NonNull TextView appName,
      @NonNull TextView appVersion, @NonNull ImageView appicon, @NonNull Button ok) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.appicon = appicon;
    this.ok = ok;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not measured against any container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand, so bind gets the layout root rather than the
    // parent. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.aboutus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutusLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Labeled block: each lookup sets id before it searches, so after a break, id still names the
    // view that was not found.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.appicon;
      ImageView appicon = ViewBindings.findChildViewById(rootView, id);
      if (appicon == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CardView throws
      // ClassCastException here, even after all lookups have passed.
      return new AboutusLayoutBinding((CardView) rootView, appName, appVersion, appicon, ok);
    }
    // getResourceName turns the failing id into a full name in the form package:id/name, for
    // example ending in id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
