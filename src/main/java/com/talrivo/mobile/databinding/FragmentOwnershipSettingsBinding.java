/*
 * Binds the fragment_ownership_settings layout, whose LinearLayout root holds a toolbar
 * sub-layout, a CheckBox, a select-all row sub-layout, a FormDropDown and a RecyclerView. bind
 * looks up five ids in order and wraps the two sub-layout views in their own binding classes. It
 * throws a NullPointerException naming the first absent id; otherwise the constructor stores every
 * reference once. inflate only inflates the layout before calling bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.CheckBox;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropDown;
import com.talrivo.mobile.R;

public final class FragmentOwnershipSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoratedToolbarBinding customToolbarLayout;

  /**
   * The CheckBox class from the app's forms package, not android.widget.CheckBox, so a view of
   * another class under this id throws ClassCastException on lookup.
   */
  @NonNull
  public final CheckBox keepOwnerAsEditor;

  /**
   * Nested binding over the view found under select_all_item, typed by
   * SinglelineListItemCheckedBinding.
   */
  @NonNull
  public final SinglelineListItemCheckedBinding selectAllItem;

  @NonNull
  public final FormDropDown spaceUnitDropdown;

  /**
   * No adapter is set here; bind only finds this view and casts it.
   */
  @NonNull
  public final RecyclerView userList;

  private FragmentOwnershipSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DecoratedToolbarBinding customToolbarLayout, @NonNull CheckBox keepOwnerAsEditor,
      @NonNull SinglelineListItemCheckedBinding selectAllItem,
      @NonNull FormDropDown spaceUnitDropdown, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.customToolbarLayout = customToolbarLayout;
    this.keepOwnerAsEditor = keepOwnerAsEditor;
    this.selectAllItem = selectAllItem;
    this.spaceUnitDropdown = spaceUnitDropdown;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnershipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnershipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params to the inflater.
    View root = inflater.inflate(R.layout.fragment_ownership_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnershipSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the exception can name the view that failed.
    int id;
    // Any break jumps past the constructor call to the exception code below.
    missingId: {
      id = R.id.custom_toolbar_layout;
      View customToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLayout == null) {
        break missingId;
      }
      // Built before keepOwnerAsEditor is looked up, so anything thrown by
      // DecoratedToolbarBinding.bind leaves this method first.
      DecoratedToolbarBinding binding_customToolbarLayout = DecoratedToolbarBinding.bind(customToolbarLayout);

      id = R.id.keepOwnerAsEditor;
      CheckBox keepOwnerAsEditor = ViewBindings.findChildViewById(rootView, id);
      if (keepOwnerAsEditor == null) {
        break missingId;
      }

      id = R.id.select_all_item;
      View selectAllItem = ViewBindings.findChildViewById(rootView, id);
      if (selectAllItem == null) {
        break missingId;
      }
      // Runs only after the toolbar and CheckBox were found; any exception from the nested bind
      // propagates unchanged.
      SinglelineListItemCheckedBinding binding_selectAllItem = SinglelineListItemCheckedBinding.bind(selectAllItem);

      id = R.id.spaceUnitDropdown;
      FormDropDown spaceUnitDropdown = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnitDropdown == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast to LinearLayout throws
      // ClassCastException for a ViewGroup root of another class.
      return new FragmentOwnershipSettingsBinding((LinearLayout) rootView,
          binding_customToolbarLayout, keepOwnerAsEditor, binding_selectAllItem, spaceUnitDropdown,
          userList);
    }
    // For example, a missing userList gives a message ending in id/userList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
