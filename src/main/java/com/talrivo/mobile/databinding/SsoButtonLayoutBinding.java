/*
 * Binds the SSO button layout into a parent supplied by the caller, exposing its icon image view
 * and text view. Unlike the other bindings, inflation here attaches the layout's views straight
 * into parent. The parent itself then becomes the binding's root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class SsoButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ssoIconControl;

  @NonNull
  public final TextView ssoTextControl;

  private SsoButtonLayoutBinding(@NonNull View rootView, @NonNull ImageView ssoIconControl,
      @NonNull TextView ssoTextControl) {
    this.rootView = rootView;
    this.ssoIconControl = ssoIconControl;
    this.ssoTextControl = ssoTextControl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated straight into it; there is no overload
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind finds the icon and text views by
    // searching parent.
    inflater.inflate(R.layout.sso_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SsoButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ssoIconControl;
      ImageView ssoIconControl = ViewBindings.findChildViewById(rootView, id);
      if (ssoIconControl == null) {
        break missingId;
      }

      id = R.id.ssoTextControl;
      TextView ssoTextControl = ViewBindings.findChildViewById(rootView, id);
      if (ssoTextControl == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so getRoot returns whatever view was searched, for
      // example the parent from inflate.
      return new SsoButtonLayoutBinding(rootView, ssoIconControl, ssoTextControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
