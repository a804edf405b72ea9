/*
 * Binds a layout with a RelativeLayout root over a CardView from the app's own UI package, a plain
 * clickable view and four text views. Both inflate overloads end in bind. bind resolves all six
 * children by id in declaration order and either returns a binding with every field non-null or
 * throws, naming the first absent id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.CardView;

public final class DashboardOverviewCardStepLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This CardView is the class imported from the app's UI package, so the view with this id must
   * be an instance of it.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Kept as a plain View, so any view type may carry this id.
   */
  @NonNull
  public final View cardViewClickable;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView digitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private DashboardOverviewCardStepLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull View cardViewClickable, @NonNull TextView countText,
      @NonNull TextView digitText, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewClickable = cardViewClickable;
    this.countText = countText;
    this.digitText = digitText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewCardStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewCardStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives this layout's root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_overview_card_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewCardStepLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If the view under this id is not the app's CardView class, the assignment throws
      // ClassCastException instead of taking the break.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewClickable;
      View cardViewClickable = ViewBindings.findChildViewById(rootView, id);
      if (cardViewClickable == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Each lookup updates id before the null check. For example, with cardView,
      // cardViewClickable and countText found and digitText absent, the error names digitText.
      id = R.id.digitText;
      TextView digitText = ViewBindings.findChildViewById(rootView, id);
      if (digitText == null) {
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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new DashboardOverviewCardStepLayoutBinding((RelativeLayout) rootView, cardView,
          cardViewClickable, countText, digitText, titleText, valueText);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
