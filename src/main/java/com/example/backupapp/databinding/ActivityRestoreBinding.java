/*
 * Gives typed, non-null access to the views of the activity_restore layout. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up nine child views by ID in
 * a fixed order and throws at the first one it cannot find. Otherwise it wraps all nine with the
 * root, which must be a ConstraintLayout, in one instance whose fields never change.
 */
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

public final class ActivityRestoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bannerAdLayout;

  /**
   * Holds the ViewPager found under R.id.frame_layout; the field follows that ID's name, not the
   * widget type.
   */
  @NonNull
  public final ViewPager frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TextView selectTV;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so bind is the only caller, and bind calls it only after all nine lookups succeed; no
   * field of an instance can be null.
   */
  private ActivityRestoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout bannerAdLayout, @NonNull ViewPager frameLayout,
      @NonNull ImageView imageView, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressbar, @NonNull TextView restoreButton,
      @NonNull TextView selectTV, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAdLayout = bannerAdLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.progressbar = progressbar;
    this.restoreButton = restoreButton;
    this.selectTV = selectTV;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return parent
    // instead of the layout's own root, and bind needs that root; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_restore, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends here in NullPointerException, so a parent is
      // required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order. Example: backButton and bannerAdLayout are found but nothing has R.id.frame_layout,
    // so the block exits with id equal to R.id.frame_layout and no later ID is checked.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.restore_button;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.selectTV;
      TextView selectTV = ViewBindings.findChildViewById(rootView, id);
      if (selectTV == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityRestoreBinding((ConstraintLayout) rootView, backButton, bannerAdLayout,
          frameLayout, imageView, mainLayout, progressbar, restoreButton, selectTV, tabLayout);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
