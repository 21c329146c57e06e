/*
 * Binds the code_dialog_layout tree to final fields: a CardView root with two TextViews, a Button
 * and a plain View named line. Both inflate overloads build the tree and call bind. bind resolves
 * all four children before the private constructor runs, so an instance holds four non-null
 * references that never change.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

public final class CodeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final Button doneButton;

  /**
   * Declared as plain View, so bind accepts a widget of any class with this ID; only its absence
   * fails.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textView2;

  private CodeDialogLayoutBinding(@NonNull CardView rootView, @NonNull TextView codeText,
      @NonNull Button doneButton, @NonNull View line, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.doneButton = doneButton;
    this.line = line;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the CardView root rather than parent. parent only
    // lends the root its layout params.
    View root = inflater.inflate(R.layout.code_dialog_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the failing ID. For
      // example, if doneButton and textView2 are both missing, doneButton is reported because it
      // is checked first.
      id = R.id.codeText;
      // The generic lookup is cast to TextView on assignment, so a view with this ID but an
      // unrelated class throws ClassCastException.
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed. The root must be a CardView, or
      // the cast throws ClassCastException.
      return new CodeDialogLayoutBinding((CardView) rootView, codeText, doneButton, line, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
