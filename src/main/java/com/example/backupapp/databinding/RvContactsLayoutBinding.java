/*
 * Gives typed access to the five child views of the rv_contacts_layout layout: two TextViews, two
 * ImageViews and a plain View. Both inflate overloads end in bind, which looks up each child by id
 * under the root in a fixed order. It either builds the holder or throws, naming the first id it
 * could not find.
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

public final class RvContactsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ImageView imageCB;

  @NonNull
  public final View line;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked are
   * non-null.
   */
  private RvContactsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactName, @NonNull TextView contactNumber,
      @NonNull ImageView iconContact, @NonNull ImageView imageCB, @NonNull View line) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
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
  public static RvContactsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params from XML are dropped, and the caller must
    // place the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent is passed so the root gets layout params
    // suited to it, and addView below does any attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_contacts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvContactsLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RvContactsLayoutBinding((ConstraintLayout) rootView, contactName, contactNumber,
          iconContact, imageCB, line);
    }
    // Reached only through a break, so id is the first lookup that failed. For example, if
    // contact_name is found but contact_number is not, the message names contact_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
