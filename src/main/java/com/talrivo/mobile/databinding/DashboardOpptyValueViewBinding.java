/*
 * Holds the count, title and value text views of this layout under a LinearLayout root; the value
 * view is an AutofitTextView from an external widget library. inflate inflates and binds in one
 * step. bind alone wraps an already inflated root and throws with the first missing child's
 * resource name.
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

import me.grantland.widget.AutofitTextView;

public final class DashboardOpptyValueViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutofitTextView valueText;

  private DashboardOpptyValueViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull TextView titleText,
      @NonNull AutofitTextView valueText) {
    this.rootView = rootView;
    this.countText = countText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOpptyValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOpptyValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the root is added afterwards only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_oppty_value_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOpptyValueViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in the order count, title, value. If several are missing, the message
      // names the earliest one in that order.
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      // The generic lookup returns whatever view has this id. If that view is not an
      // AutofitTextView, the assignment throws ClassCastException rather than reaching the
      // missing-view path.
      AutofitTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout.
      return new DashboardOpptyValueViewBinding((LinearLayout) rootView, countText, titleText,
          valueText);
    }
    // Turns the numeric id into its full resource name, so the exception names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
