/*
 * Binds element_filter_list_item. inflate builds the row, and bind finds the checked, common and
 * unchecked icons, the label text and the elements container by id, then wraps them with the root
 * LinearLayout. The lookups run in a fixed order, and the first one that comes back empty ends
 * binding with a NullPointerException carrying that id's resource name. The root is cast only
 * after all five views are found.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementFilterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView elementIconChecked;

  @NonNull
  public final ImageView elementIconCommon;

  @NonNull
  public final ImageView elementIconUnchecked;

  @NonNull
  public final TextView elementLabel;

  /**
   * This is found by id below the root, so it is a separate LinearLayout from the one returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout elementsContainer;

  private ElementFilterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView elementIconChecked, @NonNull ImageView elementIconCommon,
      @NonNull ImageView elementIconUnchecked, @NonNull TextView elementLabel,
      @NonNull LinearLayout elementsContainer) {
    this.rootView = rootView;
    this.elementIconChecked = elementIconChecked;
    this.elementIconCommon = elementIconCommon;
    this.elementIconUnchecked = elementIconUnchecked;
    this.elementLabel = elementLabel;
    this.elementsContainer = elementsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so the row stays detached. The layout attributes on its root are
    // not turned into layout params, because no parent is there to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. When
    // attachToParent is true, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.element_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFilterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still set to the
    // view that was not found. For example, id is element_label when the three icons exist but the
    // label does not.
    missingId: {
      id = R.id.element_icon_checked;
      ImageView elementIconChecked = ViewBindings.findChildViewById(rootView, id);
      if (elementIconChecked == null) {
        break missingId;
      }

      id = R.id.element_icon_common;
      ImageView elementIconCommon = ViewBindings.findChildViewById(rootView, id);
      if (elementIconCommon == null) {
        break missingId;
      }

      id = R.id.element_icon_unchecked;
      ImageView elementIconUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (elementIconUnchecked == null) {
        break missingId;
      }

      id = R.id.element_label;
      TextView elementLabel = ViewBindings.findChildViewById(rootView, id);
      if (elementLabel == null) {
        break missingId;
      }

      id = R.id.elements_container;
      LinearLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementsContainer == null) {
        break missingId;
      }

      return new ElementFilterListItemBinding((LinearLayout) rootView, elementIconChecked,
          elementIconCommon, elementIconUnchecked, elementLabel, elementsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
