/*
 * Wraps the activity_sync layout so callers get its root FrameLayout and three required children
 * as typed final fields. Both inflate overloads end in bind, which looks up each child by id under
 * the root and stops at the first one it cannot find. If every child is found, bind builds the
 * instance through the private constructor. The rotation button child is an included layout, so it
 * is exposed as its own binding object rather than as a plain view.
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

public final class ActivitySyncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind passes the found view to this layout's own binding class, so the inner views of the
   * included section are reached through this field rather than directly.
   */
  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  @NonNull
  public final FrameLayout syncContainer;

  @NonNull
  public final LinearLayout toolbarContainer;

  private ActivitySyncBinding(@NonNull FrameLayout rootView,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout,
      @NonNull FrameLayout syncContainer, @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
    this.syncContainer = syncContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the inflater is never
    // allowed to attach the view; attaching is done by addView below. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Every lookup sets id before searching, so when a break leaves this block id still names the
    // child that failed. The order of the lookups therefore decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.screen_rotation_button_layout;
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      id = R.id.syncContainer;
      FrameLayout syncContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncContainer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. A root of any other type fails
      // here with ClassCastException, not with the missing-view error below.
      return new ActivitySyncBinding((FrameLayout) rootView,
          binding_screenRotationButtonLayout, syncContainer, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
