/*
 * Binds the two-factor methods layout, whose only required view is the radio group, after
 * inflating it directly into a caller-supplied parent. inflate attaches the layout's views to that
 * parent and calls bind on the parent, so the parent serves as the binding's root. If no child has
 * the group's id, bind throws a NullPointerException naming that id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.TwoFactorRadioButtonWithIconGroup;

public final class LayoutTwoFactorMethodsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TwoFactorRadioButtonWithIconGroup radioGroupTwoFa;

  private LayoutTwoFactorMethodsBinding(@NonNull View rootView,
      @NonNull TwoFactorRadioButtonWithIconGroup radioGroupTwoFa) {
    this.rootView = rootView;
    this.radioGroupTwoFa = radioGroupTwoFa;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoFactorMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is explicit because @NonNull is not enforced at runtime, and both inflating
    // and binding need the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; the attached views are found again by searching from parent in
    // bind.
    inflater.inflate(R.layout.layout_two_factor_methods, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTwoFactorMethodsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The block exits by break only when the lookup fails. The id is then resolved to a resource
    // name for the exception.
    missingId: {
      id = R.id.radio_group_two_fa;
      TwoFactorRadioButtonWithIconGroup radioGroupTwoFa = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTwoFa == null) {
        break missingId;
      }

      return new LayoutTwoFactorMethodsBinding(rootView, radioGroupTwoFa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
