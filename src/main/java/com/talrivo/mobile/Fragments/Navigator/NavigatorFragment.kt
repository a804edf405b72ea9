/*
 * Navigator home dashboard. It replaces toolbar search with a profile button that opens the
 * profile screen for the current screen and entity. The toolbar shows the active profile's name
 * and whether that profile is available. When the active profile is unavailable, the usual empty
 * layout is replaced by an access-error placeholder and hidden voyager. The filter bar is always
 * hidden, and the custom toolbar is shown.
 */
package com.talrivo.mobile.Fragments.Navigator

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Dashboard.DashboardNavigatorBaseFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import java.lang.ref.WeakReference

class NavigatorFragment : DashboardNavigatorBaseFragment<NavigatorPreviewModel, NavigatorManageItem>() {
    override fun getAnalyticsScreen() = AnalyticsProperties.Screen.Navigator
    override fun getModelClass() = NavigatorPreviewModel::class.java
    override fun getDefaultTitle() = GetLang.strById(R.string.lng_menu_home)
    override fun getManageFragmentScreen() = WindowManager.LookupScreenType.NAVIGATOR_MANAGE_FRAGMENT
    override fun getNavigateWidgetText() = R.string.lng_navigator_edit_and_activate_widgets

    override fun setupCustomToolBar() {
        super.setupCustomToolBar()

        binding?.let {
            it.customToolbarLayout.toolbar.customToolbar.setSearchButtonVisibility(false)
            // The toolbar listener holds only a weak reference. It does not keep the fragment
            // alive, and a click after the fragment is collected does nothing.
            val reference = WeakReference(this)
            it.customToolbarLayout.toolbar.customToolbar.setToolbarListener(
                    object : CustomToolbar.ToolbarListener {
                override fun onToolbarSearchTextChanged(toolbar: CustomToolbar?, search: CharSequence?) {}
                override fun onToolbarSearchModeChanged(toolbar: CustomToolbar, isSearchMode: Boolean) {}
                override fun onToolbarProfileClick(toolbar: CustomToolbar) {
                    reference.get()?.showProfiles()
                }
            })
        }
        // Runs even when binding is null. updateProfileName checks binding itself and skips the
        // toolbar in that case.
        updateProfileName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupEmptyLayout() {
        val dataModel : NavigatorPreviewModel? = dataModel
        // True only when a model exists and its active profile is flagged unavailable. A null
        // model or a null profile falls through to the default empty layout.
        val noAccess = dataModel != null && dataModel.activeProfile?.isUnavailable == true
        // Voyager is hidden exactly when access is denied.
        setIsVoyagerVisible(!noAccess, true)
        if (noAccess) {
            binding?.run {
                emptyListLayout.imageEmptyList.setImageResource(R.drawable.error_screen_placeholder)
                emptyListLayout.textEmptyList.setText(R.string.lng_field_security_empty_screen)
            }
        } else {
            super.setupEmptyLayout()
        }
    }

    fun showProfiles() {
        // clearProfiles is called on the model before the profile screen opens.
        dataModel.clearProfiles()
        WindowManager.showProfilesScreen(
                Utility.scanForContextActivity(context),
                WindowManager.ScreenType.PREVIEW_PROFILES,
                getFilterScreenParams())
    }

    /**
     * Packs the model's current screen, entity id and current entity, so the profile screen opens
     * in the same context.
     */
    private fun getFilterScreenParams(): ScreenParams {
        return ScreenParams(
                this.dataModel.screen,
                this.dataModel.entityId,
                dataModel.curEntity())
    }

    private fun updateProfileName() {
        // With no active profile, the toolbar keeps whatever it showed before.
        val profileItem = dataModel.activeProfile ?: return
        binding?.customToolbarLayout?.run {
            toolbar.customToolbar.setProfileState(profileItem.isUnavailable)
            // A profile with a null value shows the fixed text "Unknown profile".
            toolbar.customToolbar.setProfileName(profileItem.value ?: "Unknown profile")
        }
    }

    override fun setupView(view: View) {
        super.setupView(view)
        binding?.run {
            // The dashboard filter is hidden here, and the custom toolbar layout is made visible.
            dashboardFilter.isVisible = false
            customToolbarLayout.root.isVisible = true
        }
    }
}
