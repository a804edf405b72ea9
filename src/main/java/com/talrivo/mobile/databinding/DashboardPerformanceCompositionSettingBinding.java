/*
 * Gives typed access to the views of the dashboard_performance_composition_setting layout: seven
 * LeftTextRightCheckBoxView rows, a divider and a title. Both inflate methods end in bind, which
 * looks up every child once and passes them all to the private constructor, so each instance holds
 * final references taken at bind time. If the layout lacks any expected id, bind throws a
 * NullPointerException naming that id instead of returning a partial binding.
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
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView;

public final class DashboardPerformanceCompositionSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the View return type of the interface method to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LeftTextRightCheckBoxView accountsCheckbox;

  @NonNull
  public final LeftTextRightCheckBoxView allCheckbox;

  @NonNull
  public final LeftTextRightCheckBoxView appointmentsCheckbox;

  @NonNull
  public final LeftTextRightCheckBoxView contactsCheckbox;

  @NonNull
  public final View divider;

  @NonNull
  public final LeftTextRightCheckBoxView leadsCheckbox;

  @NonNull
  public final LeftTextRightCheckBoxView opptiesCheckbox;

  @NonNull
  public final LeftTextRightCheckBoxView tasksCheckbox;

  @NonNull
  public final TextView title;

  private DashboardPerformanceCompositionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LeftTextRightCheckBoxView accountsCheckbox,
      @NonNull LeftTextRightCheckBoxView allCheckbox,
      @NonNull LeftTextRightCheckBoxView appointmentsCheckbox,
      @NonNull LeftTextRightCheckBoxView contactsCheckbox, @NonNull View divider,
      @NonNull LeftTextRightCheckBoxView leadsCheckbox,
      @NonNull LeftTextRightCheckBoxView opptiesCheckbox,
      @NonNull LeftTextRightCheckBoxView tasksCheckbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountsCheckbox = accountsCheckbox;
    this.allCheckbox = allCheckbox;
    this.appointmentsCheckbox = appointmentsCheckbox;
    this.contactsCheckbox = contactsCheckbox;
    this.divider = divider;
    this.leadsCheckbox = leadsCheckbox;
    this.opptiesCheckbox = opptiesCheckbox;
    this.tasksCheckbox = tasksCheckbox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPerformanceCompositionSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams and the view stays
    // detached, so the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPerformanceCompositionSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent; passing parent still lets the inflater build LayoutParams suited to it.
    View root = inflater.inflate(R.layout.dashboard_performance_composition_setting, parent, false);
    // Attaching happens separately, and parent must be non-null in that case, since addView on
    // null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPerformanceCompositionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it names the view that came back null. For
    // example, if accountsCheckbox resolves but allCheckbox does not, id holds R.id.allCheckbox.
    // Lookups run in this fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.accountsCheckbox;
      LeftTextRightCheckBoxView accountsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accountsCheckbox == null) {
        break missingId;
      }

      id = R.id.allCheckbox;
      LeftTextRightCheckBoxView allCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckbox == null) {
        break missingId;
      }

      id = R.id.appointmentsCheckbox;
      LeftTextRightCheckBoxView appointmentsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsCheckbox == null) {
        break missingId;
      }

      id = R.id.contactsCheckbox;
      LeftTextRightCheckBoxView contactsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactsCheckbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leadsCheckbox;
      LeftTextRightCheckBoxView leadsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (leadsCheckbox == null) {
        break missingId;
      }

      id = R.id.opptiesCheckbox;
      LeftTextRightCheckBoxView opptiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (opptiesCheckbox == null) {
        break missingId;
      }

      id = R.id.tasksCheckbox;
      LeftTextRightCheckBoxView tasksCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tasksCheckbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is only cast, never looked up, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      return new DashboardPerformanceCompositionSettingBinding((LinearLayout) rootView,
          accountsCheckbox, allCheckbox, appointmentsCheckbox, contactsCheckbox, divider,
          leadsCheckbox, opptiesCheckbox, tasksCheckbox, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
