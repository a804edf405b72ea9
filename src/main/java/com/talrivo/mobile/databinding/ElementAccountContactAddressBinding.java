/*
 * Binds the element_account_contact_address layout to a LinearLayout root and seventeen named
 * children. These include text fields, their enclosing FrameLayouts, plain View dividers and a
 * Google Maps MapView. inflate produces the root and calls bind, which looks up every child in a
 * fixed order. bind constructs the binding only if all are found, so callers may use any public
 * field without null checks. The first absent child aborts binding with an exception naming its
 * resource.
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

import com.google.android.gms.maps.MapView;
import com.talrivo.mobile.R;

public final class ElementAccountContactAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  /**
   * The lookup uses R.id.address_layout. Layout ids here are written with underscores while the
   * fields are camelCase, so renaming an id in the layout means changing the matching line in
   * bind.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView email;

  /**
   * Typed as plain View, so any view class under R.id.email_divider satisfies the lookup. The same
   * holds for phoneDivider and webpageDivider.
   */
  @NonNull
  public final View emailDivider;

  @NonNull
  public final FrameLayout emailLayout;

  @NonNull
  public final TextView mapDistance;

  /**
   * A MapView from the Google Maps library. The binding only holds the reference and forwards no
   * lifecycle calls to it, so that is left to whatever owns the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final FrameLayout phoneLayout;

  @NonNull
  public final TextView stateAndZipCode;

  @NonNull
  public final TextView webPage;

  @NonNull
  public final FrameLayout webPageLayout;

  @NonNull
  public final View webpageDivider;

  /**
   * Parameters follow the same order as the fields and as the arguments in bind. Several share the
   * TextView, View or FrameLayout type, so a reordering on one side alone would still compile but
   * would wire the wrong views.
   */
  private ElementAccountContactAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView addressLabel,
      @NonNull LinearLayout addressLayout, @NonNull TextView city, @NonNull TextView country,
      @NonNull TextView email, @NonNull View emailDivider, @NonNull FrameLayout emailLayout,
      @NonNull TextView mapDistance, @NonNull MapView mapView, @NonNull TextView phone,
      @NonNull View phoneDivider, @NonNull FrameLayout phoneLayout,
      @NonNull TextView stateAndZipCode, @NonNull TextView webPage,
      @NonNull FrameLayout webPageLayout, @NonNull View webpageDivider) {
    this.rootView = rootView;
    this.address = address;
    this.addressLabel = addressLabel;
    this.addressLayout = addressLayout;
    this.city = city;
    this.country = country;
    this.email = email;
    this.emailDivider = emailDivider;
    this.emailLayout = emailLayout;
    this.mapDistance = mapDistance;
    this.mapView = mapView;
    this.phone = phone;
    this.phoneDivider = phoneDivider;
    this.phoneLayout = phoneLayout;
    this.stateAndZipCode = stateAndZipCode;
    this.webPage = webPage;
    this.webPageLayout = webPageLayout;
    this.webpageDivider = webpageDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAccountContactAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementAccountContactAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.element_account_contact_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAccountContactAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, address first and webpage_divider last. Moving a block
      // changes which id gets reported when several children are missing.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.email_layout;
      FrameLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.mapDistance;
      TextView mapDistance = ViewBindings.findChildViewById(rootView, id);
      if (mapDistance == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The generic lookup is assigned to a MapView variable. A view of another class under
      // R.id.mapView throws ClassCastException here rather than breaking out as missing.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      FrameLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.state_and_zip_code;
      TextView stateAndZipCode = ViewBindings.findChildViewById(rootView, id);
      if (stateAndZipCode == null) {
        break missingId;
      }

      id = R.id.web_page;
      TextView webPage = ViewBindings.findChildViewById(rootView, id);
      if (webPage == null) {
        break missingId;
      }

      id = R.id.web_page_layout;
      FrameLayout webPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (webPageLayout == null) {
        break missingId;
      }

      id = R.id.webpage_divider;
      // This is the last of seventeen checks. Past it, every local is known to be non-null.
      View webpageDivider = ViewBindings.findChildViewById(rootView, id);
      if (webpageDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of another class throws ClassCastException
      // after all the children were found.
      return new ElementAccountContactAddressBinding((LinearLayout) rootView, address, addressLabel,
          addressLayout, city, country, email, emailDivider, emailLayout, mapDistance, mapView,
          phone, phoneDivider, phoneLayout, stateAndZipCode, webPage, webPageLayout, webpageDivider);
    }
    // id names the first failing lookup. For example, if phone and web_page are both missing,
    // phone is checked earlier, so R.id.phone is reported and web_page is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
