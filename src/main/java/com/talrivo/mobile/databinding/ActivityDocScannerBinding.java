/*
 * Holds typed references to the camera preview, its container, the control buttons, the page strip
 * and the toolbar of the document-scanner screen, all resolved once from the inflated layout.
 * Callers get an instance either from inflate, which builds the view tree and hands its root to
 * bind, or by calling bind on a root they already have. bind looks up each child by id in a fixed
 * order. It then either returns an instance with every field set or throws, naming the first view
 * it could not find, so no public field is null after construction.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CardReader.ShowPagesControl;

public final class ActivityDocScannerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomPannel;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button flash;

  @NonNull
  public final Button gallery;

  @NonNull
  public final ShowPagesControl pages;

  @NonNull
  public final Button snapshot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityDocScannerBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomPannel,
      @NonNull FrameLayout cameraContainer, @NonNull CameraView cameraView, @NonNull Button close,
      @NonNull Button flash, @NonNull Button gallery, @NonNull ShowPagesControl pages,
      @NonNull Button snapshot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomPannel = bottomPannel;
    this.cameraContainer = cameraContainer;
    this.cameraView = cameraView;
    this.close = close;
    this.flash = flash;
    this.gallery = gallery;
    this.pages = pages;
    this.snapshot = snapshot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies the layout params. Attaching is done by hand
    // below, which means attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_doc_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written below. If both flash and gallery were absent, the error
    // would name flash, because its check comes first and the break skips the rest.
    missingId: {
      id = R.id.bottomPannel;
      View bottomPannel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPannel == null) {
        break missingId;
      }

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flash;
      Button flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.gallery;
      Button gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.pages;
      ShowPagesControl pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.snapshot;
      Button snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is reached only after all nine children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new ActivityDocScannerBinding((ConstraintLayout) rootView, bottomPannel,
          cameraContainer, cameraView, close, flash, gallery, pages, snapshot, toolbar);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example com.talrivo.mobile:id/flash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
