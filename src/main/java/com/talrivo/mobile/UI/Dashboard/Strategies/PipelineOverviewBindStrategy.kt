/*
 * Supplies the pipeline overview dashboard card with a localized title, a gray pipeline icon and
 * no description. It fills the PipelineOverview front view from the model's extended pipeline
 * list, and its settings side takes no changes.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModelJava
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.PipelineOverview
import com.talrivo.mobile.Utils.GetLang

class PipelineOverviewBindStrategy(
    context: Context,
    model: DashboardPreviewModel
) : DashboardFlipCardBindStrategy<PipelineOverview, DefaultWidgetSetting>(context, model) {

    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_section_pipeline_overview)
    override val description: CharSequence? = null
    override val cardIconRes: Int? = R.drawable.icon_pipeline_gray

    /**
     * Disposes the model first, then reads the list through getFrontData; the returned list is not
     * kept, and bindFrontView reads it from the model again.
     */
    override fun loadData() {
        model.dispose()
        getFrontData()
    }

    fun getFrontData(): List<DashboardPreviewModelJava.PipelineListItemExtended> = model.pipelineOverviewExList

    override fun bindFrontView(view: PipelineOverview) {
        view.pipelines = getFrontData()
    }

    /**
     * Left empty because the DefaultWidgetSetting back view has no choices to copy into the model.
     */
    override fun setSettingsChanges(view: DefaultWidgetSetting) { }

}
