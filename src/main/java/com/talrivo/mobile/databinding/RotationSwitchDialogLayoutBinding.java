/*
 * Binds the rotation-switch dialog layout, exposing its lock icon text view and the frame behind
 * the rotation icon. Inflating reads rotation_switch_dialog_layout and passes the root, detached
 * or newly attached, to bind. bind resolves both ids in turn and throws if either is absent,
 * naming the missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class RotationSwitchDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lockIcon;

  @NonNull
  public final FrameLayout rotationIconBackground;

  private RotationSwitchDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lockIcon, @NonNull FrameLayout rotationIconBackground) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.rotationIconBackground = rotationIconBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotationSwitchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotationSwitchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view itself. The root is added to parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.rotation_switch_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotationSwitchDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // lock_icon is checked before rotation_icon_background, so if both are missing the error names
    // lock_icon.
    missingId: {
      id = R.id.lock_icon;
      TextView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.rotation_icon_background;
      FrameLayout rotationIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (rotationIconBackground == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new RotationSwitchDialogLayoutBinding((FrameLayout) rootView, lockIcon,
          rotationIconBackground);
    }
    // id still holds the lookup that failed, which getResourceName turns into the resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
