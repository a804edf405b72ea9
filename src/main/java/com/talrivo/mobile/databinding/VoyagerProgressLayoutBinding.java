/*
 * Binds the voyager_progress_layout view tree to typed fields: an arrow image, a BarView and four
 * text views under a ConstraintLayout root. Both inflate overloads build the tree from the layout
 * resource and, if asked, add it to a parent. They then hand it to bind, which looks up each child
 * by ID and builds a binding only when all six are found. If a child is missing, the lookup stops
 * and a NullPointerException naming that ID is thrown, so callers get either every field set or no
 * binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.BarView;

public final class VoyagerProgressLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final BarView barView;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found.
   */
  private VoyagerProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowView, @NonNull BarView barView,
      @NonNull TextView percentageText, @NonNull TextView previousText,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.barView = barView;
    this.percentageText = percentageText;
    this.previousText = previousText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static VoyagerProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent type without adding it. The add happens below only on request.
    View root = inflater.inflate(R.layout.voyager_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerProgressLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // first child that was not found.
    int id;
    missingId: {
      id = R.id.arrowView;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.barView;
      BarView barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.percentageText;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.previousText;
      TextView previousText = ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding a view of another type
      // throws ClassCastException here instead of the null-pointer path.
      return new VoyagerProgressLayoutBinding((ConstraintLayout) rootView, arrowView, barView,
          percentageText, previousText, titleText, valueText);
    }
    // Turns the numeric ID into its full resource name, so the message names the view, such as the
    // barView entry, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
