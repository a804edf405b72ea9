/*
 * Gives typed access to the views of the common_overview_element layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds each required child by id and
 * passes it to the private constructor. The root and every child are kept in final fields, so one
 * instance stays tied to one view tree. If any required child is absent, bind throws rather than
 * returning a partly filled holder.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class CommonOverviewElementBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. The mainLinearLayout field holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomBtnDivider;

  @NonNull
  public final TextView elementTitle;

  @NonNull
  public final ImageView imageEmptyList;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final LinearLayout itemsEmptyListLayout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final AppCompatButton showOlderBtn;

  @NonNull
  public final TextView textEmptyList;

  @NonNull
  public final View topBtnDivider;

  private CommonOverviewElementBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomBtnDivider, @NonNull TextView elementTitle,
      @NonNull ImageView imageEmptyList, @NonNull LinearLayout itemsContainer,
      @NonNull LinearLayout itemsEmptyListLayout, @NonNull LinearLayout mainLinearLayout,
      @NonNull AppCompatButton showOlderBtn, @NonNull TextView textEmptyList,
      @NonNull View topBtnDivider) {
    this.rootView = rootView;
    this.bottomBtnDivider = bottomBtnDivider;
    this.elementTitle = elementTitle;
    this.imageEmptyList = imageEmptyList;
    this.itemsContainer = itemsContainer;
    this.itemsEmptyListLayout = itemsEmptyListLayout;
    this.mainLinearLayout = mainLinearLayout;
    this.showOlderBtn = showOlderBtn;
    this.textEmptyList = textEmptyList;
    this.topBtnDivider = topBtnDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOverviewElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOverviewElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root. Attaching
    // is left to the next step, so the root is added at most once. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.common_overview_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOverviewElementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result followed by the break leaves id
    // naming the absent view. Checks run in a fixed order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.bottom_btn_divider;
      View bottomBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnDivider == null) {
        break missingId;
      }

      id = R.id.element_title;
      TextView elementTitle = ViewBindings.findChildViewById(rootView, id);
      if (elementTitle == null) {
        break missingId;
      }

      id = R.id.image_empty_list;
      ImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyList == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.items_empty_list_layout;
      LinearLayout itemsEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsEmptyListLayout == null) {
        break missingId;
      }

      // The root itself serves as mainLinearLayout, so it needs no lookup or null check. The cast
      // throws ClassCastException if bind receives a root that is not a LinearLayout.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.show_older_btn;
      AppCompatButton showOlderBtn = ViewBindings.findChildViewById(rootView, id);
      if (showOlderBtn == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      TextView textEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
        break missingId;
      }

      id = R.id.top_btn_divider;
      View topBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBtnDivider == null) {
        break missingId;
      }

      return new CommonOverviewElementBinding((LinearLayout) rootView, bottomBtnDivider,
          elementTitle, imageEmptyList, itemsContainer, itemsEmptyListLayout, mainLinearLayout,
          showOlderBtn, textEmptyList, topBtnDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so a missing show_older_btn produces a message ending in that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
