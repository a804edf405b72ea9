/*
 * Dashboard manage screen built on the shared navigator manage fragment, typed to
 * DashboardPreviewModel and DashboardManageItem, with the localized manage string as default title
 * and the model class it uses.
 */
package com.talrivo.mobile.Fragments.Dashboard

import com.talrivo.mobile.DataModels.Preview.DashboardManageItem
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class DashboardManageFragment :
    DashboardNavigatorBaseManageFragment<DashboardPreviewModel, DashboardManageItem>() {

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_dashboard_manage)

    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java
}
