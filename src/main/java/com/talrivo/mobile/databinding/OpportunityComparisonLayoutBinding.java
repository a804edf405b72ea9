/*
 * Binds the opportunity comparison layout, a FrameLayout root, to typed fields for its button,
 * logo views, percent-based containers, name and count labels, two auto-fitting value texts and a
 * WheelView. A caller either inflates through one of the two inflate overloads or passes an
 * existing view to bind. Both paths end in bind, which resolves ten children one by one. It either
 * returns a holder with all of them or throws naming the first absent ID. The fields are final
 * references to the views found at bind time, so a freshly inflated tree needs its own binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.WheelView.WheelView;

import me.grantland.widget.AutofitTextView;

public final class OpportunityComparisonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonShowOpportunities;

  @NonNull
  public final AvatarPhoto logo;

  @NonNull
  public final ImageView logoAvatar;

  @NonNull
  public final PercentRelativeLayout mainContent;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberOfOpportunitiesText;

  @NonNull
  public final AutofitTextView opportunityAverageText;

  @NonNull
  public final AutofitTextView opportunityValueText;

  @NonNull
  public final PercentFrameLayout percentFrameLayout;

  @NonNull
  public final WheelView wheelView;

  /**
   * Does no lookups or checks of its own. bind is its only caller and has already confirmed every
   * view.
   */
  private OpportunityComparisonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonShowOpportunities, @NonNull AvatarPhoto logo,
      @NonNull ImageView logoAvatar, @NonNull PercentRelativeLayout mainContent,
      @NonNull TextView nameText, @NonNull TextView numberOfOpportunitiesText,
      @NonNull AutofitTextView opportunityAverageText,
      @NonNull AutofitTextView opportunityValueText,
      @NonNull PercentFrameLayout percentFrameLayout, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.buttonShowOpportunities = buttonShowOpportunities;
    this.logo = logo;
    this.logoAvatar = logoAvatar;
    this.mainContent = mainContent;
    this.nameText = nameText;
    this.numberOfOpportunitiesText = numberOfOpportunitiesText;
    this.opportunityAverageText = opportunityAverageText;
    this.opportunityValueText = opportunityValueText;
    this.percentFrameLayout = percentFrameLayout;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpportunityComparisonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params. The caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpportunityComparisonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done in
    // the step below so the root is what gets bound.
    View root = inflater.inflate(R.layout.opportunity_comparison_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpportunityComparisonLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run in the order below. If only wheelView were missing, the nine earlier lookups
    // would succeed and the break would exit with id set to R.id.wheelView.
    missingId: {
      id = R.id.button_show_opportunities;
      Button buttonShowOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowOpportunities == null) {
        break missingId;
      }

      id = R.id.logo;
      AvatarPhoto logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_avatar;
      ImageView logoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (logoAvatar == null) {
        break missingId;
      }

      id = R.id.main_content;
      PercentRelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number_of_opportunities_text;
      TextView numberOfOpportunitiesText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOpportunitiesText == null) {
        break missingId;
      }

      id = R.id.opportunity_average_text;
      AutofitTextView opportunityAverageText = ViewBindings.findChildViewById(rootView, id);
      if (opportunityAverageText == null) {
        break missingId;
      }

      id = R.id.opportunity_value_text;
      AutofitTextView opportunityValueText = ViewBindings.findChildViewById(rootView, id);
      if (opportunityValueText == null) {
        break missingId;
      }

      id = R.id.percentFrameLayout;
      // percentFrameLayout and mainContent are separate lookups, so each needs its own ID present
      // in the layout.
      PercentFrameLayout percentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentFrameLayout == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind on a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new OpportunityComparisonLayoutBinding((FrameLayout) rootView, buttonShowOpportunities,
          logo, logoAvatar, mainContent, nameText, numberOfOpportunitiesText, opportunityAverageText,
          opportunityValueText, percentFrameLayout, wheelView);
    }
    // id names the lookup that failed. The message becomes "Missing required view with ID: "
    // followed by the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
