/*
 * Dashboard line chart screen that specialises LineChartFragment to DashboardPreviewModel, giving
 * the localized dashboard title as default and the model class for the base.
 */
package com.talrivo.mobile.Fragments.Dashboard

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class DashboardLineChartFragment : LineChartFragment<DashboardPreviewModel>() {
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_dashboard_title)
    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java
}
