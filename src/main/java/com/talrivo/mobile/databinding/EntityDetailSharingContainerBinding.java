/*
 * Binds the sharing section of an entity detail screen: a header, an action button with its
 * layout, a divider, an info row, three numbered sharing rows and a text view for the case with no
 * editors or watchers. The inflate methods inflate the layout and call bind on its root. bind
 * looks up nine children by ID in a fixed order and throws on the first one that is absent. The
 * sharingContainer field needs no lookup because it is the root itself.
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

import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailSharingRow;
import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.R;

public final class EntityDetailSharingContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final ElementHeader elementHeader;

  @NonNull
  public final EntityDetailSharingRow infoRow;

  @NonNull
  public final AppCompatButton itemButton;

  @NonNull
  public final LinearLayout sharingContainer;

  @NonNull
  public final View sharingDivider;

  @NonNull
  public final EntityDetailSharingRow sharingFirstRow;

  @NonNull
  public final EntityDetailSharingRow sharingSecondRow;

  @NonNull
  public final EntityDetailSharingRow sharingThirdRow;

  @NonNull
  public final TextView textInfoNoEditorsWatchers;

  /**
   * Of these parameters, infoRow, sharingFirstRow, sharingSecondRow and sharingThirdRow are all
   * EntityDetailSharingRow instances that differ only by their ID in the layout.
   */
  private EntityDetailSharingContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonLayout, @NonNull ElementHeader elementHeader,
      @NonNull EntityDetailSharingRow infoRow, @NonNull AppCompatButton itemButton,
      @NonNull LinearLayout sharingContainer, @NonNull View sharingDivider,
      @NonNull EntityDetailSharingRow sharingFirstRow,
      @NonNull EntityDetailSharingRow sharingSecondRow,
      @NonNull EntityDetailSharingRow sharingThirdRow,
      @NonNull TextView textInfoNoEditorsWatchers) {
    this.rootView = rootView;
    this.actionButtonLayout = actionButtonLayout;
    this.elementHeader = elementHeader;
    this.infoRow = infoRow;
    this.itemButton = itemButton;
    this.sharingContainer = sharingContainer;
    this.sharingDivider = sharingDivider;
    this.sharingFirstRow = sharingFirstRow;
    this.sharingSecondRow = sharingSecondRow;
    this.sharingThirdRow = sharingThirdRow;
    this.textInfoNoEditorsWatchers = textInfoNoEditorsWatchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailSharingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailSharingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. It is not attached here, because attaching
    // during inflation would make the inflater return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.entity_detail_sharing_container, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailSharingContainerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it identifies the missing child.
    int id;
    // The labeled block turns any null lookup into a jump to the exception at the end. Reaching
    // the return means every required child was found.
    missingId: {
      id = R.id.action_button_layout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.elementHeader;
      ElementHeader elementHeader = ViewBindings.findChildViewById(rootView, id);
      if (elementHeader == null) {
        break missingId;
      }

      id = R.id.infoRow;
      EntityDetailSharingRow infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.itemButton;
      AppCompatButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The container is the root view, cast directly, so no lookup can fail for it and id is left
      // unchanged. It and getRoot refer to the same object.
      LinearLayout sharingContainer = (LinearLayout) rootView;

      id = R.id.sharingDivider;
      View sharingDivider = ViewBindings.findChildViewById(rootView, id);
      if (sharingDivider == null) {
        break missingId;
      }

      id = R.id.sharingFirstRow;
      EntityDetailSharingRow sharingFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (sharingFirstRow == null) {
        break missingId;
      }

      id = R.id.sharingSecondRow;
      EntityDetailSharingRow sharingSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (sharingSecondRow == null) {
        break missingId;
      }

      id = R.id.sharingThirdRow;
      EntityDetailSharingRow sharingThirdRow = ViewBindings.findChildViewById(rootView, id);
      if (sharingThirdRow == null) {
        break missingId;
      }

      id = R.id.textInfoNoEditorsWatchers;
      TextView textInfoNoEditorsWatchers = ViewBindings.findChildViewById(rootView, id);
      if (textInfoNoEditorsWatchers == null) {
        break missingId;
      }

      // The root is cast again to LinearLayout, the same cast already made for sharingContainer. A
      // root of any other type would have thrown at that earlier cast.
      return new EntityDetailSharingContainerBinding((LinearLayout) rootView, actionButtonLayout,
          elementHeader, infoRow, itemButton, sharingContainer, sharingDivider, sharingFirstRow,
          sharingSecondRow, sharingThirdRow, textInfoNoEditorsWatchers);
    }
    // Example: with the header, info row and button present but sharingDivider absent, id equals
    // R.id.sharingDivider, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
