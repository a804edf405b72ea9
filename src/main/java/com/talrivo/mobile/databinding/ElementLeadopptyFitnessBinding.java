/*
 * Binds a LinearLayout root and five views found below it: an arrow text, a fitness container, a
 * fitness icon, a take-action RelativeLayout and a take-action text. inflate builds the tree from
 * R.layout.element_leadoppty_fitness and passes its root to bind. bind looks up the ids in a fixed
 * order and stops at the first one that is absent. It then throws NullPointerException with that
 * id's resource name; otherwise it returns a binding that holds every view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementLeadopptyFitnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrowText;

  @NonNull
  public final LinearLayout fitnessContainer;

  @NonNull
  public final ImageView fitnessIcon;

  /**
   * The declared type matters. If this view's class changes in the layout, the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout takeActionLayout;

  @NonNull
  public final TextView takeActionText;

  private ElementLeadopptyFitnessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrowText, @NonNull LinearLayout fitnessContainer,
      @NonNull ImageView fitnessIcon, @NonNull RelativeLayout takeActionLayout,
      @NonNull TextView takeActionText) {
    this.rootView = rootView;
    this.arrowText = arrowText;
    this.fitnessContainer = fitnessContainer;
    this.fitnessIcon = fitnessIcon;
    this.takeActionLayout = takeActionLayout;
    this.takeActionText = takeActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLeadopptyFitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLeadopptyFitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than parent.
    // Attaching is done afterward only on request.
    View root = inflater.inflate(R.layout.element_leadoppty_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLeadopptyFitnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is arrowText, fitnessContainer, fitnessIcon, takeActionLayout, takeActionText.
    // When both fitnessIcon and takeActionText are absent, only fitnessIcon is reported.
    missingId: {
      id = R.id.arrowText;
      TextView arrowText = ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      id = R.id.fitnessContainer;
      LinearLayout fitnessContainer = ViewBindings.findChildViewById(rootView, id);
      if (fitnessContainer == null) {
        break missingId;
      }

      id = R.id.fitnessIcon;
      ImageView fitnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitnessIcon == null) {
        break missingId;
      }

      id = R.id.takeActionLayout;
      RelativeLayout takeActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeActionLayout == null) {
        break missingId;
      }

      id = R.id.takeActionText;
      TextView takeActionText = ViewBindings.findChildViewById(rootView, id);
      if (takeActionText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ElementLeadopptyFitnessBinding((LinearLayout) rootView, arrowText, fitnessContainer,
          fitnessIcon, takeActionLayout, takeActionText);
    }
    // The message uses the resource name, in the form package:id/arrowText, not the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
