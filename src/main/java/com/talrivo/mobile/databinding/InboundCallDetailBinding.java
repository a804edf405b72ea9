/*
 * Gives typed access to the twelve child views of the inbound_call_detail layout, whose root is a
 * LinearLayout; among them are autofit text views, two avatar photos and a shadow view. The
 * inflate overloads create the tree, optionally attach it to a parent, and pass the root to bind.
 * bind resolves each ID in alphabetical field order, stops at the first one it cannot find, and
 * throws with that resource name. It builds the binding only when all twelve are found.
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

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ShadowView;

import me.grantland.widget.AutofitTextView;

public final class InboundCallDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID accountName_position; the field name drops the underscore and capitalises
   * the letter after it.
   */
  @NonNull
  public final AutofitTextView accountNamePosition;

  @NonNull
  public final TextView appointmentDate;

  /**
   * A nested LinearLayout found by ID below the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout appointmentDetail;

  /**
   * Typed only as View, so no particular widget class is required for this ID.
   */
  @NonNull
  public final View appointmentDivider;

  @NonNull
  public final AvatarPhoto appointmentPhoto;

  @NonNull
  public final TextView appointmentSubject;

  @NonNull
  public final AutofitTextView entityName;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final AutofitTextView openValue;

  @NonNull
  public final ShadowView photoShadow;

  @NonNull
  public final AutofitTextView salesRole;

  @NonNull
  public final AutofitTextView wonValue;

  private InboundCallDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView accountNamePosition, @NonNull TextView appointmentDate,
      @NonNull LinearLayout appointmentDetail, @NonNull View appointmentDivider,
      @NonNull AvatarPhoto appointmentPhoto, @NonNull TextView appointmentSubject,
      @NonNull AutofitTextView entityName, @NonNull AvatarPhoto entityPhoto,
      @NonNull AutofitTextView openValue, @NonNull ShadowView photoShadow,
      @NonNull AutofitTextView salesRole, @NonNull AutofitTextView wonValue) {
    this.rootView = rootView;
    this.accountNamePosition = accountNamePosition;
    this.appointmentDate = appointmentDate;
    this.appointmentDetail = appointmentDetail;
    this.appointmentDivider = appointmentDivider;
    this.appointmentPhoto = appointmentPhoto;
    this.appointmentSubject = appointmentSubject;
    this.entityName = entityName;
    this.entityPhoto = entityPhoto;
    this.openValue = openValue;
    this.photoShadow = photoShadow;
    this.salesRole = salesRole;
    this.wonValue = wonValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboundCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, leaving it detached and its layout parameters unresolved
    // by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboundCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, so bind gets the LinearLayout, not
    // the parent; the explicit addView below attaches it only when asked, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.inbound_call_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboundCallDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Each step records the ID it is about to look up, so after a break the variable still names
    // the absent child. For example, if appointmentPhoto is missing, the first four lookups
    // succeed, id holds R.id.appointmentPhoto, and the message carries its full resource name.
    missingId: {
      id = R.id.accountName_position;
      // The generic result is assigned straight to the declared subtype, so a view with this ID
      // but of another class fails with ClassCastException rather than returning null.
      AutofitTextView accountNamePosition = ViewBindings.findChildViewById(rootView, id);
      if (accountNamePosition == null) {
        break missingId;
      }

      id = R.id.appointmentDate;
      TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.appointmentDetail;
      LinearLayout appointmentDetail = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDetail == null) {
        break missingId;
      }

      id = R.id.appointmentDivider;
      View appointmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDivider == null) {
        break missingId;
      }

      id = R.id.appointmentPhoto;
      AvatarPhoto appointmentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (appointmentPhoto == null) {
        break missingId;
      }

      id = R.id.appointmentSubject;
      TextView appointmentSubject = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSubject == null) {
        break missingId;
      }

      id = R.id.entityName;
      AutofitTextView entityName = ViewBindings.findChildViewById(rootView, id);
      if (entityName == null) {
        break missingId;
      }

      id = R.id.entityPhoto;
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      id = R.id.openValue;
      AutofitTextView openValue = ViewBindings.findChildViewById(rootView, id);
      if (openValue == null) {
        break missingId;
      }

      id = R.id.photoShadow;
      ShadowView photoShadow = ViewBindings.findChildViewById(rootView, id);
      if (photoShadow == null) {
        break missingId;
      }

      id = R.id.salesRole;
      AutofitTextView salesRole = ViewBindings.findChildViewById(rootView, id);
      if (salesRole == null) {
        break missingId;
      }

      id = R.id.wonValue;
      AutofitTextView wonValue = ViewBindings.findChildViewById(rootView, id);
      if (wonValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast requires the root to be a
      // LinearLayout.
      return new InboundCallDetailBinding((LinearLayout) rootView, accountNamePosition,
          appointmentDate, appointmentDetail, appointmentDivider, appointmentPhoto,
          appointmentSubject, entityName, entityPhoto, openValue, photoShadow, salesRole, wonValue);
    }
    // getResourceName gives the package-qualified name of the last ID tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
