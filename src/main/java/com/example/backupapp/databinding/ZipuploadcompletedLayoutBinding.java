/*
 * Binds the zipuploadcompleted_layout layout, rooted in a CardView, to an ImageView and two
 * TextViews. Inflation is always followed by bind, which resolves completedAnimation,
 * shareFielButton and text in that order. bind throws a NullPointerException naming the first one
 * absent. getRoot returns the card so callers can display or attach the whole view.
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

public final class ZipuploadcompletedLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView completedAnimation;

  @NonNull
  public final TextView shareFielButton;

  @NonNull
  public final TextView text;

  /**
   * Only bind constructs this, and only once all three lookups have succeeded.
   */
  private ZipuploadcompletedLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView completedAnimation, @NonNull TextView shareFielButton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.completedAnimation = completedAnimation;
    this.shareFielButton = shareFielButton;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZipuploadcompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZipuploadcompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent is used only for layout params, and addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.zipuploadcompleted_layout, parent, false);
    // Attaching needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZipuploadcompletedLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.completedAnimation;
      ImageView completedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (completedAnimation == null) {
        break missingId;
      }

      id = R.id.shareFielButton;
      TextView shareFielButton = ViewBindings.findChildViewById(rootView, id);
      if (shareFielButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires the layout's root to be a CardView for this cast.
      return new ZipuploadcompletedLayoutBinding((CardView) rootView, completedAnimation,
          shareFielButton, text);
    }
    // id still holds the lookup that failed. If completedAnimation exists but shareFielButton does
    // not, the message names shareFielButton and text is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
