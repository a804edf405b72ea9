/*
 * Binds the entity_detail_card layout into final fields: a CardView root holding a call
 * ImageButton, a container LinearLayout, an AvatarPhoto, a TextView and a secondary text
 * LinearLayout. The cardView field is the root itself, so it and getRoot return the same object.
 * Both inflate methods end in bind. bind looks up the five children by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to androidx.cardview.widget.CardView java class
 * */
public final class EntityDetailCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final AvatarPhoto cardPhoto;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondaryTextContainer;

  private EntityDetailCardBinding(@NonNull CardView rootView, @NonNull ImageButton callButton,
      @NonNull LinearLayout cardContainer, @NonNull AvatarPhoto cardPhoto,
      @NonNull CardView cardView, @NonNull TextView firstText,
      @NonNull LinearLayout secondaryTextContainer) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.cardContainer = cardContainer;
    this.cardPhoto = cardPhoto;
    this.cardView = cardView;
    this.firstText = firstText;
    this.secondaryTextContainer = secondaryTextContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, with a non-null parent
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.entity_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailCardBinding bind(@NonNull View rootView) {
    int id;
    // The order is callButton, cardContainer, cardPhoto, firstText, secondaryTextContainer. If
    // cardPhoto and firstText are both missing, the message names cardPhoto, because its break
    // comes first.
    missingId: {
      id = R.id.callButton;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardPhoto;
      // The generic lookup is cast to the receiving variable's type, so a view with this id that
      // is not an AvatarPhoto fails with ClassCastException rather than the missing-view message.
      AvatarPhoto cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      // This cast does not change id. A root that is not a CardView throws ClassCastException
      // here, after three children have already been found.
      CardView cardView = (CardView) rootView;

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondaryTextContainer;
      LinearLayout secondaryTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextContainer == null) {
        break missingId;
      }

      return new EntityDetailCardBinding((CardView) rootView, callButton, cardContainer, cardPhoto,
          cardView, firstText, secondaryTextContainer);
    }
    // Reached only through a break; the last id that was set is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
