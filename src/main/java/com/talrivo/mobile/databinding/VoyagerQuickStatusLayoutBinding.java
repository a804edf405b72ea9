/*
 * Binds the voyager_quick_status_layout tree, where a ConstraintLayout root holds a
 * VoyagerQuickStatusButton, a VoyagerQuickStatusIconsView and a LinearLayout. inflate creates the
 * tree and may attach it to a parent before passing it to bind. bind checks the children in field
 * order and builds the binding only if all three exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first child it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusButton;
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView;
import com.talrivo.mobile.R;

public final class VoyagerQuickStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app's own button view class, found by ID like the platform widgets. A view with this ID
   * but a different class fails the implicit cast.
   */
  @NonNull
  public final VoyagerQuickStatusButton button;

  @NonNull
  public final VoyagerQuickStatusIconsView iconsView;

  @NonNull
  public final LinearLayout linearLayout;

  private VoyagerQuickStatusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoyagerQuickStatusButton button, @NonNull VoyagerQuickStatusIconsView iconsView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.button = button;
    this.iconsView = iconsView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerQuickStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerQuickStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to that
    // parent. Attaching is then done explicitly, and only if requested.
    View root = inflater.inflate(R.layout.voyager_quick_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerQuickStatusLayoutBinding bind(@NonNull View rootView) {
    // Shared by all three lookups and left at the failing ID when the labeled block is exited by
    // break.
    int id;
    missingId: {
      id = R.id.button;
      VoyagerQuickStatusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iconsView;
      VoyagerQuickStatusIconsView iconsView = ViewBindings.findChildViewById(rootView, id);
      if (iconsView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Searched among rootView's descendants, so the root itself never matches even if it carries
      // this ID.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the root type the layout declares. Binding a
      // different root view throws ClassCastException.
      return new VoyagerQuickStatusLayoutBinding((ConstraintLayout) rootView, button, iconsView,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
