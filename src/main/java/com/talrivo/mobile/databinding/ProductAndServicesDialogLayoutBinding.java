/*
 * Binds the product and services dialog form: a NestedScrollView root holding two FormTextArea
 * inputs, a Currency input and a FormFloatInput, each exposed as a final field. inflate inflates
 * unattached, optionally adds the root to the given parent, then calls bind, which finds the four
 * inputs in a fixed order. A binding exists only when all four are found. Otherwise bind throws
 * with the name of the first absent id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Inputs.Currency;
import com.talrivo.mobile.Elements.Forms.Inputs.FormFloatInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormTextArea;
import com.talrivo.mobile.R;

public final class ProductAndServicesDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FormTextArea inputCategory;

  @NonNull
  public final FormTextArea inputName;

  @NonNull
  public final Currency inputPrice;

  @NonNull
  public final FormFloatInput inputQuantity;

  /**
   * Only bind calls this constructor, after every view has been found non-null.
   */
  private ProductAndServicesDialogLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FormTextArea inputCategory, @NonNull FormTextArea inputName,
      @NonNull Currency inputPrice, @NonNull FormFloatInput inputQuantity) {
    this.rootView = rootView;
    this.inputCategory = inputCategory;
    this.inputName = inputName;
    this.inputPrice = inputPrice;
    this.inputQuantity = inputQuantity;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAndServicesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAndServicesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the scroll view root instead of the parent, so bind gets the view it
    // casts.
    View root = inflater.inflate(R.layout.product_and_services_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAndServicesDialogLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.input_category;
      FormTextArea inputCategory = ViewBindings.findChildViewById(rootView, id);
      if (inputCategory == null) {
        break missingId;
      }

      // Example: if input_category is found but input_name is not, id still holds R.id.input_name
      // at the break. The message then names input_name, and the price and quantity lookups never
      // run.
      id = R.id.input_name;
      FormTextArea inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_price;
      Currency inputPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.input_quantity;
      FormFloatInput inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all lookups
      // have succeeded.
      return new ProductAndServicesDialogLayoutBinding((NestedScrollView) rootView, inputCategory,
          inputName, inputPrice, inputQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
