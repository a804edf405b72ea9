/*
 * Holds typed references to the views of the element_recipient_invite layout, so callers can reach
 * them without repeated lookups. Callers either create the layout through one of the two inflate
 * overloads, which pass the new root to bind, or pass a root they already have straight to bind.
 * bind searches for twelve child IDs in a fixed order and calls the private constructor only when
 * all of them are found. Every public field of a returned instance is therefore non-null. The
 * first ID that is not found stops the search and is named in a NullPointerException.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.Elements.Forms.Inputs.AppointmentRecipientEditTextView;
import com.talrivo.mobile.Elements.Lists.Recipients.RecipientAccountFilterItem;
import com.talrivo.mobile.Elements.Lists.Recipients.RecipientSuggestions;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

public final class ElementRecipientInviteBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind casts the one view it receives both for this field and for
   * attendeeBaseLinear, so the two are the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View accountFilterDivider;

  @NonNull
  public final RecipientAccountFilterItem accountFilterGroupItem;

  /**
   * Not found by ID: bind assigns the root view itself here, so this lookup-free field can never
   * be the cause of a failure.
   */
  @NonNull
  public final LinearLayout attendeeBaseLinear;

  @NonNull
  public final AvatarPhoto attendeeIcon;

  @NonNull
  public final FrameLayout attendeeSuggestions;

  @NonNull
  public final AppointmentRecipientEditTextView attendeeTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatCheckBox elementInvitesCanEditCheckbox;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final LinearLayout invitesCanEditLayout;

  @NonNull
  public final CustomNestedScrollView recipientCustomNestedscroll;

  @NonNull
  public final RecipientSuggestions recipientSuggestions;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument; the constructor only stores references and performs no checks of its own.
   */
  private ElementRecipientInviteBinding(@NonNull LinearLayout rootView,
      @NonNull View accountFilterDivider, @NonNull RecipientAccountFilterItem accountFilterGroupItem,
      @NonNull LinearLayout attendeeBaseLinear, @NonNull AvatarPhoto attendeeIcon,
      @NonNull FrameLayout attendeeSuggestions,
      @NonNull AppointmentRecipientEditTextView attendeeTextView, @NonNull View divider,
      @NonNull View divider2, @NonNull AppCompatCheckBox elementInvitesCanEditCheckbox,
      @NonNull Group headerGroup, @NonNull LinearLayout invitesCanEditLayout,
      @NonNull CustomNestedScrollView recipientCustomNestedscroll,
      @NonNull RecipientSuggestions recipientSuggestions) {
    this.rootView = rootView;
    this.accountFilterDivider = accountFilterDivider;
    this.accountFilterGroupItem = accountFilterGroupItem;
    this.attendeeBaseLinear = attendeeBaseLinear;
    this.attendeeIcon = attendeeIcon;
    this.attendeeSuggestions = attendeeSuggestions;
    this.attendeeTextView = attendeeTextView;
    this.divider = divider;
    this.divider2 = divider2;
    this.elementInvitesCanEditCheckbox = elementInvitesCanEditCheckbox;
    this.headerGroup = headerGroup;
    this.invitesCanEditLayout = invitesCanEditLayout;
    this.recipientCustomNestedscroll = recipientCustomNestedscroll;
    this.recipientSuggestions = recipientSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_* attributes get no parent to produce layout params
   * from, and the view is returned detached.
   */
  @NonNull
  public static ElementRecipientInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRecipientInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent while inflate still returns the layout's own root instead of parent; attaching, if
    // requested, is done by hand just below.
    View root = inflater.inflate(R.layout.element_recipient_invite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRecipientInviteBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, id still holds the ID of the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only falling through
    // every check reaches the return.
    missingId: {
      id = R.id.accountFilterDivider;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      View accountFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountFilterDivider == null) {
        break missingId;
      }

      id = R.id.accountFilterGroupItem;
      RecipientAccountFilterItem accountFilterGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (accountFilterGroupItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a LinearLayout.
      LinearLayout attendeeBaseLinear = (LinearLayout) rootView;

      id = R.id.attendee_icon;
      AvatarPhoto attendeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendeeIcon == null) {
        break missingId;
      }

      id = R.id.attendee_suggestions;
      FrameLayout attendeeSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (attendeeSuggestions == null) {
        break missingId;
      }

      id = R.id.attendeeTextView;
      AppointmentRecipientEditTextView attendeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.element_invites_can_edit_checkbox;
      AppCompatCheckBox elementInvitesCanEditCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (elementInvitesCanEditCheckbox == null) {
        break missingId;
      }

      id = R.id.header_group;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.invitesCanEditLayout;
      LinearLayout invitesCanEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitesCanEditLayout == null) {
        break missingId;
      }

      id = R.id.recipient_custom_nestedscroll;
      CustomNestedScrollView recipientCustomNestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (recipientCustomNestedscroll == null) {
        break missingId;
      }

      id = R.id.recipient_suggestions;
      RecipientSuggestions recipientSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recipientSuggestions == null) {
        break missingId;
      }

      return new ElementRecipientInviteBinding((LinearLayout) rootView, accountFilterDivider,
          accountFilterGroupItem, attendeeBaseLinear, attendeeIcon, attendeeSuggestions,
          attendeeTextView, divider, divider2, elementInvitesCanEditCheckbox, headerGroup,
          invitesCanEditLayout, recipientCustomNestedscroll, recipientSuggestions);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message. Only the first absent ID in lookup order is reported, even if several
    // are missing; for example, if both divider and divider2 are absent, the message names
    // divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
