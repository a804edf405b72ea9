/*
 * Binds the element_two_text_card_item_colored layout into final fields: a CardView root with a
 * ribbon FrameLayout and two TextViews under it. Both inflate methods end in bind. bind looks up
 * the three children by id in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to androidx.cardview.widget.CardView java class
 * */
public final class ElementTwoTextCardItemColoredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout coloredRibbon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ElementTwoTextCardItemColoredBinding(@NonNull CardView rootView,
      @NonNull FrameLayout coloredRibbon, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.coloredRibbon = coloredRibbon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTwoTextCardItemColoredBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTwoTextCardItemColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_two_text_card_item_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTwoTextCardItemColoredBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. For example,
    // if colored_ribbon is found but first_text is not, the message names first_text and
    // second_text is never searched.
    missingId: {
      id = R.id.colored_ribbon;
      FrameLayout coloredRibbon = ViewBindings.findChildViewById(rootView, id);
      if (coloredRibbon == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the inflated layout has a different root
      // type.
      return new ElementTwoTextCardItemColoredBinding((CardView) rootView, coloredRibbon, firstText,
          secondText);
    }
    // Converts the last id that was set into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
