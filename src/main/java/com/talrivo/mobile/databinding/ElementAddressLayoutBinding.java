/*
 * Wraps the inflated element_address_layout view tree and gives typed access to its address, city,
 * country, state-and-zip text views and its MapView. A binding comes either from inflate, which
 * inflates the layout and then calls bind, or from bind on a view that already holds this layout.
 * bind fails fast if any of the five views is absent, so every field is set once a binding exists.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.talrivo.mobile.R;

/**
 * Binds element_address_layout: the address lines of an account or contact and a map preview of
 * them.
 */
public final class ElementAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView stateAndZipCode;

  private ElementAddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView city, @NonNull TextView country, @NonNull MapView mapView,
      @NonNull TextView stateAndZipCode) {
    this.rootView = rootView;
    this.address = address;
    this.city = city;
    this.country = country;
    this.mapView = mapView;
    this.stateAndZipCode = stateAndZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout parameters. Attaching
    // is done separately below, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.element_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first missing view. The order is address, city, country, mapView, state_and_zip_code.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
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

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.state_and_zip_code;
      TextView stateAndZipCode = ViewBindings.findChildViewById(rootView, id);
      if (stateAndZipCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ElementAddressLayoutBinding((LinearLayout) rootView, address, city, country,
          mapView, stateAndZipCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
