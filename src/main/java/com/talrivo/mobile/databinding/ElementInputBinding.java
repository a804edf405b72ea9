/*
 * Binds the element_input layout. bind finds nine children under a LinearLayout root, and one of
 * them is wrapped in its own ElementFieldLineBinding rather than kept as a raw view. inflate
 * builds the tree and passes the root to bind. bind checks the children in declaration order and
 * stops at the first missing one. The root is stored twice, as rootView and as rootInputLayout,
 * and both are the same object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonTextDelete;

  /**
   * This is a nested binding rather than a View. Its own views are reached through its fields, and
   * its root is the element_field_line child.
   */
  @NonNull
  public final ElementFieldLineBinding elementFieldLine;

  @NonNull
  public final RelativeLayout inputContentLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ProgressBar progressBarForLocation;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rootInputLayout;

  @NonNull
  public final AutoCompleteTextView textInput;

  @NonNull
  public final TextView textRead;

  private ElementInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonTextDelete,
      @NonNull ElementFieldLineBinding elementFieldLine,
      @NonNull RelativeLayout inputContentLayout, @NonNull TextView leftText,
      @NonNull ProgressBar progressBarForLocation, @NonNull ImageView rightIcon,
      @NonNull TextView rightText, @NonNull LinearLayout rootInputLayout,
      @NonNull AutoCompleteTextView textInput, @NonNull TextView textRead) {
    this.rootView = rootView;
    this.buttonTextDelete = buttonTextDelete;
    this.elementFieldLine = elementFieldLine;
    this.inputContentLayout = inputContentLayout;
    this.leftText = leftText;
    this.progressBarForLocation = progressBarForLocation;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.rootInputLayout = rootInputLayout;
    this.textInput = textInput;
    this.textRead = textRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's layout params; attachment is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.element_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.button_text_delete;
      AppCompatImageButton buttonTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextDelete == null) {
        break missingId;
      }

      id = R.id.element_field_line;
      // Kept as a plain View because it is not stored directly; it is only handed to the nested
      // bind on the next step.
      View elementFieldLine = ViewBindings.findChildViewById(rootView, id);
      if (elementFieldLine == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks inside the included layout. A child
      // missing there throws from ElementFieldLineBinding.bind before input_content_layout or any
      // later id here is looked up.
      ElementFieldLineBinding binding_elementFieldLine = ElementFieldLineBinding.bind(elementFieldLine);

      id = R.id.input_content_layout;
      RelativeLayout inputContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputContentLayout == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.progressBarForLocation;
      ProgressBar progressBarForLocation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarForLocation == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A non-LinearLayout root therefore throws
      // ClassCastException only after the seven earlier lookups succeed, and before text_input is
      // checked.
      LinearLayout rootInputLayout = (LinearLayout) rootView;

      id = R.id.text_input;
      AutoCompleteTextView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_read;
      TextView textRead = ViewBindings.findChildViewById(rootView, id);
      if (textRead == null) {
        break missingId;
      }

      // rootView and rootInputLayout receive the same instance, once through a fresh cast and once
      // through the variable cast above.
      return new ElementInputBinding((LinearLayout) rootView, buttonTextDelete,
          binding_elementFieldLine, inputContentLayout, leftText, progressBarForLocation, rightIcon,
          rightText, rootInputLayout, textInput, textRead);
    }
    // id reflects only lookups done in this method. For example, a missing text_read yields a
    // message ending in the text_read resource name, while failures inside the nested field-line
    // binding produce that binding's own message instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
