/*
 * Binds the six child views of the fragment_doc_scanner_preview layout, three of them buttons, to
 * final fields on an object rooted in a ConstraintLayout. inflate inflates without attaching, adds
 * to the parent when requested, and calls bind. bind searches for each child by id in the order
 * the fields are declared and throws on the first one it cannot find, otherwise returning a fully
 * populated binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentDocScannerPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type with this id is accepted and callers get only View
   * methods.
   */
  @NonNull
  public final View bottomPannel;

  @NonNull
  public final Button edit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button keepScan;

  @NonNull
  public final ProgressBar progressBarPreview;

  @NonNull
  public final Button retake;

  private FragmentDocScannerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPannel, @NonNull Button edit, @NonNull ImageView imageView,
      @NonNull Button keepScan, @NonNull ProgressBar progressBarPreview, @NonNull Button retake) {
    this.rootView = rootView;
    this.bottomPannel = bottomPannel;
    this.edit = edit;
    this.imageView = imageView;
    this.keepScan = keepScan;
    this.progressBarPreview = progressBarPreview;
    this.retake = retake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocScannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocScannerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the inflater returns it rather than the parent; attachment
    // happens afterwards through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_doc_scanner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocScannerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being sought, so a null result exits the labelled block with id
    // on that view. If edit is found but imageView is not, the thrown message names
    // R.id.imageView.
    missingId: {
      id = R.id.bottomPannel;
      View bottomPannel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPannel == null) {
        break missingId;
      }

      id = R.id.edit;
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.keepScan;
      Button keepScan = ViewBindings.findChildViewById(rootView, id);
      if (keepScan == null) {
        break missingId;
      }

      id = R.id.progressBarPreview;
      ProgressBar progressBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPreview == null) {
        break missingId;
      }

      id = R.id.retake;
      Button retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      // Only reached with all six views present; the ConstraintLayout cast assumes rootView came
      // from this layout.
      return new FragmentDocScannerPreviewBinding((ConstraintLayout) rootView, bottomPannel, edit,
          imageView, keepScan, progressBarPreview, retake);
    }
    // The id's resource name makes the exception text readable; views after the first missing one
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
