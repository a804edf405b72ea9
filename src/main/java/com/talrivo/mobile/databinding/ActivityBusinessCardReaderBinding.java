/*
 * Binds the activity_business_card_reader layout: a FrameLayout root holding a CameraView, a
 * DrawView, a content FrameLayout and four buttons for close, flash, gallery and snapshot. Both
 * inflate overloads build the tree and hand it to bind, which looks up all seven children by id in
 * field order. The first id not found stops the lookup and is reported through a
 * NullPointerException carrying its resource name. Otherwise every reference is stored in final
 * fields.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DrawView;

public final class ActivityBusinessCardReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final Button flashButton;

  /**
   * Spelled galleryButon to match R.id.galleryButon, which bind uses.
   */
  @NonNull
  public final Button galleryButon;

  @NonNull
  public final Button snapshotButton;

  private ActivityBusinessCardReaderBinding(@NonNull FrameLayout rootView,
      @NonNull CameraView camera, @NonNull Button closeButton, @NonNull FrameLayout content,
      @NonNull DrawView drawView, @NonNull Button flashButton, @NonNull Button galleryButon,
      @NonNull Button snapshotButton) {
    this.rootView = rootView;
    this.camera = camera;
    this.closeButton = closeButton;
    this.content = content;
    this.drawView = drawView;
    this.flashButton = flashButton;
    this.galleryButon = galleryButon;
    this.snapshotButton = snapshotButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessCardReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there are no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so a parent is required in that case.
    View root = inflater.inflate(R.layout.activity_business_card_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessCardReaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Seven lookups run in a fixed order. If camera and drawView are both absent, the message
      // names camera, because it is checked first.
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drawView;
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.flashButton;
      Button flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.galleryButon;
      Button galleryButon = ViewBindings.findChildViewById(rootView, id);
      if (galleryButon == null) {
        break missingId;
      }

      id = R.id.snapshotButton;
      Button snapshotButton = ViewBindings.findChildViewById(rootView, id);
      if (snapshotButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ActivityBusinessCardReaderBinding((FrameLayout) rootView, camera, closeButton,
          content, drawView, flashButton, galleryButon, snapshotButton);
    }
    // id still holds the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
