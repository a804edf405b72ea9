/*
 * Binds element_fitness_action. inflate creates the view tree and passes its root to bind, which
 * looks up the button text, the icon and the title by id. bind returns them with the root
 * LinearLayout, and a missing view ends binding with a NullPointerException naming its resource.
 * These ids are camelCase, so the layout must declare them exactly as spelled here.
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

public final class ElementFitnessActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is held as a TextView, so code using the field gets only TextView methods, whatever
   * subclass the layout declares.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionTitle;

  private ElementFitnessActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView actionIcon, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFitnessActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFitnessActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_fitness_action, parent, false);
    // When true, the view is added with addView after being inflated unattached, and a null parent
    // then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFitnessActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ElementFitnessActionBinding((LinearLayout) rootView, actionButton, actionIcon,
          actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
