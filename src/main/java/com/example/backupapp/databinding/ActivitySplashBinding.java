/*
 * Binds the activity_splash layout to nine typed fields so callers can use its views directly.
 * inflate creates the layout and forwards the root to bind. bind searches below that root for each
 * required ID in turn and throws, naming the first ID it cannot resolve. Otherwise it builds the
 * instance around the root, cast to ConstraintLayout, and getRoot returns that root.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView languageSelection;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView splashMainIcon;

  @NonNull
  public final TextView splashMainTextCloud;

  @NonNull
  public final TextView splashMainTextStorage;

  @NonNull
  public final TextView splashTextBottom;

  @NonNull
  public final TextView startButton;

  /**
   * Called solely from bind with views that were all found, so every field refers to a view of the
   * same inflated tree.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMain,
      @NonNull TextView languageSelection, @NonNull TextView privacyPolicy,
      @NonNull ProgressBar progressBar, @NonNull ImageView splashMainIcon,
      @NonNull TextView splashMainTextCloud, @NonNull TextView splashMainTextStorage,
      @NonNull TextView splashTextBottom, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.languageSelection = languageSelection;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.splashMainIcon = splashMainIcon;
    this.splashMainTextCloud = splashMainTextCloud;
    this.splashMainTextStorage = splashMainTextStorage;
    this.splashTextBottom = splashTextBottom;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root rather than parent; the
    // optional attach happens just below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error: lookups run from iv_main to startButton, and the first
    // null breaks out with id still set to it. Example: if iv_main resolves but nothing carries
    // R.id.languageSelection, the exception names languageSelection and privacyPolicy onward are
    // never looked up.
    missingId: {
      id = R.id.iv_main;
      // findChildViewById returns the view already cast to the declared type, so a view of another
      // class under this ID throws ClassCastException at this assignment rather than yielding
      // null.
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.languageSelection;
      TextView languageSelection = ViewBindings.findChildViewById(rootView, id);
      if (languageSelection == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splashMainIcon;
      ImageView splashMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashMainIcon == null) {
        break missingId;
      }

      id = R.id.splashMainTextCloud;
      TextView splashMainTextCloud = ViewBindings.findChildViewById(rootView, id);
      if (splashMainTextCloud == null) {
        break missingId;
      }

      id = R.id.splashMainTextStorage;
      TextView splashMainTextStorage = ViewBindings.findChildViewById(rootView, id);
      if (splashMainTextStorage == null) {
        break missingId;
      }

      id = R.id.splashTextBottom;
      TextView splashTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (splashTextBottom == null) {
        break missingId;
      }

      id = R.id.startButton;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivMain, languageSelection,
          privacyPolicy, progressBar, splashMainIcon, splashMainTextCloud, splashMainTextStorage,
          splashTextBottom, startButton);
    }
    // Only reached after a break; the resource name turns the raw integer into readable text, such
    // as a name ending in id/startButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
