/*
 * Ties the shared dashboard period screen to DashboardPreviewModel by returning that class as its
 * model type.
 */
package com.talrivo.mobile.Fragments.Settings

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel

class DashboardPeriodFragment : AbstractDashboardPeriodFragment<DashboardPreviewModel>() {
    override fun getModelClass(): Class<DashboardPreviewModel> {
        return DashboardPreviewModel::class.java
    }
}
