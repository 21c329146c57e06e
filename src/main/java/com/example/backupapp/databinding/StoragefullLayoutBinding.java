/*
 * Binds the storagefull_layout layout, whose root is a CardView, to three children: the TextView
 * Done, an ImageView and another TextView. Both inflate overloads route the inflated root through
 * bind. bind finds Done, storagefullAnimation and text in that order and throws on the first id
 * not present. getRoot returns the CardView so callers can show the whole card.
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

public final class StoragefullLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView Done;

  @NonNull
  public final ImageView storagefullAnimation;

  @NonNull
  public final TextView text;

  /**
   * Private, so every binding comes from bind with non-null views.
   */
  private StoragefullLayoutBinding(@NonNull CardView rootView, @NonNull TextView Done,
      @NonNull ImageView storagefullAnimation, @NonNull TextView text) {
    this.rootView = rootView;
    this.Done = Done;
    this.storagefullAnimation = storagefullAnimation;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoragefullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's XML layout params are not applied until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragefullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only shapes layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.storagefull_layout, parent, false);
    // A null parent here would fail at addView, so attaching requires one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragefullLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.Done;
      TextView Done = ViewBindings.findChildViewById(rootView, id);
      if (Done == null) {
        break missingId;
      }

      id = R.id.storagefullAnimation;
      ImageView storagefullAnimation = ViewBindings.findChildViewById(rootView, id);
      if (storagefullAnimation == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this cast requires the layout's root to be a
      // CardView.
      return new StoragefullLayoutBinding((CardView) rootView, Done, storagefullAnimation, text);
    }
    // Only a break reaches this line. If Done and storagefullAnimation are found but text is not,
    // the message names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
