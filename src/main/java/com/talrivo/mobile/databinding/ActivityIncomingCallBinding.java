/*
 * Binds the incoming-call screen, whose FrameLayout root holds one included rotation-switch
 * layout. bind finds the included view by id and wraps it in a RotationSwitchDialogLayoutBinding,
 * so callers reach that layout's children through screenRotationButtonLayout rather than through
 * plain views. inflate builds the view tree first and then delegates to bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ActivityIncomingCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding object, not a View; it is created in bind from the included view.
   */
  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  private ActivityIncomingCallBinding(@NonNull FrameLayout rootView,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout) {
    this.rootView = rootView;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.screen_rotation_button_layout;
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // The inner bind runs only after the include itself is found. Any exception it raises for
      // the include's own children reaches the caller unchanged, because nothing here catches it.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      // The root is cast to FrameLayout only after the include has been bound; a root of another
      // class throws ClassCastException.
      return new ActivityIncomingCallBinding((FrameLayout) rootView, binding_screenRotationButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
