/*
 * Binds the fragment_support_success layout: a button, a text view and an image view under a
 * RelativeLayout root. inflate creates the tree and hands it to bind. bind looks up the three
 * children by id and builds the object only when all are present; otherwise it throws, naming the
 * first missing one.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentSupportSuccessBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so the only instances come from bind, with all three views already checked for null.
   */
  private FragmentSupportSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView firstText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Attaching happens through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_support_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // The checks run in the order actionButton, first_text, imageView. If first_text and imageView
    // are both missing, the break at first_text leaves id at R.id.first_text, so only that one is
    // reported.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout.
      return new FragmentSupportSuccessBinding((RelativeLayout) rootView, actionButton, firstText,
          imageView);
    }
    // The failing id is turned back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
