/*
 * Binds the licenses screen: a TextView and a LinearLayout plus an included rotation-switch
 * layout, all under a FrameLayout root. inflate builds the view tree and hands the root to bind.
 * bind resolves the three children in order, wraps the include in its own
 * RotationSwitchDialogLayoutBinding, and either returns the filled instance or throws naming the
 * first id it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ActivityLicensesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView licenses;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  private ActivityLicensesBinding(@NonNull FrameLayout rootView, @NonNull TextView licenses,
      @NonNull LinearLayout linearLayout,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout) {
    this.rootView = rootView;
    this.licenses = licenses;
    this.linearLayout = linearLayout;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. With both licenses and linear_layout
      // absent, the message names licenses.
      id = R.id.licenses;
      TextView licenses = ViewBindings.findChildViewById(rootView, id);
      if (licenses == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.screen_rotation_button_layout;
      // The include is looked up as a plain View, because only its nested binding is stored.
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // Failures raised while binding the include's own children propagate out of this method as
      // they are, since nothing here catches them.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      // The FrameLayout cast runs last, after every child is found, so a wrong root type surfaces
      // as ClassCastException rather than the missing-view error.
      return new ActivityLicensesBinding((FrameLayout) rootView, licenses, linearLayout,
          binding_screenRotationButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
