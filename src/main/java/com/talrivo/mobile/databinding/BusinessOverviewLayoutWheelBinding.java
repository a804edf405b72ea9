/*
 * Holds typed references to the views of the business_overview_layout_wheel layout, which inflate
 * adds straight into a caller-supplied parent. inflate then binds against that parent, so the
 * parent is what getRoot returns and is the lookup scope for every view. bind resolves ten views
 * by id, all required, and constructs the binding only once every one is present; otherwise it
 * throws, naming the first missing one. The fields are final and set once, so they keep the
 * references found at bind time even if the view tree changes later.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.WheelView.WheelView;

import me.grantland.widget.AutofitTextView;

public final class BusinessOverviewLayoutWheelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonCreateOpportunity;

  @NonNull
  public final Button buttonShowOpportunities;

  @NonNull
  public final ElementHeader elementHeader;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout noOpptiesContainer;

  @NonNull
  public final TextView noOpptyText;

  @NonNull
  public final TextView numberOfOpportunitiesText;

  @NonNull
  public final AutofitTextView opportunityValueText;

  @NonNull
  public final WheelView wheelView;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private BusinessOverviewLayoutWheelBinding(@NonNull View rootView,
      @NonNull Button buttonCreateOpportunity, @NonNull Button buttonShowOpportunities,
      @NonNull ElementHeader elementHeader, @NonNull Guideline guideline,
      @NonNull TextView nameText, @NonNull LinearLayout noOpptiesContainer,
      @NonNull TextView noOpptyText, @NonNull TextView numberOfOpportunitiesText,
      @NonNull AutofitTextView opportunityValueText, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.buttonCreateOpportunity = buttonCreateOpportunity;
    this.buttonShowOpportunities = buttonShowOpportunities;
    this.elementHeader = elementHeader;
    this.guideline = guideline;
    this.nameText = nameText;
    this.noOpptiesContainer = noOpptiesContainer;
    this.noOpptyText = noOpptyText;
    this.numberOfOpportunitiesText = numberOfOpportunitiesText;
    this.opportunityValueText = opportunityValueText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate always attaches the layout, so it offers no attachToParent flag and requires a
   * non-null parent.
   */
  @NonNull
  public static BusinessOverviewLayoutWheelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the new views to parent because parent is non-null.
    inflater.inflate(R.layout.business_overview_layout_wheel, parent);
    return bind(parent);
  }

  /**
   * Lookups run in the fixed order of the statements below, and that order decides which id is
   * reported when more than one view is absent.
   */
  @NonNull
  public static BusinessOverviewLayoutWheelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so breaking out leaves the failing id behind. For
    // example, if guideline and wheelView were both absent, the error names guideline because it
    // is checked first.
    missingId: {
      id = R.id.buttonCreateOpportunity;
      Button buttonCreateOpportunity = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateOpportunity == null) {
        break missingId;
      }

      // The field name differs from this resource id name, so searching the layout for the field
      // name alone will not find the view.
      id = R.id.button_show_opportunities;
      Button buttonShowOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowOpportunities == null) {
        break missingId;
      }

      id = R.id.elementHeader;
      ElementHeader elementHeader = ViewBindings.findChildViewById(rootView, id);
      if (elementHeader == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noOpptiesContainer;
      LinearLayout noOpptiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noOpptiesContainer == null) {
        break missingId;
      }

      id = R.id.noOpptyText;
      TextView noOpptyText = ViewBindings.findChildViewById(rootView, id);
      if (noOpptyText == null) {
        break missingId;
      }

      id = R.id.number_of_opportunities_text;
      TextView numberOfOpportunitiesText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOpportunitiesText == null) {
        break missingId;
      }

      id = R.id.opportunity_value_text;
      // The exact AutofitTextView type is required: the result is assigned without a type check,
      // so a view of another type under this id fails with ClassCastException.
      AutofitTextView opportunityValueText = ViewBindings.findChildViewById(rootView, id);
      if (opportunityValueText == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new BusinessOverviewLayoutWheelBinding(rootView, buttonCreateOpportunity,
          buttonShowOpportunities, elementHeader, guideline, nameText, noOpptiesContainer,
          noOpptyText, numberOfOpportunitiesText, opportunityValueText, wheelView);
    }
    // Resolves the failing id to its resource name so the message identifies the view; the failure
    // is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
