/*
 * Gives typed access to the nine child views of the fragment_doc_scanner_edit layout plus its
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id in
 * declaration order. bind returns a binding only when every child exists and otherwise throws a
 * NullPointerException naming the first absent id. The fields are final and set once in the
 * private constructor, so the binding is valid for as long as the inflated view tree is.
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
import com.talrivo.mobile.UI.DocScanner.ZoomView;
import com.talrivo.mobile.UI.DrawView;

public final class FragmentDocScannerEditBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View members are reachable without a cast, and any view type
   * carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomPannel;

  @NonNull
  public final Button done;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBarEdit;

  @NonNull
  public final Button reset;

  @NonNull
  public final Button rotateLeft;

  @NonNull
  public final Button rotateRight;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDocScannerEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPannel, @NonNull Button done, @NonNull DrawView drawView,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBarEdit, @NonNull Button reset,
      @NonNull Button rotateLeft, @NonNull Button rotateRight, @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.bottomPannel = bottomPannel;
    this.done = done;
    this.drawView = drawView;
    this.imageView = imageView;
    this.progressBarEdit = progressBarEdit;
    this.reset = reset;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocScannerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocScannerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand
    // only when asked. The one-argument overload passes a null parent and false, which skips
    // addView.
    View root = inflater.inflate(R.layout.fragment_doc_scanner_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocScannerEditBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup; a null result jumps past the constructor
    // call, leaving id on the view that was not found. If the first eight views exist but zoomView
    // is missing, id ends as R.id.zoomView.
    missingId: {
      id = R.id.bottomPannel;
      View bottomPannel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPannel == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.drawView;
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBarEdit;
      ProgressBar progressBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEdit == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rotateLeft;
      Button rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotateRight;
      Button rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      id = R.id.zoomView;
      ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes bind was given this layout's root; another root type
      // fails with ClassCastException.
      return new FragmentDocScannerEditBinding((ConstraintLayout) rootView, bottomPannel, done,
          drawView, imageView, progressBarEdit, reset, rotateLeft, rotateRight, zoomView);
    }
    // The resource name of the failing id goes into the exception text; checks after the first
    // failure are not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
