/*
 * Wraps the ranking section layout, whose root is a SectionRanking view and which exposes no child
 * fields. Inflation goes through bind, which rejects a null root and casts the rest.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.SectionRanking;
import com.talrivo.mobile.R;

public final class PreviewListSectionRankingBinding implements ViewBinding {
  @NonNull
  private final SectionRanking rootView;

  private PreviewListSectionRankingBinding(@NonNull SectionRanking rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SectionRanking getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListSectionRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListSectionRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root. When a parent
    // is given, it only provides layout params.
    View root = inflater.inflate(R.layout.preview_list_section_ranking, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListSectionRankingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than SectionRanking fails this cast.
    return new PreviewListSectionRankingBinding((SectionRanking) rootView);
  }
}
