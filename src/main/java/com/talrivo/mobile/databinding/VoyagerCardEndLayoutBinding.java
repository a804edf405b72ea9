/*
 * Wraps the root of voyager_card_end_layout, a CardBackgroundView with no bound children, so bind
 * only checks and casts the root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Fragments.Voyager.View.CardBackgroundView;
import com.talrivo.mobile.R;

public final class VoyagerCardEndLayoutBinding implements ViewBinding {
  @NonNull
  private final CardBackgroundView rootView;

  private VoyagerCardEndLayoutBinding(@NonNull CardBackgroundView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardBackgroundView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerCardEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before bind checks its type.
   */
  @NonNull
  public static VoyagerCardEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_card_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws a NullPointerException with the message "rootView", and a root of another
   * type throws ClassCastException. There are no child ids to look up, so no resource name is ever
   * resolved.
   */
  @NonNull
  public static VoyagerCardEndLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VoyagerCardEndLayoutBinding((CardBackgroundView) rootView);
  }
}
