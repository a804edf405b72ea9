/*
 * Shows the entities attached to one in-app notification in a list. onViewCreated reads the
 * notification from the activity intent. The first loadData fetches its entities through the data
 * model. Later loads only re-check the fetched items against the entity manager. A remote load
 * failure clears remoteServiceOnline, and setupView uses that flag to choose the empty-screen
 * image and text.
 */
package com.talrivo.mobile.Fragments.InAppNotifications

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.notifications.NotificationItem
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.UniversalPreviewRecyclerAdapter
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.InAppModel
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class InAppEntitiesFragment : PreviewFragment<InAppModel>() {

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_navigator_notifications_title)

    /**
     * Filled in onViewCreated from the activity intent; while it is null, loadData with no items
     * loads nothing.
     */
    private var notificationItem: NotificationItem? = null

    /**
     * When empty, the next loadData fetches from notificationItem; otherwise that call re-checks
     * these items.
     */
    private var items: Array<DisplayableItem> = emptyArray()

    /**
     * Set back to true at the start of each loadData and set to false only when a
     * RemoteLoadException is caught.
     */
    private var remoteServiceOnline: Boolean = true

    /**
     * One blank label per item, e.g. three items give three empty strings; bindDataProvider passes
     * this array twice.
     */
    override fun getSectionData(): Array<String> = Array(items.size) { "" }

    protected fun updateEmptyScreen(remoteServiceOnline: Boolean) {
        emptyListImage.setImageDrawable(getEmptyListDrawable(remoteServiceOnline))
        emptyListText.text = getEmptyListText(remoteServiceOnline)
    }

    /**
     * Returns null when the fragment has no context.
     */
    protected fun getEmptyListDrawable(remoteServiceOnline: Boolean): Drawable? {
        context?.let {
            return it.getDrawableCompat(
                    when {
                        remoteServiceOnline -> R.drawable.icon_thumbsup_emptyscreen_placeholder
                        else -> R.drawable.icon_error_emptyscreen_placeholder
                    }
            )
        }

        return null
    }

    protected fun getEmptyListText(remoteServiceOnline: Boolean): String =
            GetLang.strById(
                    when {
                        remoteServiceOnline -> R.string.lng_inapp_notif_all_isdone
                        else -> R.string.lng_entry_network_error
                    }
            )

    /**
     * These parameterless overrides always return the network-error image and text.
     */
    override fun getEmptyListDrawable(): Drawable? = getEmptyListDrawable(false)

    override fun getEmptyListText() = getEmptyListText(false)

    override fun getSortBy(): Int = 0

    override fun setupView(view: View) {
        updateEmptyScreen(remoteServiceOnline)

        super.setupView(view)
    }

    override fun bindDataProvider() {
        // With no items, setData is not called at all.
        if (itemData.size == 0) {
            return;
        }

        groupedDataProvider?.setData(itemData, getSectionData(), getSectionData())
    }

    override fun loadData(mode: PreviewDataModel.Mode, searchString: String?) {
        try {
            remoteServiceOnline = true

            // validate existing items
            if (items.isNotEmpty()) {
                // Each item is looked up again by entity name and id, and items that are not found
                // are dropped, e.g. five items with two deleted become three. If all of them are
                // dropped, the next call fetches from notificationItem again.
                val entityManager = Initializer.getInstance().globalModel.entityManager
                val existingItems = items.mapNotNull {
                    entityManager.find((it as AbstractEntity).entityName, it.id) as? DisplayableItem
                }.toTypedArray()

                items = existingItems
            } else {
                notificationItem?.let {
                    items = dataModel.loadNotificationEntities(it) as Array<DisplayableItem>
                }
            }
        } catch (ex: RemoteLoadException) {
            // The items stay as they were; only the flag changes, and setupView reads it.
            remoteServiceOnline = false
        }
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton()
    }

    override fun createAdapter() = UniversalPreviewRecyclerAdapter(false)

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
    }

    override fun setupCustomToolBar() {
        customToolbar.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.setPadding(0, 0, 0, 0)
        recyclerView.isNestedScrollingEnabled = true

        sectionIndexer?.setPadding(0, 0, 0, 0)

        // A missing value or one of another type leaves notificationItem null.
        notificationItem = LookupScreenParams.extractValue(NOTIFICATION_ITEM_ATTR, lifecycleActivity?.intent, "") as? NotificationItem
    }

    override fun getEmptyListVisibility() = items == null || items.isEmpty()

    override fun getIsIndexBarVisible(): Boolean = false

    override fun getItemData(): Array<DisplayableItem> = items

    override fun getModelClass(): Class<InAppModel> = InAppModel::class.java

    companion object {
        @JvmStatic
        val NOTIFICATION_ITEM_ATTR = "NOTIFICATION_ITEM_ATTR"
    }

}
