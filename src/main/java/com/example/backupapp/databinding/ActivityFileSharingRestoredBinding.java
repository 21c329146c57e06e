package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Holds the views of R.layout.activity_file_sharing_restored: the list of received files and the
 * image and text shown instead of it when it is empty. All four are required.
 */
public final class ActivityFileSharingRestoredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView noItemFoundImage;

  @NonNull
  public final TextView noItemFoundText;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFileSharingRestoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView noItemFoundImage,
      @NonNull TextView noItemFoundText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.noItemFoundImage = noItemFoundImage;
    this.noItemFoundText = noItemFoundText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSharingRestoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSharingRestoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. The root is attached separately
    // so that bind always receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_file_sharing_restored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSharingRestoredBinding bind(@NonNull View rootView) {
    // Look up each required child in field order; the first missing one breaks out and is reported
    // by ID.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.noItemFoundImage;
      ImageView noItemFoundImage = ViewBindings.findChildViewById(rootView, id);
      if (noItemFoundImage == null) {
        break missingId;
      }

      id = R.id.noItemFoundText;
      TextView noItemFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemFoundText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // four lookups.
      return new ActivityFileSharingRestoredBinding((ConstraintLayout) rootView, backButton,
          noItemFoundImage, noItemFoundText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
