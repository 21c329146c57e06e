package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.backupapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.activity_backup, the backup counterpart of the restore screen: the
 * same tab strip and pager, with backupButton and sendButton in place of the restore button. Every
 * field is required, so bind throws for a layout that lacks one of these ids.
 */
public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView backupButton;

  @NonNull
  public final LinearLayout bannerAdLayout;

  @NonNull
  public final ViewPager frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView selectTV;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityBackupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView backupButton, @NonNull LinearLayout bannerAdLayout,
      @NonNull ViewPager frameLayout, @NonNull ImageView imageView,
      @NonNull ConstraintLayout mainLayout, @NonNull ProgressBar progressbar,
      @NonNull TextView selectTV, @NonNull TextView sendButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backupButton = backupButton;
    this.bannerAdLayout = bannerAdLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.progressbar = progressbar;
    this.selectTV = selectTV;
    this.sendButton = sendButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. The root is attached separately
    // so that bind always receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Look up each required child in field order; the first missing one breaks out and is reported
    // by ID.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backup_button;
      TextView backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.bannerAdLayout;
      LinearLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      ViewPager frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.selectTV;
      TextView selectTV = ViewBindings.findChildViewById(rootView, id);
      if (selectTV == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Snake-case ids such as backup_button, frame_layout and tab_layout map to camelCase fields.
      // The root is cast after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id message.
      return new ActivityBackupBinding((ConstraintLayout) rootView, backButton, backupButton,
          bannerAdLayout, frameLayout, imageView, mainLayout, progressbar, selectTV, sendButton,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
