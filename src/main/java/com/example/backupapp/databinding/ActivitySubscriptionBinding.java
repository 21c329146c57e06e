/*
 * Binds the activity_subscription layout, whose 38 required child views include four parallel sets
 * suffixed Free, Standard, Premium and Unlimited. Each set has a layout, text, description,
 * payment, totalPackage and Selected view, alongside icons, buttons and wrapper layouts. inflate
 * builds the layout and hands the root to bind, which resolves every ID one after another and
 * throws on the first that is absent. Otherwise bind passes all 38 views, with the root cast to
 * ConstraintLayout, to the private constructor; the resulting fields are final.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.agree_terms_privacy; the field name drops that ID's underscores.
   */
  @NonNull
  public final TextView agreeTermsPrivacy;

  @NonNull
  public final ImageView backButton;

  /**
   * bottomLayout, constraintLayout and pricesLayout are ConstraintLayouts searched for below the
   * root, so none of them is rootView itself.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView cancelSubText;

  /**
   * Field and ID are both literally constraintLayout, the same word as the widget class.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView continueWithAdsBtn;

  @NonNull
  public final TextView descriptionFree;

  @NonNull
  public final TextView descriptionPremium;

  @NonNull
  public final TextView descriptionStandard;

  @NonNull
  public final TextView descriptionUnlimited;

  /**
   * freeSelected, standardSelected, premiumSelected and unlimitedSelected carry the same suffixes
   * as the layout containers; fields sit in case-sensitive alphabetical order, so each suffix's
   * views are spread across the list.
   */
  @NonNull
  public final ImageView freeSelected;

  @NonNull
  public final ImageView iconCrown;

  @NonNull
  public final ImageView iconDiamond;

  /**
   * Of the four icons, only iconFree carries one of the suffix names.
   */
  @NonNull
  public final ImageView iconFree;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final ConstraintLayout layoutStandard;

  @NonNull
  public final ConstraintLayout layoutUnlimited;

  /**
   * Lowercase f: both field and ID are spelled layoutfree, unlike layoutPremium, layoutStandard
   * and layoutUnlimited.
   */
  @NonNull
  public final ConstraintLayout layoutfree;

  @NonNull
  public final TextView paymentFree;

  @NonNull
  public final TextView paymentPremium;

  @NonNull
  public final TextView paymentStandard;

  @NonNull
  public final TextView paymentUnlimited;

  @NonNull
  public final ImageView premiumSelected;

  @NonNull
  public final ConstraintLayout pricesLayout;

  /**
   * The only ScrollView in this binding.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView standardSelected;

  @NonNull
  public final ImageView subMainImage;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final TextView textPremium;

  @NonNull
  public final TextView textStandard;

  @NonNull
  public final TextView textUnlimited;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView totalPackageFree;

  @NonNull
  public final TextView totalPackagePremium;

  @NonNull
  public final TextView totalPackageStandard;

  @NonNull
  public final TextView totalPackageUnlimited;

  @NonNull
  public final ImageView unlimitedSelected;

  /**
   * Takes the root plus 38 views in the same order as the fields. Many parameters share a type, so
   * only their position links each view to its field.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeTermsPrivacy, @NonNull ImageView backButton,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView cancelSubText,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView continueWithAdsBtn,
      @NonNull TextView descriptionFree, @NonNull TextView descriptionPremium,
      @NonNull TextView descriptionStandard, @NonNull TextView descriptionUnlimited,
      @NonNull ImageView freeSelected, @NonNull ImageView iconCrown,
      @NonNull ImageView iconDiamond, @NonNull ImageView iconFree, @NonNull ImageView iconStar,
      @NonNull ConstraintLayout layoutPremium, @NonNull ConstraintLayout layoutStandard,
      @NonNull ConstraintLayout layoutUnlimited, @NonNull ConstraintLayout layoutfree,
      @NonNull TextView paymentFree, @NonNull TextView paymentPremium,
      @NonNull TextView paymentStandard, @NonNull TextView paymentUnlimited,
      @NonNull ImageView premiumSelected, @NonNull ConstraintLayout pricesLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView standardSelected,
      @NonNull ImageView subMainImage, @NonNull TextView textFree, @NonNull TextView textPremium,
      @NonNull TextView textStandard, @NonNull TextView textUnlimited, @NonNull TextView textView3,
      @NonNull TextView totalPackageFree, @NonNull TextView totalPackagePremium,
      @NonNull TextView totalPackageStandard, @NonNull TextView totalPackageUnlimited,
      @NonNull ImageView unlimitedSelected) {
    this.rootView = rootView;
    this.agreeTermsPrivacy = agreeTermsPrivacy;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.cancelSubText = cancelSubText;
    this.constraintLayout = constraintLayout;
    this.continueWithAdsBtn = continueWithAdsBtn;
    this.descriptionFree = descriptionFree;
    this.descriptionPremium = descriptionPremium;
    this.descriptionStandard = descriptionStandard;
    this.descriptionUnlimited = descriptionUnlimited;
    this.freeSelected = freeSelected;
    this.iconCrown = iconCrown;
    this.iconDiamond = iconDiamond;
    this.iconFree = iconFree;
    this.iconStar = iconStar;
    this.layoutPremium = layoutPremium;
    this.layoutStandard = layoutStandard;
    this.layoutUnlimited = layoutUnlimited;
    this.layoutfree = layoutfree;
    this.paymentFree = paymentFree;
    this.paymentPremium = paymentPremium;
    this.paymentStandard = paymentStandard;
    this.paymentUnlimited = paymentUnlimited;
    this.premiumSelected = premiumSelected;
    this.pricesLayout = pricesLayout;
    this.scrollView = scrollView;
    this.standardSelected = standardSelected;
    this.subMainImage = subMainImage;
    this.textFree = textFree;
    this.textPremium = textPremium;
    this.textStandard = textStandard;
    this.textUnlimited = textUnlimited;
    this.textView3 = textView3;
    this.totalPackageFree = totalPackageFree;
    this.totalPackagePremium = totalPackagePremium;
    this.totalPackageStandard = totalPackageStandard;
    this.totalPackageUnlimited = totalPackageUnlimited;
    this.unlimitedSelected = unlimitedSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; with true it would return
    // parent, and bind would receive parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being tried, so the break leaves the failing one for the message
    // after this block. Lookups run in field order, so with several views absent only the earliest
    // is reported. If cancelSubText and scrollView were both missing, the exception names
    // cancelSubText and the lookups stop there.
    missingId: {
      // Null when no view below the root has this ID; a view with this ID but of another class
      // throws ClassCastException at this assignment instead.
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

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelSubText;
      TextView cancelSubText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Bound as a TextView, so the view under this ID must be a TextView or a subclass for the
      // assignment to succeed.
      id = R.id.continueWithAdsBtn;
      TextView continueWithAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAdsBtn == null) {
        break missingId;
      }

      // The next four lookups cover the description views, in suffix order Free, Premium,
      // Standard, Unlimited.
      id = R.id.descriptionFree;
      TextView descriptionFree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFree == null) {
        break missingId;
      }

      id = R.id.descriptionPremium;
      TextView descriptionPremium = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPremium == null) {
        break missingId;
      }

      id = R.id.descriptionStandard;
      TextView descriptionStandard = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStandard == null) {
        break missingId;
      }

      id = R.id.descriptionUnlimited;
      TextView descriptionUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (descriptionUnlimited == null) {
        break missingId;
      }

      // The first of the four Selected markers; the other three are looked up later, each in its
      // alphabetical slot.
      id = R.id.freeSelected;
      ImageView freeSelected = ViewBindings.findChildViewById(rootView, id);
      if (freeSelected == null) {
        break missingId;
      }

      // Icons come next, ordered Crown, Diamond, Free, Star by name.
      id = R.id.iconCrown;
      ImageView iconCrown = ViewBindings.findChildViewById(rootView, id);
      if (iconCrown == null) {
        break missingId;
      }

      id = R.id.iconDiamond;
      ImageView iconDiamond = ViewBindings.findChildViewById(rootView, id);
      if (iconDiamond == null) {
        break missingId;
      }

      id = R.id.iconFree;
      ImageView iconFree = ViewBindings.findChildViewById(rootView, id);
      if (iconFree == null) {
        break missingId;
      }

      id = R.id.iconStar;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      // Tier containers: layoutfree is checked after layoutUnlimited because its lowercase f sorts
      // after the uppercase U.
      id = R.id.layoutPremium;
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutStandard;
      ConstraintLayout layoutStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandard == null) {
        break missingId;
      }

      id = R.id.layoutUnlimited;
      ConstraintLayout layoutUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlimited == null) {
        break missingId;
      }

      id = R.id.layoutfree;
      ConstraintLayout layoutfree = ViewBindings.findChildViewById(rootView, id);
      if (layoutfree == null) {
        break missingId;
      }

      // payment lookups follow, again Free, Premium, Standard, Unlimited.
      id = R.id.paymentFree;
      TextView paymentFree = ViewBindings.findChildViewById(rootView, id);
      if (paymentFree == null) {
        break missingId;
      }

      id = R.id.paymentPremium;
      TextView paymentPremium = ViewBindings.findChildViewById(rootView, id);
      if (paymentPremium == null) {
        break missingId;
      }

      id = R.id.paymentStandard;
      TextView paymentStandard = ViewBindings.findChildViewById(rootView, id);
      if (paymentStandard == null) {
        break missingId;
      }

      id = R.id.paymentUnlimited;
      TextView paymentUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (paymentUnlimited == null) {
        break missingId;
      }

      id = R.id.premiumSelected;
      ImageView premiumSelected = ViewBindings.findChildViewById(rootView, id);
      if (premiumSelected == null) {
        break missingId;
      }

      id = R.id.pricesLayout;
      ConstraintLayout pricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricesLayout == null) {
        break missingId;
      }

      // This lookup requires a ScrollView; any other class under R.id.scrollView throws
      // ClassCastException at the assignment.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.standardSelected;
      ImageView standardSelected = ViewBindings.findChildViewById(rootView, id);
      if (standardSelected == null) {
        break missingId;
      }

      id = R.id.subMainImage;
      ImageView subMainImage = ViewBindings.findChildViewById(rootView, id);
      if (subMainImage == null) {
        break missingId;
      }

      // text lookups, with textView3 after textUnlimited since V sorts after U.
      id = R.id.textFree;
      TextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.textPremium;
      TextView textPremium = ViewBindings.findChildViewById(rootView, id);
      if (textPremium == null) {
        break missingId;
      }

      id = R.id.textStandard;
      TextView textStandard = ViewBindings.findChildViewById(rootView, id);
      if (textStandard == null) {
        break missingId;
      }

      id = R.id.textUnlimited;
      TextView textUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (textUnlimited == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // totalPackage lookups, in the same four-suffix order.
      id = R.id.totalPackageFree;
      TextView totalPackageFree = ViewBindings.findChildViewById(rootView, id);
      if (totalPackageFree == null) {
        break missingId;
      }

      id = R.id.totalPackagePremium;
      TextView totalPackagePremium = ViewBindings.findChildViewById(rootView, id);
      if (totalPackagePremium == null) {
        break missingId;
      }

      id = R.id.totalPackageStandard;
      TextView totalPackageStandard = ViewBindings.findChildViewById(rootView, id);
      if (totalPackageStandard == null) {
        break missingId;
      }

      id = R.id.totalPackageUnlimited;
      TextView totalPackageUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (totalPackageUnlimited == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 38 views were found.
      id = R.id.unlimitedSelected;
      ImageView unlimitedSelected = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedSelected == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; swapping two TextViews
      // here would still compile but put each view in the other's field. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, agreeTermsPrivacy,
          backButton, bottomLayout, cancelSubText, constraintLayout, continueWithAdsBtn,
          descriptionFree, descriptionPremium, descriptionStandard, descriptionUnlimited,
          freeSelected, iconCrown, iconDiamond, iconFree, iconStar, layoutPremium, layoutStandard,
          layoutUnlimited, layoutfree, paymentFree, paymentPremium, paymentStandard,
          paymentUnlimited, premiumSelected, pricesLayout, scrollView, standardSelected,
          subMainImage, textFree, textPremium, textStandard, textUnlimited, textView3,
          totalPackageFree, totalPackagePremium, totalPackageStandard, totalPackageUnlimited,
          unlimitedSelected);
    }
    // Only a break gets here; getResourceName converts id to a package:id/name string, for example
    // one ending in id/layoutfree, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
