/*
 * Binds one wheel item layout, a LinearLayout root holding an icon, a title and a WheelView.
 * inflate builds the root and optionally attaches it, then calls bind. bind finds the three
 * children in order and either returns the holder or throws for the first missing ID.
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
import com.talrivo.mobile.UI.WheelView.WheelView;

public final class OpptiesComparisonWheelviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wheelIcon;

  @NonNull
  public final TextView wheelTitle;

  @NonNull
  public final WheelView wheelView;

  private OpptiesComparisonWheelviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wheelIcon, @NonNull TextView wheelTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.wheelIcon = wheelIcon;
    this.wheelTitle = wheelTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpptiesComparisonWheelviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params. The caller
    // must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpptiesComparisonWheelviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The explicit addView below attaches it only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.oppties_comparison_wheelview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpptiesComparisonWheelviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With wheelIcon and wheelTitle present but wheelView absent, id ends as R.id.wheelView when
    // the break exits. That ID is the one named in the exception.
    missingId: {
      id = R.id.wheelIcon;
      ImageView wheelIcon = ViewBindings.findChildViewById(rootView, id);
      if (wheelIcon == null) {
        break missingId;
      }

      id = R.id.wheelTitle;
      TextView wheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new OpptiesComparisonWheelviewItemBinding((LinearLayout) rootView, wheelIcon,
          wheelTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
