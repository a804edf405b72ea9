/*
 * Binds a layout with a LinearLayout root to two required DatePicker children, fromDate and
 * toDate, using the DatePicker type from com.talrivo.mobile.Elements.Forms rather than
 * android.widget. inflate creates the view and calls bind, which finds both by ID or throws naming
 * the first one absent.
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

import com.talrivo.mobile.Elements.Forms.DatePicker;
import com.talrivo.mobile.R;

public final class ElementDateRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker fromDate;

  @NonNull
  public final DatePicker toDate;

  private ElementDateRangeBinding(@NonNull LinearLayout rootView, @NonNull DatePicker fromDate,
      @NonNull DatePicker toDate) {
    this.rootView = rootView;
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets default layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_date_range, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDateRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // fromDate is looked up before toDate, so with both absent the exception names fromDate.
    missingId: {
      id = R.id.fromDate;
      DatePicker fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.toDate;
      DatePicker toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ElementDateRangeBinding((LinearLayout) rootView, fromDate, toDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
