/*
 * Shows one sales step as a round badge for a filter row. After the base view is built, setStage
 * must be called: it stores the Step, styles the badge and attaches the click handler. A final
 * step shows a won picture. Any other step shows its order number, or "ERROR" when the Step is
 * null. The selected look comes from updateSelection, which is driven by press changes that the
 * isFocused override detects, and by setSelectableMode.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Elements.EntityPhoto;
import com.talrivo.mobile.R;

public class SalesStepFilterItem extends EntityPhoto {

  private Step curStage;
  private onButtonClickListener listener;
  private FrameLayout mainLayout;
  private boolean selectableMode = false;

  public SalesStepFilterItem(Context context) {
    super(context);
  }

  public SalesStepFilterItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SalesStepFilterItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SalesStepFilterItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The last pressed state seen by isFocused, so the selected look is only redrawn when the press
   * state actually changes.
   */
  private boolean pressedState = false;

  /**
   * Each call re-runs init, so the layout, text or picture, and click handler are rebuilt for the
   * new stage.
   */
  public void setStage(Step curStage) {
    this.curStage = curStage;
    init();
  }

  /**
   * Expects the base view to already contain main_frameLayout inside FrameLayout params; otherwise
   * the lookup or cast fails.
   */
  private void init() {
    mainLayout = (FrameLayout) findViewById(R.id.main_frameLayout);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
    int margin = (int) getResources().getDimension(R.dimen.circle_item_marging_left);
    layoutParams.setMargins(margin, margin, margin, margin);
    layoutParams.gravity = Gravity.CENTER;
    mainLayout.setLayoutParams(layoutParams);

    setCircleBorderWidth(1);

    if (isWon()) {
      setWonPicture(true);
    } else {
      // Order 3 gives the text "3.".
      String stageDig = curStage != null ? curStage.getOrder() + "." : "ERROR";

      setAvatarText(R.style.text_black900_14, stageDig);
      circleImageView.setImageDrawable(getResources().getDrawable(R.drawable.button_sales_step_white));
    }

    // Replaced on every init. The current listener is read at click time, so setListener may be
    // called before or after setStage.
    setOnClickListener(v -> {
      if (listener != null) {
        listener.onButtonClick(this);
      }
    });
  }

  /**
   * Turning the mode off clears the selected look; turning it on shows it only if the view is
   * already selected.
   */
  public void setSelectableMode(boolean selectableMode) {
    this.selectableMode = selectableMode;
    updateSelection(selectableMode && isSelected());
  }

  /**
   * Used as a hook to catch press changes whenever the framework asks for focus. Outside
   * selectable mode both press and release redraw. In selectable mode only a press does, so
   * letting go keeps the item highlighted.
   */
  @Override
  public boolean isFocused() {
    boolean newPressedState = isPressed();

    if (pressedState != newPressedState) {
      pressedState = newPressedState;

      if (!selectableMode || newPressedState) {
        updateSelection(newPressedState);
      }
    }

    return super.isFocused();
  }

  private void setWonPicture(boolean isSelected) {
    if (isSelected) {
      setEntityPicture(R.drawable.icon_wonstage_small_white);
    } else {
      setEntityPicture(R.drawable.icon_wonstage_small_gold);
    }
    circleImageView.setImageDrawable(getResources().getDrawable(R.drawable.button_sales_step_won));
    circleImageView.setVisibility(View.VISIBLE);
  }

  private boolean isWon() {
    return curStage != null && curStage.isFinalStep();
  }

  /**
   * Light text (colorBlack100) when selected, dark (colorBlack900) otherwise. For a final step the
   * won icon also switches between its white and gold versions.
   */
  public void updateSelection(boolean isSelected) {
    if (avatarChar != null) {
      @ColorInt int textColor = ContextCompat.getColor(getContext(), isSelected ? R.color.colorBlack100 : R.color.colorBlack900);
      avatarChar.setTextColor(textColor);
    }
    if (circleImageView != null) {
      circleImageView.setSelected(isSelected);
      if (isWon()) {
        setWonPicture(isSelected);
      }
    }
  }

  public Step getStage() {
    return curStage;
  }

  public interface onButtonClickListener {
    void onButtonClick(SalesStepFilterItem stage);
  }

  public void setListener(onButtonClickListener listener) {
    this.listener = listener;
  }
}
