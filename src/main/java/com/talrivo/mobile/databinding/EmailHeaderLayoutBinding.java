/*
 * Binds the email_header_layout, a LinearLayout root with from, to and cc TextViews under it, into
 * final fields. Both inflate methods end in bind. bind finds each TextView by id and throws a
 * NullPointerException naming the first missing one. The emailInfoLayout field is the root itself,
 * so it and getRoot return the same object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to android.widget.LinearLayout java class
 * */
public final class EmailHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailCcText;

  @NonNull
  public final TextView emailFromText;

  @NonNull
  public final LinearLayout emailInfoLayout;

  @NonNull
  public final TextView emailToText;

  private EmailHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emailCcText,
      @NonNull TextView emailFromText, @NonNull LinearLayout emailInfoLayout,
      @NonNull TextView emailToText) {
    this.rootView = rootView;
    this.emailCcText = emailCcText;
    this.emailFromText = emailFromText;
    this.emailInfoLayout = emailInfoLayout;
    this.emailToText = emailToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.email_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cc, from, to, and id always holds the one being searched. If from and to are
    // both absent, the message names email_from_text.
    missingId: {
      id = R.id.email_cc_text;
      TextView emailCcText = ViewBindings.findChildViewById(rootView, id);
      if (emailCcText == null) {
        break missingId;
      }

      id = R.id.email_from_text;
      TextView emailFromText = ViewBindings.findChildViewById(rootView, id);
      if (emailFromText == null) {
        break missingId;
      }

      // The root doubles as this field, so it is cast rather than looked up; this needs no null
      // check and leaves id unchanged.
      LinearLayout emailInfoLayout = (LinearLayout) rootView;

      id = R.id.email_to_text;
      TextView emailToText = ViewBindings.findChildViewById(rootView, id);
      if (emailToText == null) {
        break missingId;
      }

      return new EmailHeaderLayoutBinding((LinearLayout) rootView, emailCcText, emailFromText,
          emailInfoLayout, emailToText);
    }
    // Reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
