/*
 * Binds voyager_address_book_item_map, whose root is a CircleView holding a single MapView.
 * inflate creates the tree, and bind checks for the map child before wrapping both views. If the
 * map is missing, bind throws a NullPointerException naming its id rather than returning a partial
 * binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CircleView;

public final class VoyagerAddressBookItemMapBinding implements ViewBinding {
  @NonNull
  private final CircleView rootView;

  /**
   * A MapView shows nothing until its host forwards lifecycle calls such as onCreate and onResume
   * to it. This binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  private VoyagerAddressBookItemMapBinding(@NonNull CircleView rootView,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CircleView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerAddressBookItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerAddressBookItemMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_address_book_item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerAddressBookItemMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is some other view type.
      return new VoyagerAddressBookItemMapBinding((CircleView) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
