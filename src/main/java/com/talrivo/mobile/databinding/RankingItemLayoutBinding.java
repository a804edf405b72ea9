/*
 * Binds a ranking item: an image and a text view inside a LinearLayout root that is also exposed
 * as rankingLayout. inflate builds the tree and delegates to bind. bind looks up img_ranking, then
 * casts the root, then looks up ranking_text. It returns a binding only when both children exist;
 * otherwise it throws naming the one that is missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class RankingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRanking;

  /**
   * Same object as rootView; bind assigns the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout rankingLayout;

  @NonNull
  public final TextView rankingText;

  private RankingItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRanking,
      @NonNull LinearLayout rankingLayout, @NonNull TextView rankingText) {
    this.rootView = rootView;
    this.imgRanking = imgRanking;
    this.rankingLayout = rankingLayout;
    this.rankingText = rankingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the addView below attaches it, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingItemLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.img_ranking;
      ImageView imgRanking = ViewBindings.findChildViewById(rootView, id);
      if (imgRanking == null) {
        break missingId;
      }

      // This cast can throw ClassCastException but never breaks out of the block, so id still
      // holding R.id.img_ranking is harmless; the next line reassigns it before any further break.
      LinearLayout rankingLayout = (LinearLayout) rootView;

      id = R.id.ranking_text;
      TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      return new RankingItemLayoutBinding((LinearLayout) rootView, imgRanking, rankingLayout,
          rankingText);
    }
    // If img_ranking resolves but ranking_text does not, id is R.id.ranking_text and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
