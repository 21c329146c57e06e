/*
 * Wraps the rv_documents_layout layout, holding its name TextView, two ImageViews and a
 * divider-like View as final fields. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves the four ids in order, doc_name first and line last, and throws at the first
 * one that is absent. The root must be a ConstraintLayout for the final cast to succeed.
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

public final class RvDocumentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView docName;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ImageView imageCB;

  @NonNull
  public final View line;

  /**
   * Reachable only from bind, so every field is a view bind has already found.
   */
  private RvDocumentsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView docName,
      @NonNull ImageView iconContact, @NonNull ImageView imageCB, @NonNull View line) {
    this.rootView = rootView;
    this.docName = docName;
    this.iconContact = iconContact;
    this.imageCB = imageCB;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below instead of the inflater, so both paths return the same
    // root for bind to search.
    View root = inflater.inflate(R.layout.rv_documents_layout, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDocumentsLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.image_CB;
      ImageView imageCB = ViewBindings.findChildViewById(rootView, id);
      if (imageCB == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new RvDocumentsLayoutBinding((ConstraintLayout) rootView, docName, iconContact, imageCB,
          line);
    }
    // id still holds the value set just before the failing lookup. For example, if only image_CB
    // is missing, doc_name and icon_contact are found first and the message names image_CB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
