/*
 * Shows an opportunity's pipeline and sales-step names above a scrollable pipeline chart. Taps on
 * the primary button and on the chart bars both open the strategy's sales-step chooser. init finds
 * the text views once; bind fills them, registers this view as the chart's click listener, and
 * attaches layout and touch listeners to the chart's scroll container. When the opportunity is
 * disabled, won or lost, bind makes the chart read-only and hides the button. Won or lost also
 * hides the chart.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.MoveStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PipelineChart.PipelineChart;
import com.talrivo.mobile.Utils.GetLang;

public class MoveOpportunity extends AbstractQualifyMove<MoveStrategy> implements PipelineChart.ChartClickListener {
    private LinearLayout advInfo;
    private TextView pipelineName;
    private TextView salesStepName;

    public MoveOpportunity(Context context) {
        super(context);
    }

    public MoveOpportunity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        advInfo = findViewById(R.id.adv_info_layout);
        advInfo.setVisibility(VISIBLE);

        pipelineName = findViewById(R.id.pipeline_name);
        salesStepName = findViewById(R.id.sales_step_name);
    }

    @Override
    protected String getPrimaryButtonText() {
        return GetLang.strById(R.string.lng_MoveOpportunity_Button_Cell).toUpperCase();
    }

    @Override
    public void primaryButtonAction() {
        // The button and the bar taps share move, so both pass through one null check on the
        // strategy.
        move();
    }

    private void move() {
        if (strategy == null) {
            return;
        }
        strategy.openSalesStepChooser();
    }

    @Override
    public int getElementVisibility() {
        if (strategy == null) {
            // Without a strategy this reports the view's current visibility; once a strategy is
            // set it is always VISIBLE.
            return getVisibility();
        }
        return VISIBLE;
    }

    @Override
    public void onBarsClicked() {
        move();
    }

    @Override
    public void onWonClicked() {
        // Called by the chart when its won area is tapped; opens the strategy's won form.
        strategy.openWonForm();
    }

    @Override
    public void bind() {
        if (strategy == null) {
            return;
        }
        // Copied into a final local so the anonymous listeners below capture the strategy as it is
        // at this bind.
        final MoveStrategy s = strategy;
        pipelineName.setText(s.getPipelineName());
        salesStepName.setText(s.getSalesStepName());

        final PipelineChart pipelineChart = findViewById(R.id.pipelineChart);
        pipelineChart.setChartClickListener(this);

        final HorizontalScrollView horizontalScrollView = findViewById(R.id.horizontalScrollView);
        horizontalScrollView.setVisibility(VISIBLE);

        horizontalScrollView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                View ignored,
                int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom
            ) {
                // If the width is unchanged, for example when only the height or position moved,
                // this returns early. compute therefore runs only when the visible width changes,
                // such as the first layout going from 0 to full width.
                if (oldRight - oldLeft == right - left) {
                    return;
                }
                pipelineChart.compute(horizontalScrollView, s);
            }
        });

        horizontalScrollView.setOnTouchListener(new OnTouchListener() {
            private PointF recentTouch;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // mostly vertical movement: keep the parent from intercepting the touch
                        if (recentTouch != null) {
                            // recentTouch changes only on ACTION_DOWN, so this compares the
                            // current press with the previous press point. The 1e-5 keeps the
                            // division defined when x is unchanged. For example, dy 30 and dx 10
                            // gives 3, which is above 2; dy 10 and dx 30 gives about 0.33, so
                            // interception is left alone.
                            final double dyByDx = Math.abs(recentTouch.y - event.getY()) / (Math.abs(recentTouch.x - event.getX()) + 1e-5);
                            if (dyByDx > 2) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        recentTouch = new PointF(event.getX(), event.getY());
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // On release or cancel, interception is allowed again so the next gesture
                        // starts with the parent able to scroll.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }
                // Returning false leaves every event to the scroll view's own handling; the
                // listener only adjusts the parent.
                return false;
            }
        });

        // Any one of not enabled, won or lost makes the element disabled.
        final boolean isDisabled = !s.isEnabled() || s.isWon() || s.isLost();
        pipelineChart.setReadOnly(isDisabled);
        btnPrimaryGreen.setVisibility(isDisabled ? GONE : VISIBLE);
        // Won or lost hides the container, overriding the VISIBLE set earlier in bind; an
        // opportunity that is only disabled keeps its chart visible but read-only.
        horizontalScrollView.setVisibility((s.isWon() || s.isLost())
            ? GONE
            : VISIBLE);
    }
}
