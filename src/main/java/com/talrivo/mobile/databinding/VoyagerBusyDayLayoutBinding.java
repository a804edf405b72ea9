/*
 * Binds voyager_busy_day_layout: a day TextView, a plain divider View and a
 * VoyagerTwoEfficiencyView inside a ConstraintLayout. inflate creates the views and hands them to
 * bind. bind fetches the three children in order and either returns a binding with every field set
 * or throws a NullPointerException with the resource name of the first one it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerTwoEfficiencyView;
import com.talrivo.mobile.R;

public final class VoyagerBusyDayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTextView;

  /**
   * Typed as plain View, so a view of any class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final VoyagerTwoEfficiencyView layoutEfficiencyView;

  private VoyagerBusyDayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTextView, @NonNull View divider,
      @NonNull VoyagerTwoEfficiencyView layoutEfficiencyView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.divider = divider;
    this.layoutEfficiencyView = layoutEfficiencyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerBusyDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params. The root joins it through addView only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static VoyagerBusyDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_busy_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerBusyDayLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the shared error path name the right view.
      // A lookup added without such a line would be reported under the previous id.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutEfficiencyView;
      VoyagerTwoEfficiencyView layoutEfficiencyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEfficiencyView == null) {
        break missingId;
      }

      return new VoyagerBusyDayLayoutBinding((ConstraintLayout) rootView, dayTextView, divider,
          layoutEfficiencyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
