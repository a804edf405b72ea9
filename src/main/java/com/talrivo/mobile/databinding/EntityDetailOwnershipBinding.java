/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent: a divider plus
 * two nested picture-and-two-lines item buttons for the owner and the sales unit. inflate always
 * attaches to the parent and then binds the parent itself, so getRoot returns that parent. Each
 * nested item is wrapped by calling ElementPictureTwoLinesItemButtonBinding.bind on the child view
 * found here.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class EntityDetailOwnershipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ElementPictureTwoLinesItemButtonBinding owner;

  @NonNull
  public final ElementPictureTwoLinesItemButtonBinding salesUnit;

  private EntityDetailOwnershipBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ElementPictureTwoLinesItemButtonBinding owner,
      @NonNull ElementPictureTwoLinesItemButtonBinding salesUnit) {
    this.rootView = rootView;
    this.divider = divider;
    this.owner = owner;
    this.salesUnit = salesUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout can only be inflated into an existing parent, so a null parent is rejected up
    // front with an exception that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.entity_detail_ownership, parent);
    // The layout's views now sit inside the parent, so bind searches the parent. The resulting
    // binding's root is therefore the parent and not a view created by this inflation.
    return bind(parent);
  }

  @NonNull
  public static EntityDetailOwnershipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.owner;
      View owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }
      // The owner's inner views are bound before salesUnit is checked, so a failure inside the
      // owner item surfaces from that class first.
      ElementPictureTwoLinesItemButtonBinding binding_owner = ElementPictureTwoLinesItemButtonBinding.bind(owner);

      id = R.id.salesUnit;
      View salesUnit = ViewBindings.findChildViewById(rootView, id);
      if (salesUnit == null) {
        break missingId;
      }
      ElementPictureTwoLinesItemButtonBinding binding_salesUnit = ElementPictureTwoLinesItemButtonBinding.bind(salesUnit);

      // No cast is made, because the root is kept as a plain View; any parent type is accepted.
      return new EntityDetailOwnershipBinding(rootView, divider, binding_owner, binding_salesUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
