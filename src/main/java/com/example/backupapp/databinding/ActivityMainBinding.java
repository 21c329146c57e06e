/*
 * Wraps R.layout.activity_main in an object holding its root ConstraintLayout and forty views
 * found by id. The two inflate overloads inflate the layout and hand its root to bind. bind looks
 * the views up one after another, stops at the first it cannot find and throws
 * NullPointerException naming that id. When all forty are found, bind casts the root and passes
 * everything to the private constructor, which only stores the references. Because bind is that
 * constructor's only caller, every public field of a built instance is non-null and of its
 * declared type.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;
import com.google.android.material.navigation.NavigationView;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * View binding for the {@code activity_main.xml} layout, with a field for each view that has
 * an id, and {@code inflate} and {@code bind} methods to obtain an instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the view given to bind and is not found by id; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerAdLayout;

  /**
   * Found by R.id.bg_image, so search the layout for the underscored id, not the field name.
   */
  @NonNull
  public final ImageView bgImage;

  /**
   * Found by R.id.bg_image_blue.
   */
  @NonNull
  public final ImageView bgImageBlue;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Typed CardView, while the other button fields are LinearLayout; the view with this id must be
   * a CardView or subclass, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final CardView buttonAdd;

  @NonNull
  public final LinearLayout buttonCloud;

  @NonNull
  public final LinearLayout buttonHome;

  @NonNull
  public final LinearLayout buttonRestore;

  @NonNull
  public final LinearLayout buttonTransfer;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final ImageView cloudSelectorImage;

  @NonNull
  public final TextView cloudText;

  /**
   * A FrameLayout found by the id frameLayout; the binding only holds it and adds no children to
   * it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final ImageView homeSelectorImage;

  @NonNull
  public final TextView homeText;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final ConstraintLayout mainConstraint;

  /**
   * Looked up below the root and never matched against the root itself, so this must be a
   * descendant ConstraintLayout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ImageView menuButton;

  /**
   * Found by R.id.my_drawer_layout as a view below the root, which is itself a ConstraintLayout.
   */
  @NonNull
  public final DrawerLayout myDrawerLayout;

  /**
   * A Material components NavigationView; the layout must use that class or a subclass for the
   * lookup to succeed.
   */
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView percentage;

  /**
   * Typed as CircularSeekBar from the circularseekbar library, so the view with this id must be of
   * that class or a subclass.
   */
  @NonNull
  public final CircularSeekBar progressBar;

  @NonNull
  public final ImageView restoreImage;

  @NonNull
  public final ImageView restoreSelectorImage;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final ImageView subscriptionButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView totalIcon;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalspaceText;

  @NonNull
  public final ImageView transferImage;

  @NonNull
  public final ImageView transferSelectorImage;

  @NonNull
  public final TextView transferText;

  @NonNull
  public final ImageView usedIcon;

  @NonNull
  public final TextView usedText;

  @NonNull
  public final TextView usedspaceText;

  /**
   * Private and reached only from bind. Parameters are positional and many share a type, so
   * reordering them here or in the call at the end of bind still compiles but binds fields to the
   * wrong views, for example homeImage swapped with homeSelectorImage.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerAdLayout, @NonNull ImageView bgImage,
      @NonNull ImageView bgImageBlue, @NonNull ConstraintLayout bottomLayout,
      @NonNull CardView buttonAdd, @NonNull LinearLayout buttonCloud,
      @NonNull LinearLayout buttonHome, @NonNull LinearLayout buttonRestore,
      @NonNull LinearLayout buttonTransfer, @NonNull ImageView cloudImage,
      @NonNull ImageView cloudSelectorImage, @NonNull TextView cloudText,
      @NonNull FrameLayout frameLayout, @NonNull ImageView homeImage,
      @NonNull ImageView homeSelectorImage, @NonNull TextView homeText, @NonNull View line,
      @NonNull View lineHorizontal, @NonNull ConstraintLayout mainConstraint,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView mainText,
      @NonNull ImageView menuButton, @NonNull DrawerLayout myDrawerLayout,
      @NonNull NavigationView navigationView, @NonNull TextView percentage,
      @NonNull CircularSeekBar progressBar, @NonNull ImageView restoreImage,
      @NonNull ImageView restoreSelectorImage, @NonNull TextView restoreText,
      @NonNull ImageView subscriptionButton, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView totalIcon, @NonNull TextView totalText, @NonNull TextView totalspaceText,
      @NonNull ImageView transferImage, @NonNull ImageView transferSelectorImage,
      @NonNull TextView transferText, @NonNull ImageView usedIcon, @NonNull TextView usedText,
      @NonNull TextView usedspaceText) {
    this.rootView = rootView;
    this.bannerAdLayout = bannerAdLayout;
    this.bgImage = bgImage;
    this.bgImageBlue = bgImageBlue;
    this.bottomLayout = bottomLayout;
    this.buttonAdd = buttonAdd;
    this.buttonCloud = buttonCloud;
    this.buttonHome = buttonHome;
    this.buttonRestore = buttonRestore;
    this.buttonTransfer = buttonTransfer;
    this.cloudImage = cloudImage;
    this.cloudSelectorImage = cloudSelectorImage;
    this.cloudText = cloudText;
    this.frameLayout = frameLayout;
    this.homeImage = homeImage;
    this.homeSelectorImage = homeSelectorImage;
    this.homeText = homeText;
    this.line = line;
    this.lineHorizontal = lineHorizontal;
    this.mainConstraint = mainConstraint;
    this.mainLayout = mainLayout;
    this.mainText = mainText;
    this.menuButton = menuButton;
    this.myDrawerLayout = myDrawerLayout;
    this.navigationView = navigationView;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.restoreImage = restoreImage;
    this.restoreSelectorImage = restoreSelectorImage;
    this.restoreText = restoreText;
    this.subscriptionButton = subscriptionButton;
    this.topLayout = topLayout;
    this.totalIcon = totalIcon;
    this.totalText = totalText;
    this.totalspaceText = totalspaceText;
    this.transferImage = transferImage;
    this.transferSelectorImage = transferSelectorImage;
    this.transferText = transferText;
    this.usedIcon = usedIcon;
    this.usedText = usedText;
    // The constructor only assigns, and no view is modified, so building a binding leaves the
    // inflated layout as the XML defined it.
    this.usedspaceText = usedspaceText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params are not
   * generated from one and nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater uses
    // parent only for the root's layout params and returns the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the root is added as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the lookups search below it, and the final cast
   * needs a ConstraintLayout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if bottomLayout is absent, the first three lookups succeed, id equals
    // R.id.bottomLayout at the break, and the remaining thirty-six lookups are skipped.
    missingId: {
      // Lookups run in character-code order of the field names (totalText before totalspaceText,
      // since capital letters sort first). Only the first missing view is reported, so fixing it
      // can reveal the next.
      id = R.id.bannerAdLayout;
      // findChildViewById returns its result already typed as the variable, so a view with this id
      // but of another class throws ClassCastException here instead of reaching the null check.
      LinearLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bg_image_blue;
      ImageView bgImageBlue = ViewBindings.findChildViewById(rootView, id);
      if (bgImageBlue == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      CardView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonCloud;
      LinearLayout buttonCloud = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloud == null) {
        break missingId;
      }

      id = R.id.buttonHome;
      LinearLayout buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.buttonRestore;
      LinearLayout buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.buttonTransfer;
      LinearLayout buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.cloudImage;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.cloudSelectorImage;
      ImageView cloudSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudSelectorImage == null) {
        break missingId;
      }

      id = R.id.cloudText;
      TextView cloudText = ViewBindings.findChildViewById(rootView, id);
      if (cloudText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.homeImage;
      ImageView homeImage = ViewBindings.findChildViewById(rootView, id);
      if (homeImage == null) {
        break missingId;
      }

      id = R.id.homeSelectorImage;
      ImageView homeSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectorImage == null) {
        break missingId;
      }

      id = R.id.homeText;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      // Found as a plain View, so no cast can fail for this id or for lineHorizontal below.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineHorizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.mainConstraint;
      ConstraintLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraint == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.my_drawer_layout;
      DrawerLayout myDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDrawerLayout == null) {
        break missingId;
      }

      // navigationView and myDrawerLayout are checked independently; both ids are required, but
      // nothing checks that one contains the other.
      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restoreImage;
      ImageView restoreImage = ViewBindings.findChildViewById(rootView, id);
      if (restoreImage == null) {
        break missingId;
      }

      id = R.id.restoreSelectorImage;
      ImageView restoreSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (restoreSelectorImage == null) {
        break missingId;
      }

      id = R.id.restoreText;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.subscriptionButton;
      ImageView subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.totalIcon;
      ImageView totalIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalIcon == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.totalspaceText;
      TextView totalspaceText = ViewBindings.findChildViewById(rootView, id);
      if (totalspaceText == null) {
        break missingId;
      }

      id = R.id.transferImage;
      ImageView transferImage = ViewBindings.findChildViewById(rootView, id);
      if (transferImage == null) {
        break missingId;
      }

      id = R.id.transferSelectorImage;
      ImageView transferSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (transferSelectorImage == null) {
        break missingId;
      }

      id = R.id.transferText;
      TextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      id = R.id.usedIcon;
      ImageView usedIcon = ViewBindings.findChildViewById(rootView, id);
      if (usedIcon == null) {
        break missingId;
      }

      id = R.id.usedText;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all forty views were found.
      id = R.id.usedspaceText;
      TextView usedspaceText = ViewBindings.findChildViewById(rootView, id);
      if (usedspaceText == null) {
        break missingId;
      }

      // The cast of rootView comes only now, after every lookup, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException even when all views exist.
      return new ActivityMainBinding((ConstraintLayout) rootView, bannerAdLayout, bgImage,
          bgImageBlue, bottomLayout, buttonAdd, buttonCloud, buttonHome, buttonRestore,
          buttonTransfer, cloudImage, cloudSelectorImage, cloudText, frameLayout, homeImage,
          homeSelectorImage, homeText, line, lineHorizontal, mainConstraint, mainLayout, mainText,
          menuButton, myDrawerLayout, navigationView, percentage, progressBar, restoreImage,
          restoreSelectorImage, restoreText, subscriptionButton, topLayout, totalIcon, totalText,
          totalspaceText, transferImage, transferSelectorImage, transferText, usedIcon, usedText,
          usedspaceText);
    }
    // Reached only through a break; getResourceName turns the int id into its full name, for
    // example one ending in id/bottomLayout in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
