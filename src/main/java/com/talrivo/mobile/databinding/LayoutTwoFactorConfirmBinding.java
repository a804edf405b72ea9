/*
 * Holds typed references to the five views of the two-factor confirm layout, which is inflated
 * directly into a parent the caller supplies. inflate attaches the layout's views to that parent
 * and then hands the parent to bind, so the binding's root is the parent itself rather than a view
 * created from the layout. bind looks up each required child by id in a fixed order and builds the
 * binding only when all five are found. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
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
import com.talrivo.mobile.UI.PinCodeAuthView;

public final class LayoutTwoFactorConfirmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PinCodeAuthView pinCode;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewPrimary;

  @NonNull
  public final TextView textViewSecondary;

  private LayoutTwoFactorConfirmBinding(@NonNull View rootView, @NonNull PinCodeAuthView pinCode,
      @NonNull TextView resendCode, @NonNull TextView textViewInfo,
      @NonNull TextView textViewPrimary, @NonNull TextView textViewSecondary) {
    this.rootView = rootView;
    this.pinCode = pinCode;
    this.resendCode = resendCode;
    this.textViewInfo = textViewInfo;
    this.textViewPrimary = textViewPrimary;
    this.textViewSecondary = textViewSecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoFactorConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with a named
    // message. Without a parent, the inflated views would have nowhere to be attached and bind
    // would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent. Its return value is not
    // kept because bind searches from parent anyway.
    inflater.inflate(R.layout.layout_two_factor_confirm, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTwoFactorConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Leaving this labeled block by break means a lookup failed, and id then still holds the id of
    // that missing view. A full run always returns from inside the block.
    missingId: {
      id = R.id.pin_code;
      PinCodeAuthView pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.text_view_primary;
      TextView textViewPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrimary == null) {
        break missingId;
      }

      id = R.id.text_view_secondary;
      TextView textViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondary == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is the parent that was
      // passed to inflate or bind.
      return new LayoutTwoFactorConfirmBinding(rootView, pinCode, resendCode, textViewInfo,
          textViewPrimary, textViewSecondary);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // by its id instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
