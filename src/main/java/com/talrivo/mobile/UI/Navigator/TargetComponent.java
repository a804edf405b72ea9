/*
 * Shows a goal-progress ring built from stacked image layers (shadow, ring, glow, background and
 * an animated mask) plus texts for the target type, its value and the goal percent. Callers set
 * the color and data with setTargetTypeColor, setTargetData and setTargetGoalPercent, then call
 * animateDrawables. That call counts the texts up from zero over 600 ms and, 300 ms later, starts
 * a freshly created mask on its sweep. The goal percent is turned into degrees for the mask, with
 * 100 percent and above giving a full 360, and centerBackgrounds resizes the layers to the mask's
 * height.
 */
package com.talrivo.mobile.UI.Navigator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FileUtils;
import com.talrivo.mobile.Utils.FormatterUtils;

import me.grantland.widget.AutofitTextView;

/**
 * Custom component to display animated target information
 */
public class TargetComponent extends FrameLayout {

    private ImageView target_outer_line, target_blur, target_background, target_value, target_shadow, target_mask;
    private AutofitTextView target_goal_percent_text, targetValueText, targetTypeText;

    private int targetColor;
    private TargetRingDrawable targetRingDrawable;
    private TargetBlurDrawable targetBlurDrawable;
    private ValueAnimator animator = null;
    private String currencySymbol;
    /**
     * Null when the last percent given was infinite or NaN; animateDrawables then shows a fixed
     * text and the mask gets 0 degrees.
     */
    private Double goalPercent;
    private double targetValue;
    private TargetAnimationMask targetAnimatedDrawable;

    public TargetComponent(Context context) {
        super(context);
        init();
    }

    public TargetComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TargetComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.target_component, this);

        targetTypeText = root.findViewById(R.id.target_type_text);
        targetValueText = root.findViewById(R.id.target_value_text);

        //Goal percent of target stage
        target_goal_percent_text = root.findViewById(R.id.target_goal_percent_text);
        target_mask = root.findViewById(R.id.target_mask);
        target_background = root.findViewById(R.id.target_background);
        target_value = root.findViewById(R.id.target_value);
        target_outer_line = root.findViewById(R.id.target_outer_line);
        target_blur = root.findViewById(R.id.target_blur);
        target_shadow = root.findViewById(R.id.target_shadow);

        // Each layer is cleared before its drawable is set; the mask stays empty until
        // createTargetAnimationInstance runs.
        target_shadow.setImageDrawable(null);
        target_mask.setImageDrawable(null);
        target_outer_line.setImageDrawable(null);
        target_blur.setImageDrawable(null);
        target_background.setImageDrawable(null);
        target_value.setImageDrawable(null);

        target_shadow.setImageDrawable(new TargetShadowDrawable(getContext()));
        targetRingDrawable = new TargetRingDrawable(getContext());
        target_outer_line.setImageDrawable(targetRingDrawable);
        target_outer_line.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        targetBlurDrawable = new TargetBlurDrawable(getContext());
        target_blur.setImageDrawable(targetBlurDrawable);
        // The glow stays hidden until setTargetTypeColor is called with calculated true.
        target_blur.setVisibility(INVISIBLE);
        target_background.setImageDrawable(FileUtils.getNavigatorTarget());
        target_value.setImageDrawable(FileUtils.getNavigatorTargetValueBackground());

    }

    public void setTargetTypeColor(int color, boolean calculated) {
        this.targetColor = color;
        // The glow and the ring share the color, while the shadow keeps its own.
        targetBlurDrawable.setColor(targetColor);
        targetRingDrawable.setColor(targetColor);
        target_blur.setVisibility(calculated ? VISIBLE : INVISIBLE);
    }

    /**
     * These data update text which represents value of Target and goal percent
     * @param typeText type of target
     * @param value ammount of target
     * @param currencySymbol currency symbol shown with the value
     **/
    public void setTargetData(String typeText, Double value, String currencySymbol) {
        // Unboxing means value must not be null; the value text itself is written only while
        // animateDrawables runs.
        targetValue = value;
        targetTypeText.setText(typeText);
        this.currencySymbol = currencySymbol;
    }

    public void setTargetGoalPercent(Double targetGoalPercent) {
        // targetGoalPercent must not be null, as it is dereferenced here.
        if(targetGoalPercent.isInfinite() || targetGoalPercent.isNaN()){
            goalPercent = null;
        } else {
            goalPercent = targetGoalPercent;
        }
    }

    public void animateDrawables() {

        // Cancelling the previous run and removing its listeners stops it from writing into the
        // texts alongside the new one.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        if (goalPercent != null){
            target_goal_percent_text.setText("");
        } else {
            target_goal_percent_text.setText(getResources().getString(R.string.lng_dashboard_top_oppty_na));
        }

        // The animator's own value is unused; it only supplies an interpolated fraction from 0 to
        // 1 over 600 ms.
        animator = ValueAnimator.ofInt(0);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator(1));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both texts scale with the fraction. With goalPercent 80 and fraction 0.5 the
                // percent text shows 40%, and the value text shows half of targetValue with the
                // currency symbol.
                double value = animation.getAnimatedFraction();
                if (goalPercent != null) {
                    double goalValueProgress = goalPercent * value;
                    target_goal_percent_text.setText(FormatterUtils.getLocalizedDoubleToInt(goalValueProgress) + "%");
                }
                double targetValueProgress = targetValue * value;
                targetValueText.setText(FormatterUtils.getLocalizedCurrencyValueString(targetValueProgress, currencySymbol));
            }
        });
        animator.start();
        createTargetAnimationInstance();
        //Start the mask animation after a short delay
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the field when it fires, so it shows whichever mask drawable
                // is current at that moment.
                targetAnimatedDrawable.show(convertPercentToDegree());
            }
        }, 300);

    }

    /**
     * Maps the percent to a mask angle: 25 gives 90, null gives 0, and 100 or more is capped at
     * 360.
     */
    private float convertPercentToDegree() {
        if (goalPercent != null && goalPercent >= 100) {
            return 360f;
        }
        return (float) ((360.0 * (goalPercent == null ? 0 : goalPercent / 100)));

    }

    /**
     * Creates a new target mask drawable for the animation.
     */
    private void createTargetAnimationInstance() {
        // A new drawable for each run means the mask animates from a fresh instance rather than
        // from where the last run stopped.
        targetAnimatedDrawable = new TargetAnimationMask(getContext());
        target_mask.setImageDrawable(targetAnimatedDrawable);
        target_mask.setTag(true);
        target_mask.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        target_mask.setDrawingCacheEnabled(false);
    }

    /**
     * Resizes the view layers to the height of the mask.
     */
    public void centerBackgrounds() {
        // The size comes from the mask's current height, so the layers match it only after the
        // mask has been laid out.
        target_mask.measure(0, 0);
        int layoutSize = target_mask.getHeight();
        target_background.getLayoutParams().height = layoutSize;
        target_background.getLayoutParams().width = layoutSize;
        target_value.getLayoutParams().width = layoutSize;
        target_value.getLayoutParams().height = layoutSize;
        target_goal_percent_text.getLayoutParams().width = layoutSize;
        // The outer line grows by twice the ring's stroke offset so the inset ring lines up with
        // the background. With a 30px offset and a layout size of 200px, the view becomes 260px
        // and the ring's square 200px. getStrokeOffset is 0 until the ring has drawn once.
        target_outer_line.getLayoutParams().width = layoutSize + targetRingDrawable.getStrokeOffset() * 2;
        target_outer_line.getLayoutParams().height = layoutSize + targetRingDrawable.getStrokeOffset() * 2;
    }
}
