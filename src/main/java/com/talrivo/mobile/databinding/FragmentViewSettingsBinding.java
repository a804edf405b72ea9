/*
 * Binds fragment_view_settings: two DropDown views under a LinearLayout root. inflate builds the
 * tree and passes it to bind. bind checks sort_by_dropdown and then sort_by_group, and either
 * returns a binding holding both or throws a NullPointerException naming the first one missing.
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

import com.talrivo.mobile.Elements.Forms.Dropdowns.DropDown;
import com.talrivo.mobile.R;

public final class FragmentViewSettingsBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDown sortByDropdown;

  @NonNull
  public final DropDown sortByGroup;

  /**
   * Private, so any instance comes from bind with both dropdowns already found.
   */
  private FragmentViewSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DropDown sortByDropdown, @NonNull DropDown sortByGroup) {
    this.rootView = rootView;
    this.sortByDropdown = sortByDropdown;
    this.sortByGroup = sortByGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // If sort_by_dropdown is missing, the break happens before sort_by_group is looked up, so only
    // the first is reported.
    missingId: {
      id = R.id.sort_by_dropdown;
      DropDown sortByDropdown = ViewBindings.findChildViewById(rootView, id);
      if (sortByDropdown == null) {
        break missingId;
      }

      id = R.id.sort_by_group;
      DropDown sortByGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new FragmentViewSettingsBinding((LinearLayout) rootView, sortByDropdown, sortByGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
