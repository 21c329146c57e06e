package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Holds the views of fragment_audios. Its fields and checks match the images binding, and each one
 * is non-null once bind succeeds.
 */
public final class FragmentAudiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after its own type, as in the images binding. A bare RecyclerView in an expression
   * inside this class means this field; in a type position it still means the class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView noItemFoundImage;

  @NonNull
  public final TextView noItemFoundText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox selectAllIcon;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView selectedFiles;

  private FragmentAudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView noItemFoundImage, @NonNull TextView noItemFoundText,
      @NonNull ProgressBar progressBar, @NonNull CheckBox selectAllIcon,
      @NonNull TextView selectAllText, @NonNull TextView selectedFiles) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.mainLayout = mainLayout;
    this.noItemFoundImage = noItemFoundImage;
    this.noItemFoundText = noItemFoundText;
    this.progressBar = progressBar;
    this.selectAllIcon = selectAllIcon;
    this.selectAllText = selectAllText;
    this.selectedFiles = selectedFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. The root is attached separately
    // so that bind always receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiosBinding bind(@NonNull View rootView) {
    // Look up each required child in field order; the first missing one breaks out and is reported
    // by ID.
    int id;
    missingId: {
      id = R.id.RecyclerView;
      // The local is named after its type as well. This compiles because a declaration reads its
      // first name as a type.
      RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectAllIcon;
      CheckBox selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.selectedFiles;
      TextView selectedFiles = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiles == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout; the cast runs after
      // all eight lookups.
      return new FragmentAudiosBinding((ConstraintLayout) rootView, RecyclerView, mainLayout,
          noItemFoundImage, noItemFoundText, progressBar, selectAllIcon, selectAllText,
          selectedFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
