/*
 * Shows the in-app notification feed as a list driven by InAppModel, with loading, empty-state and
 * error handling inherited from PreviewFragment. loadData asks the model for notifications and
 * stores any RemoteLoadException in the model, which errorToString later turns into text. Marking
 * everything as read takes two steps: the toolbar tap only clears markAllAsRead and rebuilds the
 * menu, and onPrepareOptionsMenu then starts the request and turns the flag back on when the
 * callback runs. A tap on an item marks it read and then opens a grouped lookup screen, an entity
 * loaded asynchronously, a document download, an entity detail screen or the sync dialog.
 */
package com.talrivo.mobile.Fragments.InAppNotifications

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.remote.RemoteCloudObject
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.InAppRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem
import com.talrivo.mobile.Adapters.Items.DocumentItem
import com.talrivo.mobile.Adapters.Items.RemoteDocumentItem
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.FeedFragmentInterface
import com.talrivo.mobile.Adapters.ViewHolders.InAppViewHolder
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.ApplicationNotifications.InAppNotificationBinding
import com.talrivo.mobile.DataModels.Preview.DisplayableNotificationItem
import com.talrivo.mobile.DataModels.Preview.InAppModel
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedHelper
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment
import com.talrivo.mobile.Fragments.Documents.DocumentHandler
import com.talrivo.mobile.Fragments.Documents.DownloadHandler
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.localization.getDrawableCompat

import java.net.HttpURLConnection

import kotlin.coroutines.CoroutineContext
import kotlin.collections.mutableMapOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class InAppFragment : PreviewFragment<InAppModel>(), FeedFragmentInterface, CoroutineScope {
    /**
     * Parent of every coroutine started in this scope on the main dispatcher; onDestroy cancels it
     * so they stop with the fragment.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun getIsIndexBarVisible() = false
    override fun getModelClass(): Class<InAppModel> = InAppModel::class.java

    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter = InAppRecyclerViewAdapter()
    override fun getSnackbarBottomPadding(): Int = 0

    /**
     * True while no mark-all request is running; the toolbar tap sets it to false and the
     * markAllAsRead callback sets it back to true.
     */
    private var markAllAsRead = true
    /**
     * Reset to true at the start of each loadData call and set to false when that call catches a
     * RemoteLoadException.
     */
    private var remoteServiceOnline = true

    override fun getEmptyListDrawable(): Drawable? =
        context?.let {
            it.getDrawableCompat(R.drawable.icon_thumbsup_emptyscreen_placeholder)
        }

    override fun getEmptyListText(): String = GetLang.strById(R.string.lng_inapp_notif_all_isdone)

    override fun getViewBindingByType() = -1

    protected fun updateEmptyScreen(remoteServiceOnline: Boolean) {
        emptyListImage.setImageDrawable(getEmptyListDrawable())
        emptyListText.text = getEmptyListText()
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.Notifications, AnalyticsProperties.ScreenType.InApp)
    }

    override fun setupView(view: View) {
        // Fills the empty-state image and text before the base setup runs.
        updateEmptyScreen(remoteServiceOnline)
        super.setupView(view)
    }

    override fun setHasNoMoreData() {
        groupedDataProvider?.setNoMoreData(dataModel.getHasNoMoreData())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(0, 0, 0, 0)
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContextNn(), R.color.colorBlack100))
        recyclerView.isNestedScrollingEnabled = true
        // Matches getIsIndexBarVisible returning false, so the list has no section index.
        setSectionIndexerEnabled(false)
        setupCustomToolBar()
    }

    override fun setupCustomToolBar() {
        customToolbar.visibility = View.GONE
    }

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_navigator_notifications_title)

    /**
     * For example, a RemoteLoadException with status 503 gives the connection message, while any
     * other status or exception type gives the unknown-error message.
     */
    override fun errorToString(e: Exception): String =
        if (e is RemoteLoadException && e.httpStatusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            GetLang.strById(R.string.lng_inapp_error_internet_connection)
        } else {
            GetLang.strById(R.string.lng_inapp_error_unknown_error)
        }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addIconButton(
            R.drawable.icon_mark_all_as_read,
            GetLang.strById(R.string.lng_menu_view_inapp_all_read)
        ) {
            // Only disables the item and rebuilds the menu; the request itself starts in
            // onPrepareOptionsMenu.
            markAllAsRead = false
            ActivityCompat.invalidateOptionsMenu(lifecycleActivity)
        }
        toolbarHelper.addSettingsButton {
            WindowManager.showSettings(
                getActivityNn(),
                WindowManager.ScreenType.IN_APP_SETTINGS_FRAGMENT,
                1012, ScreenParams(WindowManager.ScreenType.IN_APP_SETTINGS_FRAGMENT)
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The "mark all as read" menu item is identified by its icon resource id
        menu.findItem(R.drawable.icon_mark_all_as_read)?.apply {
            // A disabled item blocks a second tap while the request is pending, and the disabled
            // state is what triggers the request below.
            isEnabled = markAllAsRead

            if (!isEnabled) {
                Initializer.getInstance().globalModel.inAppManager?.markAllAsRead(this@InAppFragment) {
                    // The callback can arrive after the view is gone or the activity is exiting,
                    // and then all UI work is skipped.
                    if (view != null && !isActivityExited) {
                        if (it) {
                            // Every item in the data provider must be a
                            // DisplayableNotificationItem, because the cast throws otherwise.
                            for (i in adapter.dataProvider.items) {
                                val notification: DisplayableNotificationItem = i as DisplayableNotificationItem
                                notification.item.wasRead = true
                            }
                            adapter.notifyDataSetChanged()
                        }

                        // Runs whether or not the request succeeded, so the button becomes usable
                        // again.
                        markAllAsRead = true
                        ActivityCompat.invalidateOptionsMenu(lifecycleActivity)
                    }
                }
            }
        }
    }

    override fun onLongItemClick(holder: BaseViewHolder<*>) = false

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun doAsyncLoading(): Boolean {
        // Drops the id stored by saveOpenedId in onItemClick before the base loading starts.
        clearLastOpenedId()
        return super.doAsyncLoading()
    }

    override fun loadData(mode: PreviewDataModel.Mode, searchString: String?) {
        try {
            remoteServiceOnline = true
            dataModel.clearError()

            // Passes true for every mode except LOAD_MORE, which is the only mode that passes
            // false.
            dataModel.loadNotifications(mode != PreviewDataModel.Mode.LOAD_MORE)
        } catch (e: RemoteLoadException) {
            remoteServiceOnline = false
            // Clears the data and stores the error so the list shows the error text in place of
            // stale items.
            dataModel.clearData()
            dataModel.setError(e)
        }
    }

    override fun shouldReloadFromRefresh(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only result code 1 causes a reload, so Activity.RESULT_OK (-1) or any other code does
        // not.
        return resultCode == 1
    }

    override fun onItemClick(holderP: BaseViewHolder<*>) {
        saveOpenedId(holderP)

        val holder = holderP as InAppViewHolder
        val item = getItemData(holder) as DisplayableNotificationItem
        val binding = holder.binding as InAppNotificationBinding

        // The item is marked read and its row refreshed before any navigation, so the row looks
        // read even when nothing opens.
        Initializer.getInstance().globalModel.inAppManager?.markAsRead(this, item)
        holder.updateReadStatus()

        // Grouped notifications open a lookup screen that receives the notification's item under
        // NOTIFICATION_ITEM_ATTR.
        if (item.isGrouped) {
            WindowManager.showLookupScreen(
                getContextNn(),
                WindowManager.LookupScreenType.IN_APP_ENTITIES_FRAGMENT,
                LookupScreenParams(
                    WindowManager.LookupScreenType.IN_APP_ENTITIES_FRAGMENT,
                    keyValueMap = mutableMapOf(InAppEntitiesFragment.NOTIFICATION_ITEM_ATTR to item.item)
                )
            )
        } else if (!(binding.getWrappedEntityAsync(this){ entity ->
                if (entity != null) {
                    WindowHelper.openEntityDetail(getContextNn(), entity, null)
                }
            })) {
            // Reached only when getWrappedEntityAsync returns false. The entity is then read
            // synchronously and checked in order: cloud documents are downloaded and opened, other
            // AbstractEntity values open a detail screen, and anything else, including null, shows
            // the sync dialog.
            val entity = binding.getWrappedEntity()
            if (entity is CloudObject || entity is RemoteCloudObject) {
                // True selects a DocumentItem for a CloudObject, and false selects a
                // RemoteDocumentItem for a RemoteCloudObject.
                val sync = entity is CloudObject
                val anyDocumentItem: AnyDocumentItem =
                    if (sync) DocumentItem(entity as CloudObject) else RemoteDocumentItem(entity as RemoteCloudObject)
                DocumentHandler(lifecycleActivity as BaseActivity, null, false)
                    .downloadDocumentAndPerformAction(anyDocumentItem, DownloadHandler.Action.OpenFile)
            } else if (entity is AbstractEntity) {
                WindowHelper.openEntityDetail(getContextNn(), entity, null)
            } else {
                showSyncDialog()
            }
        }
    }

    override fun showSyncDialog() {
        FeedHelper.showSyncDialog(lifecycleActivity as BaseActivity)
    }

    override fun showHideVoiceCommandsButton(isVisible: Boolean) {
        // Always passes false and ignores isVisible, so this screen never shows the voice commands
        // button.
        super.showHideVoiceCommandsButton(false)
    }

    companion object {
        @JvmStatic
        val TAG: String by lazy { InAppFragment::class.java.simpleName }
    }
}
