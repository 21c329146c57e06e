/*
 * Turns R.layout.activity_dowloading into a typed holder of its views. inflate builds the view
 * tree and hands its root to bind, which finds each child by ID and either returns a binding or
 * throws naming the first missing ID. The binding keeps no state beyond the views it was built
 * with, so bind can also be called on a root that was inflated elsewhere.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Holds the eight required views of R.layout.activity_dowloading (the name is spelled so), the
 * download counterpart of the uploading screen with the same fields. Instances come only from
 * bind, so every public field is non-null.
 */
public final class ActivityDowloadingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animation;

  @NonNull
  public final LinearLayout bannerAdLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView downloadstatus;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView maiText;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that bind is the only way to build one; it stores the views as given without
   * checking them, relying on bind's null checks.
   */
  private ActivityDowloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animation, @NonNull LinearLayout bannerAdLayout, @NonNull Button cancel,
      @NonNull TextView downloadstatus, @NonNull TextView fileName, @NonNull TextView maiText,
      @NonNull TextView percentage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.animation = animation;
    this.bannerAdLayout = bannerAdLayout;
    this.cancel = cancel;
    this.downloadstatus = downloadstatus;
    this.fileName = fileName;
    this.maiText = maiText;
    this.percentage = percentage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDowloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent layout params that stays detached, for
    // the caller to attach, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDowloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. The root is attached separately
    // so that bind always receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_dowloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDowloadingBinding bind(@NonNull View rootView) {
    // Look up each required child in field order; the first missing one breaks out and is reported
    // by ID.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the ID that was
    // not found. For example, if percentage is absent, the first six lookups succeed, id is
    // R.id.percentage when the break runs, and the message names that ID.
    missingId: {
      id = R.id.animation;
      ImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bannerAdLayout;
      LinearLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      // A view with this ID that is not a Button throws ClassCastException on this assignment
      // rather than being reported as missing.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.downloadstatus;
      TextView downloadstatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadstatus == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.maiText;
      TextView maiText = ViewBindings.findChildViewById(rootView, id);
      if (maiText == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityDowloadingBinding((ConstraintLayout) rootView, animation, bannerAdLayout,
          cancel, downloadstatus, fileName, maiText, percentage, progressBar);
    }
    // Turns the integer ID into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
