/*
 * Binds the rv_language_layout layout to its two children: the TextView langugeName and the
 * ImageView selectedLanguage, both looked up by those ids. Each inflate call ends in bind, which
 * checks the two ids in that order and throws for the first one absent. The root is kept as a
 * ConstraintLayout and returned unchanged by getRoot.
 */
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

public final class RvLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView langugeName;

  @NonNull
  public final ImageView selectedLanguage;

  /**
   * Fields are final and set only here, from views bind has verified.
   */
  private RvLanguageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView langugeName, @NonNull ImageView selectedLanguage) {
    this.rootView = rootView;
    this.langugeName = langugeName;
    this.selectedLanguage = selectedLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A supplied parent only shapes the root's layout params, and
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.rv_language_layout, parent, false);
    // Requires parent to be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLanguageLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.langugeName;
      TextView langugeName = ViewBindings.findChildViewById(rootView, id);
      if (langugeName == null) {
        break missingId;
      }

      id = R.id.selectedLanguage;
      ImageView selectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguage == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
      return new RvLanguageLayoutBinding((ConstraintLayout) rootView, langugeName,
          selectedLanguage);
    }
    // Only a break reaches here. If langugeName is found but selectedLanguage is not, id still
    // equals the selectedLanguage id, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
