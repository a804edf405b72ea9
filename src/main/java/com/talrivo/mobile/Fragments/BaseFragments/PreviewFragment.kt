/*
 * Builds the base preview list screen on top of ListFragment: it wires the toolbar's profile and
 * settings buttons, the bottom-menu voyager, a pending create shortcut and the empty-list
 * placeholder. Most members read from dataModel cast to PreviewModelBase. Before each async load
 * the model's screen is set, its sections decide the index bar and the empty list, and its sortBy
 * picks the view binding. The toolbar listener is set in setupCustomToolBar and cleared in
 * onDestroyView. init checks for the shortcut before the base init runs.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.FragmentUnderBottomMenu
import com.talrivo.mobile.Activities.MainActivityProtocol
import com.talrivo.mobile.Activities.Shortcuts.ShortcutsActivity
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.ProfileItem
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.BottomMenu.BottomMenuViewProtocol
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility

/**
 * Базовый фрагмент для всех экранов preview. Заголовок с кнопками, список.
 */
@Suppress("UNCHECKED_CAST")
abstract class PreviewFragment<D : PreviewModelBase> : ListFragment<D>(), FragmentUnderBottomMenu, BottomMenuViewProtocol {

    private val mainActivity: MainActivityProtocol?
        get() = lifecycleActivity as? MainActivityProtocol

    /*
     * FragmentUnderBottomMenu
     */
    override fun setIsVoyagerVisible(isVisible: Boolean, animated: Boolean) {
        // Only the primary fragment forwards this to the activity. If the fragment is not primary,
        // or the activity is not a MainActivityProtocol, nothing happens.
        mainActivity?.takeIf { isPrimaryFragment }?.setIsVoyagerVisible(isVisible, animated)
    }

    override fun getSnackbarBottomPadding(): Int {
        val d: Float = requireContext().resources.displayMetrics.density
        // Converts 48dp to pixels: density 2.0 gives 96 and density 1.5 gives 72.
        return Math.round(48 * d)
    }

    override fun getSoftKeyboardListenerLayoutId(): Int = R.id.fragmentContainer

    /*
     * ListFragment
     */
    override fun getMainScrollView(): View? = view?.findViewById(R.id.recyclerView)
    override fun getMainScrollViewContainer(): View? = view?.findViewById(R.id.recycler_container)

    override fun beforeAsyncLoading() {
        super.beforeAsyncLoading()
        val screenId: Int = baseLayoutActivity.screenID
        // May be null when the activity's screen ID has no matching screen. It is then not
        // assigned, so the model keeps its previous screen.
        val screen: WindowManager.Screen? = WindowManager.getScreenFromId(screenId)
        screen?.let { (dataModel as PreviewModelBase).screen = it }
        // Turns off any pull-to-refresh spinner that is still showing when a new load starts.
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        super.refresh(requestCode, resultCode, data)
        // Subclasses can override shouldReloadFromRefresh to skip the reload. The default reloads
        // after every returned result.
        if (shouldReloadFromRefresh(requestCode, resultCode, data)) {
            reload(true)
        }
    }

    protected open fun shouldReloadFromRefresh(requestCode: Int, resultCode: Int, data: Intent?): Boolean = true

    override fun reload(afterFirstInit: Boolean) {
        // Halts any fling in progress before the base class reloads the list contents.
        recyclerView?.stopScroll()
        super.reload(afterFirstInit)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_preview_lacot, container, false)
    }

    protected open fun curEntity(): Class<out DisplayableItem>? = dataModel?.curEntity()
    /*
     * CustomToolbar
     */
    override fun setupCustomToolBar() {
        Log.v("PreviewFragment", "setupCustomToolBar")
        super.setupCustomToolBar()
        customToolbar.setToolbarListener(this)
        // Needs dataModel to exist by the time the toolbar is set up; without it, only an error is
        // logged.
        updateProfileName()
    }

    private fun updateProfileName() {
        val p: PreviewModelBase? = dataModel
        if (p != null) {
            val activeProfile: ProfileItem? = p.activeProfile
            if (activeProfile != null) {
                // The profile state changes only when a profile exists. With no profile, the name
                // shows "Unknown profile" and the earlier state is kept.
                customToolbar.setProfileState(activeProfile.isUnavailable)
            }
            customToolbar.setProfileName(activeProfile?.value ?: "Unknown profile")
        } else {
            Log.e("Pipeliner fatal error", "No data model for previewFragment!")
        }
    }

    override fun onDestroyView() {
        // Removes the listener set in setupCustomToolBar before the view is torn down.
        customToolbar?.setToolbarListener(null)
        super.onDestroyView()
    }

    override fun onToolbarProfileClick(tb: CustomToolbar) {
        (dataModel as PreviewModelBase).clearProfiles()
        // The model's profiles are cleared before the profiles screen opens with the current
        // screen params.
        WindowManager.showProfilesScreen(requireActivity(),
            WindowManager.ScreenType.PREVIEW_PROFILES,
            screenParams)
    }

    /**
     * Rebuilt from the current model on every read, from its screen, entity id, current entity and
     * pipeline id. The profiles screen and the settings screen both use it.
     */
    private val screenParams: ScreenParams
        get() {val preview: PreviewDataModel = (dataModel as PreviewDataModel)
        val screen: WindowManager.Screen = preview.screen
        return ScreenParams(screen, preview.entityId, preview.curEntity())
            .apply { pipelineID = preview.pipelineId }
        }

    override fun getEmptyListText(): String? = null

    override fun loadDataFromModel(mode: PreviewDataModel.Mode) {
        (dataModel as PreviewModelBase).getData(mode)
    }

    override fun getIsIndexBarVisible(): Boolean {
        val p: PreviewModelBase = dataModel as PreviewModelBase
        // The index bar shows only with at least one section. getEmptyListVisibility below returns
        // the exact opposite, so null or empty sections mean an empty list and no index bar.
        return if (p.getSections() != null && p.getSections().size > 0) true else false
    }

    override fun getEmptyListVisibility(): Boolean {
        val p: PreviewModelBase = dataModel as PreviewModelBase
        return if (p.getSections() == null || p.getSections().size == 0) true else false
    }

    override fun getEmptyListDrawable(): Drawable? = null

    override fun getViewBindingByType(): Int = getViewBindingBySortType()

    /**
     * The sort value doubles as the view binding type, and is -1 when there is no data model.
     */
    private fun getViewBindingBySortType(): Int {
        return getSortBy()
    }

    protected open fun getSortBy(): Int
        {val p: PreviewModelBase? = dataModel
        return p?.sortBy ?: -1}

    override fun setEmptyListVisible(visible: Boolean) {
        // An unavailable active profile gets the security message and error image, and hides the
        // voyager. Every other case (no model, no profile, or an available profile) uses
        // getEmptyListText and getEmptyListDrawable, both null here, and shows the voyager.
        dataModel?.takeIf { dm -> (dm as PreviewModelBase).activeProfile != null }
            ?.takeIf { dm -> (dm as PreviewModelBase).activeProfile.isUnavailable }
            ?.let {
                emptyListText.setText(R.string.lng_field_security_empty_screen)
                emptyListImage.setImageResource(R.drawable.error_screen_placeholder)
                setIsVoyagerVisible(false, true)
            }
            ?: run {
                emptyListText.text = getEmptyListText()
                emptyListImage.setImageDrawable(getEmptyListDrawable())
                setIsVoyagerVisible(true, true)
            }
        super.setEmptyListVisible(visible)
        // Swipe-to-refresh stays enabled only while the empty list is visible.
        swipeRefreshLayout?.isEnabled = visible
    }

    override fun isAddNewButtonVisible(): Boolean = false

    override fun onAddNewEntityButton() {
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addSettingsButton {
            WindowManager.showSettings(requireActivity(),
                WindowManager.SettingsScreenType.PREVIEW_SETTINGS,
                BaseActivity.VIEW_SETTINGS_REQUEST,
                screenParams)
        }
    }

    override fun enabledSwipeToRefresh(): Boolean = true

    override fun getCurrentRequestCode(): Int = 0

    /*
     * Overrides
     */
    override fun isVoiceCommandsButtonVisible(): Boolean = true
    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter?  = null

    init {
        Logger.clsLog("preview fragment: ${this.javaClass.simpleName}")
    }

    override fun init() {
        // Runs before super.init, so a stored shortcut starts its activity before the base
        // initialisation.
        initShortcutClick()
        super.init()
    }

    private fun initShortcutClick() {
        val shortcutId: String? = Utility.getPipelinerSettingsSharedPrefs().getString("SHORTCUT_CREATE_GENERAL", "")

        if (!TextUtils.isEmpty(shortcutId)) {
            // The stored id chooses the target activity. It is passed in a Bundle under the same
            // key as the preference, and an empty default means no shortcut.
            val activityForShortcut: Class<*> = ShortcutsActivity.getActivityForShortcut(shortcutId!!)
            val shortcutIntent: Intent = Intent(lifecycleActivity, activityForShortcut)
            val bundle: Bundle = Bundle()
            bundle.putString("SHORTCUT_CREATE_GENERAL", shortcutId)
            shortcutIntent.putExtra("SHORTCUT_CREATE_GENERAL", bundle)
            startActivity(shortcutIntent)
        }
    }
}
