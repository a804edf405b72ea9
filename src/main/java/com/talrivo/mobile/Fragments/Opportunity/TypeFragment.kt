/*
 * Base screen for a preview list backed by an in-memory array that subclasses fill, instead of a
 * query. onCreate calls extractParams, and the final loadData runs loadModelData then loadItems.
 * bindDataProvider then passes items, with placeholder sections sized to the array, to the grouped
 * provider. After onResult, a reload that leaves no items closes the host activity with result 1.
 * The toolbar shows only a back button, and the custom toolbar and index bar are hidden.
 */
package com.talrivo.mobile.Fragments.Opportunity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper

abstract class TypeFragment<D : PreviewModelBase, T : AbstractEntity> : PreviewFragment<D>()
{
    private var toolBarTitle: String = ""
    var items : Array<T>? = null
    var isReloading = false

    /**
     * The section count follows the item count, and null items count as 0.
     */
    override fun getSectionData(): Array<String> = (dataModel as PreviewModelBase).getFakeSections(items?.size ?: 0, false)

    override fun bindDataProvider()
    {
        groupedDataProvider?.setData(getItemData(), sectionData, sectionData)
    }

    override fun getItemData(): Array<DisplayableItem>? = items as Array<DisplayableItem>?

    protected open fun loadModelData()
    { }

    abstract fun loadItems( mode : PreviewDataModel.Mode, searchString : String?)

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper)
    {
        toolbarHelper.addBackButton()
    }

    override fun setupCustomToolBar()
    {
        customToolbar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractParams()
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(0, 0, 0, 0)
        recyclerView.isNestedScrollingEnabled = true
        sectionIndexer?.setPadding(0,0,0,0)
    }

    protected open fun extractParams()
    {
        // Uses the "title" launch parameter, with an empty string as the fallback.
        toolBarTitle = LookupScreenParams.extractValue("title", lifecycleActivity?.intent, "")
    }

    override fun getDefaultTitle(): String = toolBarTitle


    /**
     * A null array means nothing has been loaded yet, so the placeholder shows only for a loaded
     * array of length 0.
     */
    override fun getEmptyListVisibility(): Boolean = items != null && items!!.size == 0

    override fun getIsIndexBarVisible(): Boolean = false

    /**
     * Matches on the id's uuid and returns false while items is null.
     */
    override fun itemExistsInDB(lastId: String?): Boolean = items?.any { it.id.uuid == lastId }?: false

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Marks the next loadData as a reload so it can check whether any items remain.
        isReloading = true
        return super.onResult(requestCode, resultCode, data)
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        (dataModel as PreviewModelBase).let {
            // The safe cast passes null when entityClass is not a Class of an entity.
            it.setCurEntity(params.entityClass as? Class<AbstractEntity>)
            it.entityId = params.entityID
        }
    }

    override final fun loadData(mode : PreviewDataModel.Mode, searchString : String?)
    {
        // Model data is loaded before items so that loadItems can read freshly loaded data, as the
        // opportunity subclass does through its strategy.
        loadModelData()
        loadItems( mode, searchString )
        if( isReloading )
        {
            val tmp = items
            // Example: a reload after onResult that yields 0 items, or null, finishes the activity
            // with result 1 and its launch intent.
            if( tmp == null || tmp.isEmpty() )
                baseLayoutActivity.finishWithResult(1, lifecycleActivity?.intent)
        }

        // Cleared on every load, so only the first load after onResult gets the empty check.
        isReloading = false
    }

    override fun enabledActivityLocking(): Boolean = false
}
