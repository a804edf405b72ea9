/*
 * Main dashboard screen built on the navigator base. It gives the base its manage-screen type,
 * title, widget-edit text, analytics screen and model class, and it binds the dashboard filter
 * view to the shared preview model once the base view is set up.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.os.Bundle
import android.view.View

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.DashboardManageItem
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang

class DashboardFragmentV3: DashboardNavigatorBaseFragment<DashboardPreviewModel, DashboardManageItem>() {
    /**
     * Fixed analytics screen that getAnalyticsScreen returns for this fragment.
     */
    private val analyticsScreen: AnalyticsProperties.Screen = AnalyticsProperties.Screen.Dashboard

    override fun getManageFragmentScreen(): WindowManager.LookupScreenType {
        return WindowManager.LookupScreenType.DASHBOARD_MANAGE_FRAGMENT
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_menu_dashboard)
    }

    override fun getNavigateWidgetText(): Int {
        return R.string.lng_dashboard_edit_and_activate_widgets
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // Runs after the base setup, and both safe calls skip binding when the binding or its
        // filter view is null.
        binding?.dashboardFilter?.bind(dataModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only delegates to the base class.
        super.onCreate(savedInstanceState)
    }

    override fun getAnalyticsScreen() = analyticsScreen

    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java
}
