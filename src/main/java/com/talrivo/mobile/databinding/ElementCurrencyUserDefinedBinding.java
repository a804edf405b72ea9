/*
 * Binds a layout with a LinearLayout root to a currency dropdown, an exchange-rate input and a
 * switch, all required. bind finds the three children by ID and takes the root itself as
 * currencyUserDefinedLayout, so that field and getRoot return the same object. A missing child
 * ends the lookup and raises a NullPointerException naming its resource.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Elements.Forms.Switcher;
import com.talrivo.mobile.R;

public final class ElementCurrencyUserDefinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormDropdownEnhanced currencyDropdown;

  /**
   * Same instance as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout currencyUserDefinedLayout;

  @NonNull
  public final EnhancedInput exchangeRateInput;

  @NonNull
  public final Switcher useCompanyExchangeSwitch;

  private ElementCurrencyUserDefinedBinding(@NonNull LinearLayout rootView,
      @NonNull FormDropdownEnhanced currencyDropdown,
      @NonNull LinearLayout currencyUserDefinedLayout, @NonNull EnhancedInput exchangeRateInput,
      @NonNull Switcher useCompanyExchangeSwitch) {
    this.rootView = rootView;
    this.currencyDropdown = currencyDropdown;
    this.currencyUserDefinedLayout = currencyUserDefinedLayout;
    this.exchangeRateInput = exchangeRateInput;
    this.useCompanyExchangeSwitch = useCompanyExchangeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCurrencyUserDefinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCurrencyUserDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; a supplied
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.element_currency_user_defined, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCurrencyUserDefinedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.currency_dropdown;
      FormDropdownEnhanced currencyDropdown = ViewBindings.findChildViewById(rootView, id);
      if (currencyDropdown == null) {
        break missingId;
      }

      // Assigned from the root itself, since findChildViewById only searches below the root and
      // would never match it; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout currencyUserDefinedLayout = (LinearLayout) rootView;

      // id moves on only after the dropdown was found, so a failure from here names
      // exchange_rate_input or use_company_exchange_switch.
      id = R.id.exchange_rate_input;
      EnhancedInput exchangeRateInput = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateInput == null) {
        break missingId;
      }

      id = R.id.use_company_exchange_switch;
      Switcher useCompanyExchangeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useCompanyExchangeSwitch == null) {
        break missingId;
      }

      return new ElementCurrencyUserDefinedBinding((LinearLayout) rootView, currencyDropdown,
          currencyUserDefinedLayout, exchangeRateInput, useCompanyExchangeSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
