/*
 * Binds the element_rollup_input layout, whose views include a ViewFlipper, progress and error
 * panels with an error icon, a message and a refresh button, and a nested input layout. bind
 * resolves eight child IDs in order. For root_input_layout it does not keep the raw view; it binds
 * that view in turn with ElementEnhancedInputBinding, so callers reach that sub-layout through
 * rootInputLayout. The binding is built only when every ID is found, and the first ID that is
 * absent is reported in the thrown exception.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementRollupInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonRefresh;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final LinearLayout flipperError;

  @NonNull
  public final ViewFlipper flipperInputLayout;

  @NonNull
  public final FrameLayout flipperProgress;

  @NonNull
  public final AppCompatImageView iconError;

  @NonNull
  public final ElementEnhancedInputBinding rootInputLayout;

  @NonNull
  public final View separatorLine;

  /**
   * Receives the nested binding already built, so bind must create it before this call.
   */
  private ElementRollupInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonRefresh, @NonNull TextView errorMsg,
      @NonNull LinearLayout flipperError, @NonNull ViewFlipper flipperInputLayout,
      @NonNull FrameLayout flipperProgress, @NonNull AppCompatImageView iconError,
      @NonNull ElementEnhancedInputBinding rootInputLayout, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.errorMsg = errorMsg;
    this.flipperError = flipperError;
    this.flipperInputLayout = flipperInputLayout;
    this.flipperProgress = flipperProgress;
    this.iconError = iconError;
    this.rootInputLayout = rootInputLayout;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRollupInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRollupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root even when a parent is given,
    // while still using that parent for layout params.
    View root = inflater.inflate(R.layout.element_rollup_input, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRollupInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the block can name the ID that failed.
    int id;
    missingId: {
      id = R.id.button_refresh;
      AppCompatImageButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.flipperError;
      LinearLayout flipperError = ViewBindings.findChildViewById(rootView, id);
      if (flipperError == null) {
        break missingId;
      }

      id = R.id.flipper_input_layout;
      ViewFlipper flipperInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipperInputLayout == null) {
        break missingId;
      }

      id = R.id.flipperProgress;
      FrameLayout flipperProgress = ViewBindings.findChildViewById(rootView, id);
      if (flipperProgress == null) {
        break missingId;
      }

      id = R.id.icon_error;
      AppCompatImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.root_input_layout;
      // Found as a plain View and null-checked before the nested bind, so a missing container is
      // reported by this method's own exception under root_input_layout.
      View rootInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootInputLayout == null) {
        break missingId;
      }
      // Only the resulting binding is passed to the constructor; the raw view is not stored in any
      // field.
      ElementEnhancedInputBinding binding_rootInputLayout = ElementEnhancedInputBinding.bind(rootInputLayout);

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ElementRollupInputBinding((LinearLayout) rootView, buttonRefresh, errorMsg,
          flipperError, flipperInputLayout, flipperProgress, iconError, binding_rootInputLayout,
          separatorLine);
    }
    // Only the first missing ID in the order above is named; for example, a layout without
    // error_msg and icon_error reports error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
