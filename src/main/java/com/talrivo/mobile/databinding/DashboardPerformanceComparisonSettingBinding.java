/*
 * Wraps the performance comparison settings layout, a linear root holding two add buttons, two
 * recycler views, a radio group with two radio buttons, a toggle control, a divider and two frame
 * layouts. Both inflate overloads create the tree and pass it to bind, which resolves eleven
 * children by id in a fixed order. The holder is constructed only once every lookup succeeds, so
 * callers may use any field without a null check. The first missing view ends the search with a
 * NullPointerException that names its id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.ButtonWhiteBlue;
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons;
import com.talrivo.mobile.UI.CustomRecyclerView;

public final class DashboardPerformanceComparisonSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addButtonLayout and viewFlipper are both plain FrameLayouts. bind does not check how the add
   * buttons or recycler views are nested within them, and a view with the right id but another
   * class fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout addButtonLayout;

  @NonNull
  public final ButtonWhiteBlue addButtonSalesUnits;

  @NonNull
  public final ButtonWhiteBlue addButtonUsers;

  /**
   * Held as a plain View, so any widget type under this id satisfies the binding.
   */
  @NonNull
  public final View dividerComparison;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomRecyclerView salesUnitsRecyclerView;

  /**
   * Found by id under the root, not through radioGroup, so the binding holds references to these
   * buttons apart from the group field.
   */
  @NonNull
  public final RadioButton subjectRadioBtn;

  @NonNull
  public final RadioButton timeRadioBtn;

  @NonNull
  public final RoundedToggleButtons toggleButtons;

  @NonNull
  public final CustomRecyclerView usersRecyclerView;

  @NonNull
  public final FrameLayout viewFlipper;

  private DashboardPerformanceComparisonSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addButtonLayout, @NonNull ButtonWhiteBlue addButtonSalesUnits,
      @NonNull ButtonWhiteBlue addButtonUsers, @NonNull View dividerComparison,
      @NonNull RadioGroup radioGroup, @NonNull CustomRecyclerView salesUnitsRecyclerView,
      @NonNull RadioButton subjectRadioBtn, @NonNull RadioButton timeRadioBtn,
      @NonNull RoundedToggleButtons toggleButtons, @NonNull CustomRecyclerView usersRecyclerView,
      @NonNull FrameLayout viewFlipper) {
    this.rootView = rootView;
    this.addButtonLayout = addButtonLayout;
    this.addButtonSalesUnits = addButtonSalesUnits;
    this.addButtonUsers = addButtonUsers;
    this.dividerComparison = dividerComparison;
    this.radioGroup = radioGroup;
    this.salesUnitsRecyclerView = salesUnitsRecyclerView;
    this.subjectRadioBtn = subjectRadioBtn;
    this.timeRadioBtn = timeRadioBtn;
    this.toggleButtons = toggleButtons;
    this.usersRecyclerView = usersRecyclerView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPerformanceComparisonSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent the root is not attached and gets no layout parameters
    // generated for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPerformanceComparisonSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when requested, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dashboard_performance_comparison_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPerformanceComparisonSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical id order. For a layout lacking both radioGroup and
      // viewFlipper, the break after radioGroup leaves id at R.id.radioGroup, and the remaining
      // six views are not searched.
      id = R.id.addButtonLayout;
      FrameLayout addButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addButtonLayout == null) {
        break missingId;
      }

      id = R.id.addButtonSalesUnits;
      ButtonWhiteBlue addButtonSalesUnits = ViewBindings.findChildViewById(rootView, id);
      if (addButtonSalesUnits == null) {
        break missingId;
      }

      id = R.id.addButtonUsers;
      ButtonWhiteBlue addButtonUsers = ViewBindings.findChildViewById(rootView, id);
      if (addButtonUsers == null) {
        break missingId;
      }

      id = R.id.dividerComparison;
      View dividerComparison = ViewBindings.findChildViewById(rootView, id);
      if (dividerComparison == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.salesUnitsRecyclerView;
      CustomRecyclerView salesUnitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (salesUnitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subjectRadioBtn;
      RadioButton subjectRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (subjectRadioBtn == null) {
        break missingId;
      }

      id = R.id.timeRadioBtn;
      RadioButton timeRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeRadioBtn == null) {
        break missingId;
      }

      id = R.id.toggleButtons;
      RoundedToggleButtons toggleButtons = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtons == null) {
        break missingId;
      }

      id = R.id.usersRecyclerView;
      CustomRecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      FrameLayout viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a wrong root
      // type with complete children throws a ClassCastException, not the missing-view error.
      return new DashboardPerformanceComparisonSettingBinding((LinearLayout) rootView,
          addButtonLayout, addButtonSalesUnits, addButtonUsers, dividerComparison, radioGroup,
          salesUnitsRecyclerView, subjectRadioBtn, timeRadioBtn, toggleButtons, usersRecyclerView,
          viewFlipper);
    }
    // Reached only through a break, so id holds the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
