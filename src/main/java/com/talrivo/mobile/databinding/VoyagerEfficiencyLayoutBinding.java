/*
 * Gives typed access to the five required child views of voyager_efficiency_layout, rooted in a
 * LinearLayout. Both inflate overloads pass through bind. bind resolves the children in
 * declaration order: arrow, the CircleIconView, number_text, textView, then titleText. It throws a
 * NullPointerException naming the first one absent. All references are final, so one binding
 * instance always points at the same views for its lifetime.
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

import com.talrivo.mobile.Fragments.Voyager.View.CircleIconView;
import com.talrivo.mobile.R;

/**
 * Binds voyager_efficiency_layout: a voyager efficiency tile: icon, title, number with its trend
 * arrow, and a line of text.
 */
public final class VoyagerEfficiencyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CircleIconView iconView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleText;

  private VoyagerEfficiencyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull CircleIconView iconView, @NonNull TextView numberText, @NonNull TextView textView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iconView = iconView;
    this.numberText = numberText;
    this.textView = textView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerEfficiencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerEfficiencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. When attachToParent is true, the view is
    // then added to the end of parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.voyager_efficiency_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerEfficiencyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the error path reports exactly the id
    // that was not found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iconView;
      // findChildViewById is generic, so the CircleIconView type comes from the assignment. A view
      // with this id but another class fails with ClassCastException rather than the missing-view
      // error.
      CircleIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The resource id is number_text while the field is numberText. Renaming the id in the
      // layout means changing this reference too.
      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is cast to LinearLayout.
      return new VoyagerEfficiencyLayoutBinding((LinearLayout) rootView, arrow, iconView,
          numberText, textView, titleText);
    }
    // Builds the error message from the resource name of the id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
