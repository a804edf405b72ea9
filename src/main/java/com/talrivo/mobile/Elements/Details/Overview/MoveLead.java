/*
 * Shows a lead's process and step names in the shared info block of the qualify/move element, with
 * one primary button that hands the move action to the strategy. init runs after the base init,
 * finds and labels the views once, and keeps references to them. bind then fills those views from
 * the strategy and decides which parts show. Both bind and primaryButtonAction do nothing until
 * the strategy field is set, since each returns early while it is null.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.MoveLeadStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class MoveLead extends AbstractQualifyMove<MoveLeadStrategy> {
    private TextView processNameTextView;
    private TextView stepNameTextView;
    private TextView stepNameTitleTextView;
    private Button button;

    public MoveLead(Context context) {
        super(context);
    }

    public MoveLead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPrimaryButtonText() {
        return GetLang.strById(R.string.lng_move_lead_button_cell).toUpperCase();
    }

    @Override
    public void primaryButtonAction() {
        if (strategy == null) {
            return;
        }
        strategy.actionHandler(getContext());
    }

    @Override
    protected void init() {
        super.init();
        ViewGroup infoLayer = findViewById(R.id.adv_info_layout);
        infoLayer.setVisibility(View.VISIBLE);
        // This layout also holds the pipeline chart's scroll container, which the opportunity
        // variant uses; leads have no chart, so it is hidden here.
        View view = infoLayer.findViewById(R.id.horizontalScrollView);
        view.setVisibility(GONE);
        TextView processNameTitle = infoLayer.findViewById(R.id.pipeline_name_title);
        processNameTitle.setText(GetLang.strById(R.string.lng_lead_process));
        processNameTextView = infoLayer.findViewById(R.id.pipeline_name);
        stepNameTitleTextView = infoLayer.findViewById(R.id.sales_step_title);
        stepNameTitleTextView.setText(GetLang.strById(R.string.lng_lead_step));
        stepNameTextView = infoLayer.findViewById(R.id.sales_step_name);
        // Kept so bind can show or hide the primary button.
        button = findViewById(R.id.btn_primary_green);
    }

    @Override
    public void bind() {
        super.bind();
        if (strategy == null) {
            return;
        }
        processNameTextView.setText(strategy.getProcessName());
        stepNameTextView.setText(strategy.getStepName());
        // The button needs both flags true, while stage-less leads also lose the step title and
        // name. For example, visible with no stages hides the title, the name and the button, and
        // not visible with stages hides only the button.
        boolean enabled = strategy.isVisible();
        boolean hasStages = strategy.hasStages();
        stepNameTitleTextView.setVisibility(hasStages ? VISIBLE : GONE);
        stepNameTextView.setVisibility(hasStages ? VISIBLE : GONE);
        button.setVisibility((enabled && hasStages) ? VISIBLE : GONE);
    }
}
