/*
 * Binds a row of five ToggleButtons under a LinearLayout root. bind resolves im_button_1 through
 * im_button_5 in that order and, once all five exist, exposes the root twice: through getRoot()
 * and as rankingButtons. A missing button aborts binding with a NullPointerException naming it,
 * and buttons after it are not looked up.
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

public final class RankingButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton imButton1;

  @NonNull
  public final ToggleButton imButton2;

  @NonNull
  public final ToggleButton imButton3;

  @NonNull
  public final ToggleButton imButton4;

  @NonNull
  public final ToggleButton imButton5;

  /**
   * Refers to the same object as rootView; bind assigns the cast root here, not a looked-up child.
   */
  @NonNull
  public final LinearLayout rankingButtons;

  private RankingButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton imButton1, @NonNull ToggleButton imButton2,
      @NonNull ToggleButton imButton3, @NonNull ToggleButton imButton4,
      @NonNull ToggleButton imButton5, @NonNull LinearLayout rankingButtons) {
    this.rootView = rootView;
    this.imButton1 = imButton1;
    this.imButton2 = imButton2;
    this.imButton3 = imButton3;
    this.imButton4 = imButton4;
    this.imButton5 = imButton5;
    this.rankingButtons = rankingButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance as the public rankingButtons field.
    return rootView;
  }

  @NonNull
  public static RankingButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the row, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingButtonsLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.im_button_1;
      ToggleButton imButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imButton1 == null) {
        break missingId;
      }

      id = R.id.im_button_2;
      ToggleButton imButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imButton2 == null) {
        break missingId;
      }

      id = R.id.im_button_3;
      ToggleButton imButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imButton3 == null) {
        break missingId;
      }

      id = R.id.im_button_4;
      ToggleButton imButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imButton4 == null) {
        break missingId;
      }

      id = R.id.im_button_5;
      ToggleButton imButton5 = ViewBindings.findChildViewById(rootView, id);
      if (imButton5 == null) {
        break missingId;
      }

      // Reuses the root itself, so no lookup or null check is needed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rankingButtons = (LinearLayout) rootView;

      return new RankingButtonsLayoutBinding((LinearLayout) rootView, imButton1, imButton2,
          imButton3, imButton4, imButton5, rankingButtons);
    }
    // Example: with im_button_1 to im_button_3 found and im_button_4 missing, id holds
    // R.id.im_button_4, im_button_5 is never searched, and the message names button 4's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
