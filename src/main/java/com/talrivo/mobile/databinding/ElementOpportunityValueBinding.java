/*
 * Holds the three views of the element_opportunity_value layout under its LinearLayout root: a
 * divider View, an AutofitTextView and a plain TextView. The inflate overloads build the view tree
 * and hand it to bind. bind looks up bottom_divider, first_value_text and second_value_text in
 * turn, and the first failed lookup throws with that ID's resource name in the message.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

import me.grantland.widget.AutofitTextView;

public final class ElementOpportunityValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AutofitTextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  private ElementOpportunityValueBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull AutofitTextView firstValueText,
      @NonNull TextView secondValueText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementOpportunityValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementOpportunityValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards means bind always receives the layout's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.element_opportunity_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementOpportunityValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // bottomDivider is typed as plain View, so any view class satisfies it. first_value_text,
      // however, must be an AutofitTextView, or the assignment from the generic lookup throws
      // ClassCastException.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      AutofitTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      return new ElementOpportunityValueBinding((LinearLayout) rootView, bottomDivider,
          firstValueText, secondValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
