/*
 * Wraps R.layout.activity_language_selection in an object holding its root ConstraintLayout and
 * three views found by id. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up confirmButton, languageRecycler and mainText in that order and throws
 * NullPointerException naming the first id it cannot find. Only bind calls the private
 * constructor, so every public field of a built instance is non-null.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * View binding for the {@code activity_language_selection.xml} layout, with a field for each
 * view that has an id, and {@code inflate} and {@code bind} methods to obtain an instance.
 */
public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView languageRecycler;

  @NonNull
  public final TextView mainText;

  /**
   * Private, so bind is the only way to create an instance, and bind null-checks each view before
   * calling it.
   */
  private ActivityLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull RecyclerView languageRecycler,
      @NonNull TextView mainText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.languageRecycler = languageRecycler;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it. addView then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If confirmButton is found but languageRecycler is not, id still holds R.id.languageRecycler
    // at the break, so that is the id reported.
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.languageRecycler;
      RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycler == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The cast runs last and throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, confirmButton,
          languageRecycler, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
