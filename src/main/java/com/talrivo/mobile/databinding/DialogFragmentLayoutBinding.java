/*
 * Binds the dialog_fragment_layout view tree, rooted at a FrameLayout that holds two container
 * layouts and an included progress layer. inflate creates the tree and calls bind. bind resolves
 * dialog_fragment_container, dialog_fragment_container_main and progress_layer in that order,
 * wraps the progress layer in a ProgressLayerBinding, and throws a NullPointerException naming the
 * first missing id. A returned binding therefore has every field non-null.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogFragmentContainer;

  @NonNull
  public final LinearLayout dialogFragmentContainerMain;

  /**
   * A nested binding, since the view with id progress_layer is the root of an included layout that
   * ProgressLayerBinding resolves.
   */
  @NonNull
  public final ProgressLayerBinding progressLayer;

  private DialogFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogFragmentContainer,
      @NonNull LinearLayout dialogFragmentContainerMain,
      @NonNull ProgressLayerBinding progressLayer) {
    this.rootView = rootView;
    this.dialogFragmentContainer = dialogFragmentContainer;
    this.dialogFragmentContainerMain = dialogFragmentContainerMain;
    this.progressLayer = progressLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_fragment_container;
      FrameLayout dialogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_container_main;
      LinearLayout dialogFragmentContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentContainerMain == null) {
        break missingId;
      }

      id = R.id.progress_layer;
      View progressLayer = ViewBindings.findChildViewById(rootView, id);
      if (progressLayer == null) {
        break missingId;
      }
      // Bound last, after both containers were found, so a missing child inside the progress layer
      // surfaces only once the outer ids are confirmed.
      ProgressLayerBinding binding_progressLayer = ProgressLayerBinding.bind(progressLayer);

      return new DialogFragmentLayoutBinding((FrameLayout) rootView, dialogFragmentContainer,
          dialogFragmentContainerMain, binding_progressLayer);
    }
    // For example, when only dialog_fragment_container_main is absent, the block exits with id set
    // to it and progress_layer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
