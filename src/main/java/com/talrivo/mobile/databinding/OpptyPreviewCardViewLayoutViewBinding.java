/*
 * Wraps a layout whose root view is itself an OpportunityPreviewCardView and which exposes no
 * child views. Both inflate overloads end in bind, which only checks for null and casts. There is
 * no missing-view path because nothing is looked up.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PreviewCards.OpportunityPreviewCardView;

public final class OpptyPreviewCardViewLayoutViewBinding implements ViewBinding {
  @NonNull
  private final OpportunityPreviewCardView rootView;

  private OpptyPreviewCardViewLayoutViewBinding(@NonNull OpportunityPreviewCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OpportunityPreviewCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpptyPreviewCardViewLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpptyPreviewCardViewLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.oppty_preview_card_view_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpptyPreviewCardViewLayoutViewBinding bind(@NonNull View rootView) {
    // With no child lookups that would touch rootView, this check is what turns a null argument
    // into a NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not an OpportunityPreviewCardView.
    return new OpptyPreviewCardViewLayoutViewBinding((OpportunityPreviewCardView) rootView);
  }
}
