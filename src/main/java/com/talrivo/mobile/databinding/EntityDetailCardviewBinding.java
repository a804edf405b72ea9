/*
 * Binds the entity_detail_cardview layout, a LinearLayout root holding an AppCompatButton, a
 * container LinearLayout and a title TextView, into final fields. Both inflate methods end in
 * bind. bind looks up the three children by id in order and throws a NullPointerException naming
 * the first absent one.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to android.widget.LinearLayout java class
 * */
public final class EntityDetailCardviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cardButton;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final TextView cardTitle;

  private EntityDetailCardviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cardButton, @NonNull LinearLayout cardContainer,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.cardContainer = cardContainer;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.entity_detail_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailCardviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. If cardButton is found but cardContainer is not, the
    // message names cardContainer and cardTitle is never searched.
    missingId: {
      id = R.id.cardButton;
      // A view with this id that is not an AppCompatButton fails on the cast into this variable
      // with ClassCastException, not with the missing-view message.
      AppCompatButton cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EntityDetailCardviewBinding((LinearLayout) rootView, cardButton, cardContainer,
          cardTitle);
    }
    // Reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
