/*
 * Binds a ConstraintLayout screen made of four copies of one included item layout plus two
 * guidelines. bind finds each include by id and wraps it with
 * OpptiesComparisonWheelviewItemBinding.bind. Callers reach each copy's children through a
 * separate nested binding that has the same field names. The guidelines are required like ordinary
 * children, so a layout that lacks either one fails to bind. inflate always ends in bind on the
 * freshly inflated root, and bind can also be given an existing root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DashboardOpptiesComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four nested bindings share one type. They differ only in which id located their root, so
   * the field name is the only way to tell them apart.
   */
  @NonNull
  public final OpptiesComparisonWheelviewItemBinding accountClassOpptyComparisonLayout;

  @NonNull
  public final OpptiesComparisonWheelviewItemBinding accountOpptyComparisonLayout;

  /**
   * Required like the other children, even though a Guideline draws nothing; if either is missing,
   * bind throws.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final OpptiesComparisonWheelviewItemBinding ownerOpptyComparisonLayout;

  @NonNull
  public final OpptiesComparisonWheelviewItemBinding salesUnitOpptyComparisonLayout;

  private DashboardOpptiesComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull OpptiesComparisonWheelviewItemBinding accountClassOpptyComparisonLayout,
      @NonNull OpptiesComparisonWheelviewItemBinding accountOpptyComparisonLayout,
      @NonNull Guideline guideline2, @NonNull Guideline guideline4,
      @NonNull OpptiesComparisonWheelviewItemBinding ownerOpptyComparisonLayout,
      @NonNull OpptiesComparisonWheelviewItemBinding salesUnitOpptyComparisonLayout) {
    this.rootView = rootView;
    this.accountClassOpptyComparisonLayout = accountClassOpptyComparisonLayout;
    this.accountOpptyComparisonLayout = accountOpptyComparisonLayout;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.ownerOpptyComparisonLayout = ownerOpptyComparisonLayout;
    this.salesUnitOpptyComparisonLayout = salesUnitOpptyComparisonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOpptiesComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOpptiesComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets this layout's root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dashboard_oppties_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOpptiesComparisonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each include is found and wrapped before the next lookup. If accountOpptyComparisonLayout
      // is missing, the first nested binding has already been built but is dropped when the
      // exception is thrown.
      id = R.id.accountClassOpptyComparisonLayout;
      View accountClassOpptyComparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountClassOpptyComparisonLayout == null) {
        break missingId;
      }
      OpptiesComparisonWheelviewItemBinding binding_accountClassOpptyComparisonLayout = OpptiesComparisonWheelviewItemBinding.bind(accountClassOpptyComparisonLayout);

      id = R.id.accountOpptyComparisonLayout;
      View accountOpptyComparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountOpptyComparisonLayout == null) {
        break missingId;
      }
      OpptiesComparisonWheelviewItemBinding binding_accountOpptyComparisonLayout = OpptiesComparisonWheelviewItemBinding.bind(accountOpptyComparisonLayout);

      // The guidelines are matched by exact type, so the views with these ids must be Guideline
      // instances or the assignment throws ClassCastException.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.ownerOpptyComparisonLayout;
      View ownerOpptyComparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerOpptyComparisonLayout == null) {
        break missingId;
      }
      OpptiesComparisonWheelviewItemBinding binding_ownerOpptyComparisonLayout = OpptiesComparisonWheelviewItemBinding.bind(ownerOpptyComparisonLayout);

      id = R.id.salesUnitOpptyComparisonLayout;
      View salesUnitOpptyComparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesUnitOpptyComparisonLayout == null) {
        break missingId;
      }
      OpptiesComparisonWheelviewItemBinding binding_salesUnitOpptyComparisonLayout = OpptiesComparisonWheelviewItemBinding.bind(salesUnitOpptyComparisonLayout);

      // Arguments follow the constructor's declared order, which is also the lookup order. Three
      // of them share a type with the others, so swapping two of them would still compile but
      // would expose the wrong include under a field name.
      return new DashboardOpptiesComparisonBinding((ConstraintLayout) rootView,
          binding_accountClassOpptyComparisonLayout, binding_accountOpptyComparisonLayout,
          guideline2, guideline4, binding_ownerOpptyComparisonLayout,
          binding_salesUnitOpptyComparisonLayout);
    }
    // Reached only on a break, with id holding the first absent include or guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
