/*
 * Shows which pipelines the dashboard filter uses as a slim row, naming a single pipeline or
 * giving a localized count for several. bind pulls the selected list from a
 * DashboardReportFilterStrategy and sets a click listener that opens the pipeline lookup. The
 * strategy must be set beforehand.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardReportFilterStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class DashboardPipelines extends DashBoardConfiguratorItem implements OverviewElement {

    private OverviewElementDataStrategy strategy;

    public DashboardPipelines(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind() {
        List<Pipeline> pipelineList = ((DashboardReportFilterStrategy)strategy).getPipelines();
        String value = "";
        // Example: one pipeline shows its item value, and four fill the number 4 into the
        // lng_dashboard_pipelines pattern. An empty list leaves the text blank.
        if (pipelineList.size() == 1)
            value = new PipelineItem(pipelineList.get(0)).getValue();
        if (pipelineList.size() > 1)
            value = String.format(GetLang.strById(R.string.lng_dashboard_pipelines), pipelineList.size());
        getFirstText().setText(value);
        getAvatarPhoto().setEntityPicture(R.drawable.icon_pipeline_gray, ContextCompat.getColor(getContext(), R.color.colorBlack900));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total pipeline count of the space, not the size of the selection, decides
                // whether the lookup opens. With only one pipeline in the space the tap does
                // nothing.
                DashboardPipelines.this.openLookupScreen(WindowManager.LookupScreenType.PIPELINES_SELECT_LOOKUP,
                        DashboardPipelines.this.strategy.getModel().getGm().getSpace().getPipelineList().length);
            }
        });
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public void loadStrategyData() {

    }

    @Override
    public  OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }
}
