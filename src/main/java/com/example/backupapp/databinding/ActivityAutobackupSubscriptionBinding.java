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

/**
 * Holds the six required views of R.layout.activity_autobackup_subscription, the single-plan
 * screen for auto backup. agreeTermsPrivacy comes from the snake-case ID R.id.agree_terms_privacy;
 * the others keep their ID's spelling, including selectdicon.
 */
public final class ActivityAutobackupSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTermsPrivacy;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelSubText;

  @NonNull
  public final TextView paymentPremium;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final ImageView selectdicon;

  private ActivityAutobackupSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeTermsPrivacy, @NonNull ImageView backButton,
      @NonNull TextView cancelSubText, @NonNull TextView paymentPremium,
      @NonNull TextView selectButton, @NonNull ImageView selectdicon) {
    this.rootView = rootView;
    this.agreeTermsPrivacy = agreeTermsPrivacy;
    this.backButton = backButton;
    this.cancelSubText = cancelSubText;
    this.paymentPremium = paymentPremium;
    this.selectButton = selectButton;
    this.selectdicon = selectdicon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutobackupSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutobackupSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params. The root is attached separately
    // so that bind always receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_autobackup_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutobackupSubscriptionBinding bind(@NonNull View rootView) {
    // Look up each required child in field order; the first missing one breaks out and is reported
    // by ID.
    int id;
    missingId: {
      id = R.id.agree_terms_privacy;
      TextView agreeTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelSubText;
      TextView cancelSubText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubText == null) {
        break missingId;
      }

      id = R.id.paymentPremium;
      TextView paymentPremium = ViewBindings.findChildViewById(rootView, id);
      if (paymentPremium == null) {
        break missingId;
      }

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.selectdicon;
      ImageView selectdicon = ViewBindings.findChildViewById(rootView, id);
      if (selectdicon == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityAutobackupSubscriptionBinding((ConstraintLayout) rootView,
          agreeTermsPrivacy, backButton, cancelSubText, paymentPremium, selectButton, selectdicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
