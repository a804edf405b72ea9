/*
 * Trend overview line chart bound to NavigatorPreviewModel, titled with the trend-overview string.
 */
package com.talrivo.mobile.Fragments.Navigator

import com.talrivo.mobile.Fragments.Dashboard.LineChartFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class NavigatorLineChartFragment: LineChartFragment<NavigatorPreviewModel>() {
    override fun getModelClass() = NavigatorPreviewModel::class.java
    override fun getDefaultTitle() = GetLang.strById(R.string.lng_dashboard_section_trend_overview)
}
