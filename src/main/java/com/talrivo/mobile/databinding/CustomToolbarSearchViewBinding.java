/*
 * Gives typed access to the custom_toolbar_search_view layout, whose root is a RelativeLayout. It
 * holds a LinearLayout, an AppCompatEditText for the query, an AppCompatButton and two
 * ImageButtons. inflate creates the tree and passes it to bind; bind can also wrap a root that
 * already exists. bind requires all five children, stores them in final fields, and throws with
 * the name of the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class CustomToolbarSearchViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the root to RelativeLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancelSearch;

  @NonNull
  public final ImageButton clearSearch;

  @NonNull
  public final AppCompatButton customSearchButton;

  @NonNull
  public final AppCompatEditText searchEdit;

  /**
   * Found under the resource id toolbar_linear. The field name differs from that id, so a missing
   * view reports toolbar_linear.
   */
  @NonNull
  public final LinearLayout toolbarLinear;

  private CustomToolbarSearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cancelSearch, @NonNull ImageButton clearSearch,
      @NonNull AppCompatButton customSearchButton, @NonNull AppCompatEditText searchEdit,
      @NonNull LinearLayout toolbarLinear) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.clearSearch = clearSearch;
    this.customSearchButton = customSearchButton;
    this.searchEdit = searchEdit;
    this.toolbarLinear = toolbarLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent-based layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toolbar_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in this order: cancelSearch, clearSearch, customSearchButton,
    // searchEdit, toolbar_linear. Because id is updated before each search, after a break it holds
    // the id that failed.
    missingId: {
      id = R.id.cancelSearch;
      ImageButton cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.clearSearch;
      ImageButton clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.customSearchButton;
      AppCompatButton customSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (customSearchButton == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_linear;
      LinearLayout toolbarLinear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLinear == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, so every field passed to the constructor is
      // non-null.
      return new CustomToolbarSearchViewBinding((RelativeLayout) rootView, cancelSearch, clearSearch,
          customSearchButton, searchEdit, toolbarLinear);
    }
    // Maps the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
