/*
 * Binds the login input layout, a RelativeLayout holding an edit field, an underline view, info
 * and label texts, and a password visibility toggle inside its own FrameLayout. The inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * then pass the root to bind. bind resolves all seven children by id in declaration order and
 * constructs the binding only if every one is found. If one is missing, bind throws a
 * NullPointerException naming the first missing id, so a layout that lacks several views reports
 * only the earliest of them in this order.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Login.LoginEditText;
import com.talrivo.mobile.R;

public final class LoginInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoginEditText editControl;

  @NonNull
  public final View editLine;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView passwordVisibilityButton;

  @NonNull
  public final FrameLayout passwordVisibilityButtonLayout;

  private LoginInputBinding(@NonNull RelativeLayout rootView, @NonNull LoginEditText editControl,
      @NonNull View editLine, @NonNull TextView infoButton, @NonNull TextView infoText,
      @NonNull TextView labelText, @NonNull TextView passwordVisibilityButton,
      @NonNull FrameLayout passwordVisibilityButtonLayout) {
    this.rootView = rootView;
    this.editControl = editControl;
    this.editLine = editLine;
    this.infoButton = infoButton;
    this.infoText = infoText;
    this.labelText = labelText;
    this.passwordVisibilityButton = passwordVisibilityButton;
    this.passwordVisibilityButtonLayout = passwordVisibilityButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RelativeLayout root rather than parent. A non-null parent still
    // supplies the layout params used for the root.
    View root = inflater.inflate(R.layout.login_input, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks out with id set to that view's id. The message after the block
    // reports only the first view missing in the order below.
    missingId: {
      id = R.id.editControl;
      LoginEditText editControl = ViewBindings.findChildViewById(rootView, id);
      if (editControl == null) {
        break missingId;
      }

      id = R.id.editLine;
      // editLine is bound as a plain View, so any view type with this id satisfies the lookup.
      View editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = R.id.infoButton;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.password_visibility_button;
      // The toggle is bound as a TextView, and its FrameLayout is looked up separately. Both ids
      // must be present for bind to succeed.
      TextView passwordVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityButton == null) {
        break missingId;
      }

      id = R.id.password_visibility_button_layout;
      FrameLayout passwordVisibilityButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityButtonLayout == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException even if all seven children were found.
      return new LoginInputBinding((RelativeLayout) rootView, editControl, editLine, infoButton,
          infoText, labelText, passwordVisibilityButton, passwordVisibilityButtonLayout);
    }
    // The numeric id is converted to its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
