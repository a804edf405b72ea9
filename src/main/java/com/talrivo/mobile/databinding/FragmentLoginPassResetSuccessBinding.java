/*
 * Gives typed access to the password-reset success layout: a title, a submit button and a buttons
 * container. inflate builds the tree from R.layout.fragment_login_pass_reset_success and passes it
 * to bind. bind finds buttonsLayout, submit_button and titleText in that order and returns a
 * binding, or throws naming the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentLoginPassResetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonsLayout;

  /**
   * Looked up by R.id.submit_button; the field takes the camel-case form of that id.
   */
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; instances exist only after bind has found all three children.
   */
  private FragmentLoginPassResetSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonsLayout, @NonNull AppCompatButton submitButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPassResetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPassResetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_pass_reset_success, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPassResetSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonsLayout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase, so a failure here reports the resource
      // name submit_button, not submitButton.
      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new FragmentLoginPassResetSuccessBinding((LinearLayout) rootView, buttonsLayout,
          submitButton, titleText);
    }
    // id holds whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
