/*
 * Binds voyager_arena_two_cards, a ConstraintLayout holding two VoyagerArenaUserCardView children
 * exposed as card1View and card2View. inflate creates the tree and passes its root to bind. bind
 * requires both cards, looked up in order, and throws a NullPointerException naming the first
 * absent id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerArenaUserCardView;
import com.talrivo.mobile.R;

public final class VoyagerArenaTwoCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both card fields share one view type, so which card is first is set only by its id in the
   * layout, not by its type.
   */
  @NonNull
  public final VoyagerArenaUserCardView card1View;

  @NonNull
  public final VoyagerArenaUserCardView card2View;

  private VoyagerArenaTwoCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoyagerArenaUserCardView card1View, @NonNull VoyagerArenaUserCardView card2View) {
    this.rootView = rootView;
    this.card1View = card1View;
    this.card2View = card2View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerArenaTwoCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false stops the inflater from attaching the root, so attaching is done separately and
   * the root can still be bound. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static VoyagerArenaTwoCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_arena_two_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerArenaTwoCardsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.card1View;
      VoyagerArenaUserCardView card1View = ViewBindings.findChildViewById(rootView, id);
      if (card1View == null) {
        break missingId;
      }

      id = R.id.card2View;
      VoyagerArenaUserCardView card2View = ViewBindings.findChildViewById(rootView, id);
      if (card2View == null) {
        break missingId;
      }

      // If card1View is present but card2View is not, id is R.id.card2View at the break and the
      // error names card2View.
      return new VoyagerArenaTwoCardsBinding((ConstraintLayout) rootView, card1View, card2View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
