/*
 * Loads dashboard health settings and the health data computed from them, and can save edited
 * settings back through the same loader. Both properties are lateinit, so loadModelData must run
 * before they or saveSettings are used.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import com.talrivo.libpipeliner.services.domain.report.data.DashBoardHealthData
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardHealthSettings
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel

class DashboardHealthStrategy(context: Context, model: DashboardPreviewModel) : OverviewElementStrategy<DashboardPreviewModel>(context, model) {
    lateinit var data: DashBoardHealthData
        private set
    lateinit var settings: DashboardHealthSettings
        private set

    override fun loadModelData() {
        super.loadModelData()
        model.reportManager.also {
            val filter = model.reportFilter
            // Settings are loaded first because the health data query takes them along with the
            // report filter.
            settings = it.dashboardSettingsLoader().load_DashboardHealthSettings()
            data = it.getHealthData(filter, settings)
        }
    }

    fun saveSettings() {
        model.reportManager.dashboardSettingsLoader().saveSetting(settings)
    }
}
