/*
 * Shows the app's navigation drawer as a main overlay fragment that slides in from the left and
 * has no toolbar. When a data model arrives, setDataModel copies the selected screen, visible menu
 * items, user info and listener into binding.navigationView, then refreshes the sync and in-app
 * buttons. A local broadcast receiver lives from onCreate to onDestroy and refreshes those same
 * two buttons when background sync, background error or in-app notification broadcasts arrive.
 * Choosing a menu item opens either a preview screen in the main activity or a standalone detail
 * screen.
 */
package com.talrivo.mobile.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talrivo.mobile.R
import com.talrivo.mobile.Activities.MainActivityProtocol
import com.talrivo.mobile.Activities.MainOverlayFragment
import com.talrivo.mobile.Core.InApp.InAppManager
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.ViewMapping
import com.talrivo.mobile.Core.ViewMappingKt
import com.talrivo.mobile.DataModels.NavigationDataModel
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.databinding.NavigationDrawerBinding

class NavigationDrawerFragment : BaseFragment<NavigationDataModel>(), MainOverlayFragment {
    override fun getOverlayAnimation(): MainOverlayFragment.Animation = MainOverlayFragment.Animation.LeftRight

    /**
     * Both this and getMainScrollView return the same first child of navigationView, so the
     * overlay treats that one child as both the scroll container and the scroll view.
     */
    override fun getMainScrollViewContainer(): View = binding.navigationView.getChildAt(0)

    override fun getMainScrollView(): View = binding.navigationView.getChildAt(0)

    private val mainActivity: MainActivityProtocol
        get() = lifecycleActivity as MainActivityProtocol

    /**
     * The non-null assertion throws while _binding is null, so this can only be read after
     * onCreateView has bound the layout.
     */
    protected val binding: NavigationDrawerBinding
        get() = (_binding as NavigationDrawerBinding?)!!

    override fun getModelClass(): Class<NavigationDataModel> = NavigationDataModel::class.java

    override fun isBusy(): Boolean = false
    override fun isChanged(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.navigation_drawer, container, false)
        _binding = NavigationDrawerBinding.bind(root)
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than when the view is created ties the receiver's lifetime to
        // the fragment, matched by the unregister call in onDestroy.
        registerSyncReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterSyncReceiver()
    }

    /**
     * The two background actions refresh only the sync button, and the in-app action refreshes
     * only the in-app button; any other action is ignored.
     */
    private val syncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "backgroundErrorChanged", "backgroundSyncStateChanged" -> refreshSyncButton()
                InAppManager.INAPP_NOTIFICATION_UPDATE -> refreshInAppButton()
            }
        }
    }

    private fun registerSyncReceiver() {
        val iff = IntentFilter()
        iff.addAction("backgroundErrorChanged")
        iff.addAction("backgroundSyncStateChanged")
        iff.addAction(InAppManager.INAPP_NOTIFICATION_UPDATE)
        LocalBroadcastManager.getInstance(getContextNn()).registerReceiver(syncReceiver, iff)
    }

    private fun unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(getContextNn()).unregisterReceiver(syncReceiver)
    }

    override fun hasToolbar(): Boolean = false

    private fun refreshInAppButton() {
        val model = dataModel
        binding.navigationView.setInAppInfo(model.inAppState)
    }

    private fun refreshSyncButton() {
        val model = dataModel
        binding.navigationView.setSyncInfo(model.syncState)
    }

    /**
     * Returns true only when the id maps to a preview screen; otherwise it tries a detail screen
     * and returns false whether or not one was found, and that value becomes the item-selected
     * listener's result.
     */
    private fun setNavigationItem(menuItemId: Int): Boolean {
        val screenType = ViewMapping.fromNavMenuIdToScreenId(menuItemId)
        if (screenType != null) {
            // The entity fitness data cache is cleared before the preview screen is shown.
            Initializer.getInstance().globalModel.serviceContainer.entityFitnessManager
                .clearDataCache()
            mainActivity.showPreviewScreen(screenType)
            return true
        }

        val detailScreen = ViewMappingKt.fromNavMenuIdToDetailScreenId(menuItemId)
        // When no detail screen maps to the id, the elvis branch logs an error and nothing is
        // opened.
        detailScreen?.show(getContextNn())
            ?: Log.e("NavigationDrawer", "no screen for menu id $menuItemId")
        return false
    }

    /**
     * The super call runs first, and the refresh calls at the end read the dataModel property
     * rather than this parameter.
     */
    override fun setDataModel(dataModel: NavigationDataModel) {
        super.setDataModel(dataModel)

        val binding = binding
        val userInfo = dataModel.userInfo

        val type = mainActivity.previewScreen
        if (type != null) {
            val resName = ViewMapping.fromScreenIdToNavMenuId(type)
            // A preview screen with no matching menu id selects element 0.
            binding.navigationView.setSelectedElement(resName ?: 0)
        }

        val visibleIds = dataModel.allowedMenuItems
        binding.navigationView.setVisibleElements(visibleIds)
        binding.navigationView.setUserInfo(userInfo)
        binding.navigationView.setNavigationItemSelectedListener { item ->
            this.setNavigationItem(
                item.itemId
            )
        }
        // Refreshing here shows the current in-app and sync state straight away instead of waiting
        // for the next broadcast.
        refreshInAppButton()
        refreshSyncButton()
    }
}
