/*
 * Binds a ConstraintLayout that holds two FrameLayout containers and a TextView under the id
 * rangeSymbol. bind looks up the three children in a fixed order inside a labeled block and
 * returns the binding only when all are found. Any miss jumps past the return to one shared error
 * path.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class TwoViewsAsRangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFrom;

  @NonNull
  public final FrameLayout containerTo;

  @NonNull
  public final TextView rangeSymbol;

  private TwoViewsAsRangeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFrom, @NonNull FrameLayout containerTo,
      @NonNull TextView rangeSymbol) {
    this.rootView = rootView;
    this.containerFrom = containerFrom;
    this.containerTo = containerTo;
    this.rangeSymbol = rangeSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoViewsAsRangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoViewsAsRangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_views_as_range_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoViewsAsRangeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed. For
    // example, with containerFrom found but containerTo absent, the message names containerTo.
    missingId: {
      id = R.id.containerFrom;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another type throws ClassCastException rather than reaching the missing-id path.
      FrameLayout containerFrom = ViewBindings.findChildViewById(rootView, id);
      if (containerFrom == null) {
        break missingId;
      }

      id = R.id.containerTo;
      FrameLayout containerTo = ViewBindings.findChildViewById(rootView, id);
      if (containerTo == null) {
        break missingId;
      }

      id = R.id.rangeSymbol;
      TextView rangeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rangeSymbol == null) {
        break missingId;
      }

      return new TwoViewsAsRangeLayoutBinding((ConstraintLayout) rootView, containerFrom,
          containerTo, rangeSymbol);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
