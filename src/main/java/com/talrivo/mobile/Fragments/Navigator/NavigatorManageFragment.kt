/*
 * Widget management screen for the navigator, bound to NavigatorPreviewModel, titled with the
 * navigator-manage string.
 */
package com.talrivo.mobile.Fragments.Navigator

import com.talrivo.mobile.Fragments.Dashboard.DashboardNavigatorBaseManageFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class NavigatorManageFragment : DashboardNavigatorBaseManageFragment<NavigatorPreviewModel, NavigatorManageItem>() {
    override fun getModelClass() = NavigatorPreviewModel::class.java
    override fun getDefaultTitle() = GetLang.strById(R.string.lng_navigator_manage)
}
