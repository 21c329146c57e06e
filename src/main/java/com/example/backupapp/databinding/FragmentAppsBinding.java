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
 * Holds the views of fragment_apps. Its fields match the images binding except for the list, whose
 * ID here is R.id.RecyclerViewApps. All of them are non-null after bind, which rejects a layout
 * missing any one of them.
 */
public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewApps;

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

  private FragmentAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerViewApps, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView noItemFoundImage, @NonNull TextView noItemFoundText,
      @NonNull ProgressBar progressBar, @NonNull CheckBox selectAllIcon,
      @NonNull TextView selectAllText, @NonNull TextView selectedFiles) {
    this.rootView = rootView;
    this.RecyclerViewApps = RecyclerViewApps;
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
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. The root is attached separately
    // so that bind always receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // Look up each required child in field order; the first missing one breaks out and is reported
    // by ID.
    int id;
    missingId: {
      id = R.id.RecyclerViewApps;
      RecyclerView RecyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewApps == null) {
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
      return new FragmentAppsBinding((ConstraintLayout) rootView, RecyclerViewApps, mainLayout,
          noItemFoundImage, noItemFoundText, progressBar, selectAllIcon, selectAllText,
          selectedFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
