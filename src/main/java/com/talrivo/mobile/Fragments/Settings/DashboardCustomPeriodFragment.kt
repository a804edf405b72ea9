/*
 * Ties the shared custom-period dashboard screen to DashboardPreviewModel by returning that class
 * as its model type.
 */
package com.talrivo.mobile.Fragments.Settings

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel

class DashboardCustomPeriodFragment : AbstractDashboardCustomPeriodFragment<DashboardPreviewModel>() {
    override fun getModelClass(): Class<DashboardPreviewModel> {
        return DashboardPreviewModel::class.java
    }
}
