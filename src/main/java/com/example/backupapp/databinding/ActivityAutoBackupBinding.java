/*
 * Binds the auto-backup screen's ConstraintLayout root to typed fields for thirty child views
 * found by id. The views include four category rows: documents, images, music and videos. inflate
 * creates the layout detached and hands the root to bind. bind resolves every view in a fixed
 * sequence and either builds the binding with all of them or throws with the name of the first
 * missing id. An instance therefore only exists when every field is set.
 */
package com.example.backupapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.backupapp.R;

/**
 * Each view field is final and set once through the private constructor, so a binding always
 * points at one inflated tree.
 */
public final class ActivityAutoBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each category row has a Switch and a ConstraintLayout container. The documents container is
   * the only one whose name is plural.
   */
  @NonNull
  public final Switch autoBackupDocumentButton;

  @NonNull
  public final ConstraintLayout autoBackupDocumentsLayout;

  @NonNull
  public final Switch autoBackupImageButton;

  @NonNull
  public final ConstraintLayout autoBackupImageLayout;

  @NonNull
  public final TextView autoBackupMainText;

  @NonNull
  public final Switch autoBackupMusicButton;

  @NonNull
  public final ConstraintLayout autoBackupMusicLayout;

  @NonNull
  public final Switch autoBackupVideoButton;

  @NonNull
  public final ConstraintLayout autoBackupVideoLayout;

  /**
   * The storage label and the storage number are separate views, so setting one leaves the other's
   * text unchanged.
   */
  @NonNull
  public final TextView availableStorage;

  @NonNull
  public final TextView availableStorageNumber;

  @NonNull
  public final ImageView backButton;

  /**
   * The one LinearLayout among the bound containers; the row containers are all ConstraintLayout.
   */
  @NonNull
  public final LinearLayout bannerAdLayout;

  /**
   * Each category has an icon, an items view and a text view. The image, music and video groups
   * below follow the same triple.
   */
  @NonNull
  public final ImageView documenticon;

  @NonNull
  public final TextView documentitems;

  @NonNull
  public final TextView documenttext;

  @NonNull
  public final ImageView imageicon;

  @NonNull
  public final TextView imageitems;

  @NonNull
  public final TextView imagetext;

  @NonNull
  public final ImageView musicicon;

  @NonNull
  public final TextView musicitems;

  @NonNull
  public final TextView musictext;

  /**
   * Paid labels exist only for audio, documents and video; the image row has no matching view.
   */
  @NonNull
  public final TextView paidaudiotext;

  @NonNull
  public final TextView paiddocumenttext;

  @NonNull
  public final TextView paidvideotext;

  /**
   * The only progress indicator bound on this screen.
   */
  @NonNull
  public final ProgressBar progressBarCloud;

  @NonNull
  public final ImageView subbutton;

  @NonNull
  public final ImageView videoicon;

  @NonNull
  public final TextView videoitems;

  @NonNull
  public final TextView videotext;

  /**
   * Takes views already resolved by bind. Parameters follow the alphabetical order of the ids, and
   * the call in bind must pass them in exactly this order.
   */
  private ActivityAutoBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch autoBackupDocumentButton,
      @NonNull ConstraintLayout autoBackupDocumentsLayout, @NonNull Switch autoBackupImageButton,
      @NonNull ConstraintLayout autoBackupImageLayout, @NonNull TextView autoBackupMainText,
      @NonNull Switch autoBackupMusicButton, @NonNull ConstraintLayout autoBackupMusicLayout,
      @NonNull Switch autoBackupVideoButton, @NonNull ConstraintLayout autoBackupVideoLayout,
      @NonNull TextView availableStorage, @NonNull TextView availableStorageNumber,
      @NonNull ImageView backButton, @NonNull LinearLayout bannerAdLayout,
      @NonNull ImageView documenticon, @NonNull TextView documentitems,
      @NonNull TextView documenttext, @NonNull ImageView imageicon, @NonNull TextView imageitems,
      @NonNull TextView imagetext, @NonNull ImageView musicicon, @NonNull TextView musicitems,
      @NonNull TextView musictext, @NonNull TextView paidaudiotext,
      @NonNull TextView paiddocumenttext, @NonNull TextView paidvideotext,
      @NonNull ProgressBar progressBarCloud, @NonNull ImageView subbutton,
      @NonNull ImageView videoicon, @NonNull TextView videoitems, @NonNull TextView videotext) {
    this.rootView = rootView;
    this.autoBackupDocumentButton = autoBackupDocumentButton;
    this.autoBackupDocumentsLayout = autoBackupDocumentsLayout;
    this.autoBackupImageButton = autoBackupImageButton;
    this.autoBackupImageLayout = autoBackupImageLayout;
    this.autoBackupMainText = autoBackupMainText;
    this.autoBackupMusicButton = autoBackupMusicButton;
    this.autoBackupMusicLayout = autoBackupMusicLayout;
    this.autoBackupVideoButton = autoBackupVideoButton;
    this.autoBackupVideoLayout = autoBackupVideoLayout;
    this.availableStorage = availableStorage;
    this.availableStorageNumber = availableStorageNumber;
    this.backButton = backButton;
    this.bannerAdLayout = bannerAdLayout;
    this.documenticon = documenticon;
    this.documentitems = documentitems;
    this.documenttext = documenttext;
    this.imageicon = imageicon;
    this.imageitems = imageitems;
    this.imagetext = imagetext;
    this.musicicon = musicicon;
    this.musicitems = musicitems;
    this.musictext = musictext;
    this.paidaudiotext = paidaudiotext;
    this.paiddocumenttext = paiddocumenttext;
    this.paidvideotext = paidvideotext;
    this.progressBarCloud = progressBarCloud;
    this.subbutton = subbutton;
    this.videoicon = videoicon;
    this.videoitems = videoitems;
    this.videotext = videotext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAutoBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches on the next step, so bind always searches from the layout
    // root, not from the parent.
    View root = inflater.inflate(R.layout.activity_auto_backup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoBackupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break jumps to the error path after this block, and a full pass returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      // The first failure wins: if both documentitems and videotext were absent, only
      // documentitems would be reported, because it is checked earlier.
      id = R.id.autoBackupDocumentButton;
      // The result's type comes from the assignment, so a view of another class under this id
      // throws ClassCastException rather than taking the missing-view path.
      Switch autoBackupDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupDocumentButton == null) {
        break missingId;
      }

      id = R.id.autoBackupDocumentsLayout;
      // Row containers are fetched as ConstraintLayout, so any layout variant that uses another
      // container type for a row fails here with a cast error.
      ConstraintLayout autoBackupDocumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.autoBackupImageButton;
      Switch autoBackupImageButton = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupImageButton == null) {
        break missingId;
      }

      id = R.id.autoBackupImageLayout;
      ConstraintLayout autoBackupImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupImageLayout == null) {
        break missingId;
      }

      id = R.id.autoBackupMainText;
      TextView autoBackupMainText = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupMainText == null) {
        break missingId;
      }

      id = R.id.autoBackupMusicButton;
      Switch autoBackupMusicButton = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupMusicButton == null) {
        break missingId;
      }

      id = R.id.autoBackupMusicLayout;
      ConstraintLayout autoBackupMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupMusicLayout == null) {
        break missingId;
      }

      id = R.id.autoBackupVideoButton;
      Switch autoBackupVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupVideoButton == null) {
        break missingId;
      }

      id = R.id.autoBackupVideoLayout;
      ConstraintLayout autoBackupVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupVideoLayout == null) {
        break missingId;
      }

      // Lookups find views regardless of visibility, so hidden views must still be present in the
      // layout.
      id = R.id.availableStorage;
      TextView availableStorage = ViewBindings.findChildViewById(rootView, id);
      if (availableStorage == null) {
        break missingId;
      }

      id = R.id.availableStorageNumber;
      TextView availableStorageNumber = ViewBindings.findChildViewById(rootView, id);
      if (availableStorageNumber == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A missing banner container aborts the whole binding, just like a missing row control does.
      id = R.id.bannerAdLayout;
      LinearLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.documenticon;
      ImageView documenticon = ViewBindings.findChildViewById(rootView, id);
      if (documenticon == null) {
        break missingId;
      }

      id = R.id.documentitems;
      TextView documentitems = ViewBindings.findChildViewById(rootView, id);
      if (documentitems == null) {
        break missingId;
      }

      id = R.id.documenttext;
      TextView documenttext = ViewBindings.findChildViewById(rootView, id);
      if (documenttext == null) {
        break missingId;
      }

      id = R.id.imageicon;
      ImageView imageicon = ViewBindings.findChildViewById(rootView, id);
      if (imageicon == null) {
        break missingId;
      }

      id = R.id.imageitems;
      TextView imageitems = ViewBindings.findChildViewById(rootView, id);
      if (imageitems == null) {
        break missingId;
      }

      id = R.id.imagetext;
      TextView imagetext = ViewBindings.findChildViewById(rootView, id);
      if (imagetext == null) {
        break missingId;
      }

      id = R.id.musicicon;
      ImageView musicicon = ViewBindings.findChildViewById(rootView, id);
      if (musicicon == null) {
        break missingId;
      }

      id = R.id.musicitems;
      TextView musicitems = ViewBindings.findChildViewById(rootView, id);
      if (musicitems == null) {
        break missingId;
      }

      id = R.id.musictext;
      TextView musictext = ViewBindings.findChildViewById(rootView, id);
      if (musictext == null) {
        break missingId;
      }

      id = R.id.paidaudiotext;
      TextView paidaudiotext = ViewBindings.findChildViewById(rootView, id);
      if (paidaudiotext == null) {
        break missingId;
      }

      id = R.id.paiddocumenttext;
      TextView paiddocumenttext = ViewBindings.findChildViewById(rootView, id);
      if (paiddocumenttext == null) {
        break missingId;
      }

      id = R.id.paidvideotext;
      TextView paidvideotext = ViewBindings.findChildViewById(rootView, id);
      if (paidvideotext == null) {
        break missingId;
      }

      // The progress bar is required like every other view; a layout variant without it cannot be
      // bound at all.
      id = R.id.progressBarCloud;
      ProgressBar progressBarCloud = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCloud == null) {
        break missingId;
      }

      id = R.id.subbutton;
      ImageView subbutton = ViewBindings.findChildViewById(rootView, id);
      if (subbutton == null) {
        break missingId;
      }

      id = R.id.videoicon;
      ImageView videoicon = ViewBindings.findChildViewById(rootView, id);
      if (videoicon == null) {
        break missingId;
      }

      id = R.id.videoitems;
      TextView videoitems = ViewBindings.findChildViewById(rootView, id);
      if (videoitems == null) {
        break missingId;
      }

      // Last lookup; getting past it means all thirty views were found.
      id = R.id.videotext;
      TextView videotext = ViewBindings.findChildViewById(rootView, id);
      if (videotext == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here after every lookup has passed.
      return new ActivityAutoBackupBinding((ConstraintLayout) rootView, autoBackupDocumentButton,
          autoBackupDocumentsLayout, autoBackupImageButton, autoBackupImageLayout,
          autoBackupMainText, autoBackupMusicButton, autoBackupMusicLayout, autoBackupVideoButton,
          autoBackupVideoLayout, availableStorage, availableStorageNumber, backButton,
          bannerAdLayout, documenticon, documentitems, documenttext, imageicon, imageitems,
          imagetext, musicicon, musicitems, musictext, paidaudiotext, paiddocumenttext,
          paidvideotext, progressBarCloud, subbutton, videoicon, videoitems, videotext);
    }
    // Only reached after a break, when id holds the failing lookup. For example, a missing
    // videotext gives a name ending in id/videotext.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a missing view fails at bind time instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
