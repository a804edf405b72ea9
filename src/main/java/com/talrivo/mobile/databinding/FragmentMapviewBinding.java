/*
 * Binds the fragment_mapview layout, whose RelativeLayout root holds two FloatingActionButtons, a
 * CustomMapView and three sub-layouts. bind looks up each required child by id. For the toolbar,
 * the place info and the system message, it passes the found view to that sub-layout's own binding
 * class and keeps the nested binding instead of the plain view. A missing id stops the lookups and
 * raises a NullPointerException naming it; otherwise the constructor stores all six references.
 * inflate only inflates the layout and then calls bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Maps.CustomMapView;

public final class FragmentMapviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the view found under custom_toolbar_layout; its children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final DecoratedToolbarBinding customToolbarLayout;

  @NonNull
  public final FloatingActionButton mapLocationButton;

  /**
   * Nested binding built from the view found under map_place_info.
   */
  @NonNull
  public final MapPlaceInfoLayoutBinding mapPlaceInfo;

  /**
   * Nested binding built from the view found under map_system_msg.
   */
  @NonNull
  public final MapSystemMsgLayoutBinding mapSystemMsg;

  @NonNull
  public final FloatingActionButton mapTypeButton;

  @NonNull
  public final CustomMapView mapView;

  private FragmentMapviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedToolbarBinding customToolbarLayout,
      @NonNull FloatingActionButton mapLocationButton,
      @NonNull MapPlaceInfoLayoutBinding mapPlaceInfo,
      @NonNull MapSystemMsgLayoutBinding mapSystemMsg,
      @NonNull FloatingActionButton mapTypeButton, @NonNull CustomMapView mapView) {
    this.rootView = rootView;
    this.customToolbarLayout = customToolbarLayout;
    this.mapLocationButton = mapLocationButton;
    this.mapPlaceInfo = mapPlaceInfo;
    this.mapSystemMsg = mapSystemMsg;
    this.mapTypeButton = mapTypeButton;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only supplies layout params; addView below attaches
    // the view when asked.
    View root = inflater.inflate(R.layout.fragment_mapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapviewBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the exception names the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.custom_toolbar_layout;
      // Kept as a plain View because the nested bind call, not this class, gives its contents
      // their types.
      View customToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so anything thrown by
      // DecoratedToolbarBinding.bind leaves this method before map_location_button is checked.
      DecoratedToolbarBinding binding_customToolbarLayout = DecoratedToolbarBinding.bind(customToolbarLayout);

      id = R.id.map_location_button;
      FloatingActionButton mapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationButton == null) {
        break missingId;
      }

      id = R.id.map_place_info;
      View mapPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceInfo == null) {
        break missingId;
      }
      MapPlaceInfoLayoutBinding binding_mapPlaceInfo = MapPlaceInfoLayoutBinding.bind(mapPlaceInfo);

      id = R.id.map_system_msg;
      View mapSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (mapSystemMsg == null) {
        break missingId;
      }
      MapSystemMsgLayoutBinding binding_mapSystemMsg = MapSystemMsgLayoutBinding.bind(mapSystemMsg);

      id = R.id.map_type_button;
      FloatingActionButton mapTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      CustomMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views; the cast to RelativeLayout throws
      // ClassCastException for a root of any other ViewGroup class.
      return new FragmentMapviewBinding((RelativeLayout) rootView, binding_customToolbarLayout,
          mapLocationButton, binding_mapPlaceInfo, binding_mapSystemMsg, mapTypeButton, mapView);
    }
    // Builds the message from the package:type/entry name of the id; for example, a missing
    // map_type_button gives a message ending in id/map_type_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
