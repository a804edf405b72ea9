/*
 * Binds the two-factor required layout, exposing its single primary text view, with the layout
 * inflated straight into a parent the caller supplies. inflate attaches the views to that parent
 * and then binds the parent as the root. bind throws a NullPointerException naming the id if the
 * text view is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class LayoutTwoFactorRequiredBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView primaryText;

  private LayoutTwoFactorRequiredBinding(@NonNull View rootView, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoFactorRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not prevent a null at runtime, so the parent is checked explicitly before it
    // is used as the attach target and root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and bind searches from parent, so the returned view is not
    // needed.
    inflater.inflate(R.layout.layout_two_factor_required, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTwoFactorRequiredBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // A failed lookup breaks out with id still set, which leads to the exception below.
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      return new LayoutTwoFactorRequiredBinding(rootView, primaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
