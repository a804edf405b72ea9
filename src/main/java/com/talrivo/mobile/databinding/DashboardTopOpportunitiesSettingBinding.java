/*
 * Gives typed access to the dashboard_top_opportunities_setting layout: an included section held
 * as a DashboardHideWidgetLayoutBinding, lostOpptiesCheckbox, openOpptiesCheckbox and
 * wonOpptiesCheckbox, a RoundedToggleButtons control with its container and text, and a title.
 * Both inflate methods end in bind, which resolves eight children by id in a fixed order and
 * builds the nested binding once its root is found. If an id is missing, bind throws a
 * NullPointerException naming it rather than returning a partial binding.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons;
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView;

public final class DashboardTopOpportunitiesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built in bind from the view under R.id.hideWidgetLayout, not the view itself.
   */
  @NonNull
  public final DashboardHideWidgetLayoutBinding hideWidgetLayout;

  @NonNull
  public final LeftTextRightCheckBoxView lostOpptiesCheckbox;

  @NonNull
  public final RoundedToggleButtons numberOfOpptiesButtons;

  /**
   * Resolved independently of numberOfOpptiesButtons and numberOfOpptiesText, so each of the three
   * needs its own id in the layout.
   */
  @NonNull
  public final LinearLayout numberOfOpptiesContainer;

  @NonNull
  public final TextView numberOfOpptiesText;

  @NonNull
  public final LeftTextRightCheckBoxView openOpptiesCheckbox;

  @NonNull
  public final TextView title;

  @NonNull
  public final LeftTextRightCheckBoxView wonOpptiesCheckbox;

  private DashboardTopOpportunitiesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHideWidgetLayoutBinding hideWidgetLayout,
      @NonNull LeftTextRightCheckBoxView lostOpptiesCheckbox,
      @NonNull RoundedToggleButtons numberOfOpptiesButtons,
      @NonNull LinearLayout numberOfOpptiesContainer, @NonNull TextView numberOfOpptiesText,
      @NonNull LeftTextRightCheckBoxView openOpptiesCheckbox, @NonNull TextView title,
      @NonNull LeftTextRightCheckBoxView wonOpptiesCheckbox) {
    this.rootView = rootView;
    this.hideWidgetLayout = hideWidgetLayout;
    this.lostOpptiesCheckbox = lostOpptiesCheckbox;
    this.numberOfOpptiesButtons = numberOfOpptiesButtons;
    this.numberOfOpptiesContainer = numberOfOpptiesContainer;
    this.numberOfOpptiesText = numberOfOpptiesText;
    this.openOpptiesCheckbox = openOpptiesCheckbox;
    this.title = title;
    this.wonOpptiesCheckbox = wonOpptiesCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTopOpportunitiesSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, no LayoutParams come from the layout's root attributes,
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTopOpportunitiesSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's own root is returned; parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.dashboard_top_opportunities_setting, parent, false);
    // Manual attach needs a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTopOpportunitiesSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id changes before each lookup, so a break leaves it on the failing view. For example, if
    // hideWidgetLayout and lostOpptiesCheckbox resolve but numberOfOpptiesButtons is null, the
    // message names numberOfOpptiesButtons and the last five are never searched.
    missingId: {
      id = R.id.hideWidgetLayout;
      View hideWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetLayout == null) {
        break missingId;
      }
      // Built before any later lookup, so anything this call throws surfaces ahead of the
      // remaining missing-view checks.
      DashboardHideWidgetLayoutBinding binding_hideWidgetLayout = DashboardHideWidgetLayoutBinding.bind(hideWidgetLayout);

      id = R.id.lostOpptiesCheckbox;
      LeftTextRightCheckBoxView lostOpptiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lostOpptiesCheckbox == null) {
        break missingId;
      }

      id = R.id.numberOfOpptiesButtons;
      RoundedToggleButtons numberOfOpptiesButtons = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOpptiesButtons == null) {
        break missingId;
      }

      id = R.id.numberOfOpptiesContainer;
      LinearLayout numberOfOpptiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOpptiesContainer == null) {
        break missingId;
      }

      id = R.id.numberOfOpptiesText;
      TextView numberOfOpptiesText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOpptiesText == null) {
        break missingId;
      }

      id = R.id.openOpptiesCheckbox;
      LeftTextRightCheckBoxView openOpptiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (openOpptiesCheckbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wonOpptiesCheckbox;
      LeftTextRightCheckBoxView wonOpptiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wonOpptiesCheckbox == null) {
        break missingId;
      }

      // The cast is unchecked, so a root other than LinearLayout throws ClassCastException here.
      return new DashboardTopOpportunitiesSettingBinding((LinearLayout) rootView,
          binding_hideWidgetLayout, lostOpptiesCheckbox, numberOfOpptiesButtons,
          numberOfOpptiesContainer, numberOfOpptiesText, openOpptiesCheckbox, title,
          wonOpptiesCheckbox);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
