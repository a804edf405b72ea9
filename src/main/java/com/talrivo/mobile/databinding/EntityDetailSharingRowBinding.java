/*
 * Binds a single sharing row whose views are inflated directly into a required parent: a title
 * text view and a LinearLayout that holds photos. inflate attaches the layout to the parent and
 * then binds the parent, which becomes this binding's root. bind looks up the title before the
 * photo container.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class EntityDetailSharingRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView elementTitle;

  @NonNull
  public final LinearLayout sharingPhotoContainer;

  private EntityDetailSharingRowBinding(@NonNull View rootView, @NonNull TextView elementTitle,
      @NonNull LinearLayout sharingPhotoContainer) {
    this.rootView = rootView;
    this.elementTitle = elementTitle;
    this.sharingPhotoContainer = sharingPhotoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailSharingRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because this layout is always attached into an
    // existing view group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After attaching, the layout's children are inside the parent, so the lookups in bind run
    // against the parent.
    inflater.inflate(R.layout.entity_detail_sharing_row, parent);
    return bind(parent);
  }

  @NonNull
  public static EntityDetailSharingRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.element_title;
      TextView elementTitle = ViewBindings.findChildViewById(rootView, id);
      if (elementTitle == null) {
        break missingId;
      }

      id = R.id.sharingPhotoContainer;
      LinearLayout sharingPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharingPhotoContainer == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no cast can fail here; only the two child lookups
      // can throw.
      return new EntityDetailSharingRowBinding(rootView, elementTitle, sharingPhotoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
