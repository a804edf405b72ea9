/*
 * Binds the SMS dialog layout, whose root is a LifeCycleLinearLayout, to six child views: an error
 * text, a list, a progress bar, a radio group and two radio buttons. bind looks the children up
 * one after another and stops at the first one absent, so a binding only exists when all six were
 * found. Both inflate variants lead to bind, which can also wrap a view tree inflated elsewhere.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Core.TextMessaging.View.LifeCycleLinearLayout;
import com.talrivo.mobile.R;

public final class TextMessagingDialogSmsBinding implements ViewBinding {
  @NonNull
  private final LifeCycleLinearLayout rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each radio button is looked up from the root, not through radioGroup, so the binding does not
   * itself tie the buttons to that group.
   */
  @NonNull
  public final RadioButton radioDefaultApp;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPipelinerApp;

  private TextMessagingDialogSmsBinding(@NonNull LifeCycleLinearLayout rootView,
      @NonNull TextView errorTextView, @NonNull ListView listView,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radioDefaultApp,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioPipelinerApp) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.radioDefaultApp = radioDefaultApp;
    this.radioGroup = radioGroup;
    this.radioPipelinerApp = radioPipelinerApp;
  }

  @Override
  @NonNull
  public LifeCycleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessagingDialogSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessagingDialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from parent;
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.text_messaging_dialog_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessagingDialogSmsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookup order decides which id an error reports: if errorTextView and listView are both
    // absent, only errorTextView is named.
    missingId: {
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioDefaultApp;
      RadioButton radioDefaultApp = ViewBindings.findChildViewById(rootView, id);
      if (radioDefaultApp == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPipelinerApp;
      RadioButton radioPipelinerApp = ViewBindings.findChildViewById(rootView, id);
      if (radioPipelinerApp == null) {
        break missingId;
      }

      // The root cast comes last, so a tree with the wrong root type and all children present
      // fails with ClassCastException rather than a missing-id error.
      return new TextMessagingDialogSmsBinding((LifeCycleLinearLayout) rootView, errorTextView,
          listView, progressBar, radioDefaultApp, radioGroup, radioPipelinerApp);
    }
    // getResourceName gives the full package:type/entry name. For example, the name ends in
    // id/progressBar when the progress bar is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
