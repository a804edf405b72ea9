/*
 * Holds typed references to the views of the account_class_layout resource: a LinearLayout root
 * and five ToggleButton children. Either inflate overload creates the view tree and passes it to
 * bind. bind looks up each child by id, stops at the first one not found and throws with that id's
 * resource name; otherwise it builds the immutable binding. The root doubles as the toggleButtons
 * field, so both refer to one LinearLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class AccountClassLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton imButton0;

  @NonNull
  public final ToggleButton imButtonA;

  @NonNull
  public final ToggleButton imButtonB;

  @NonNull
  public final ToggleButton imButtonC;

  @NonNull
  public final ToggleButton imButtonD;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout toggleButtons;

  private AccountClassLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton imButton0, @NonNull ToggleButton imButtonA,
      @NonNull ToggleButton imButtonB, @NonNull ToggleButton imButtonC,
      @NonNull ToggleButton imButtonD, @NonNull LinearLayout toggleButtons) {
    this.rootView = rootView;
    this.imButton0 = imButton0;
    this.imButtonA = imButtonA;
    this.imButtonB = imButtonB;
    this.imButtonC = imButtonC;
    this.imButtonD = imButtonD;
    this.toggleButtons = toggleButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. Attaching is done below, only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.account_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountClassLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in declaration order, so when several children are missing the exception
      // names the first, im_button_0 before im_button_a.
      id = R.id.im_button_0;
      ToggleButton imButton0 = ViewBindings.findChildViewById(rootView, id);
      if (imButton0 == null) {
        break missingId;
      }

      id = R.id.im_button_a;
      ToggleButton imButtonA = ViewBindings.findChildViewById(rootView, id);
      if (imButtonA == null) {
        break missingId;
      }

      id = R.id.im_button_b;
      ToggleButton imButtonB = ViewBindings.findChildViewById(rootView, id);
      if (imButtonB == null) {
        break missingId;
      }

      id = R.id.im_button_c;
      ToggleButton imButtonC = ViewBindings.findChildViewById(rootView, id);
      if (imButtonC == null) {
        break missingId;
      }

      id = R.id.im_button_d;
      ToggleButton imButtonD = ViewBindings.findChildViewById(rootView, id);
      if (imButtonD == null) {
        break missingId;
      }

      // This cast means bind needs a LinearLayout root; any other view type throws
      // ClassCastException here.
      LinearLayout toggleButtons = (LinearLayout) rootView;

      return new AccountClassLayoutBinding((LinearLayout) rootView, imButton0, imButtonA, imButtonB,
          imButtonC, imButtonD, toggleButtons);
    }
    // This line is reached only through a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
