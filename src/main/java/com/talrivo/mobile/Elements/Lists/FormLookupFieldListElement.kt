/*
 * Form list element for multi-value lookup fields that shows LookupFieldListItem rows sorted by
 * the primary-item comparator. initStrategy sets the source id and class from the strategy's field
 * data before base initialization. The add button opens the multi-item lookup screen, passing the
 * field's API name and entity type under LOOKUP_FIELD_REQUEST, and only that request code is
 * accepted. After an add, the strategy reloads its data and the view takes its items. The base
 * refresh then runs, and the after-save step runs last.
 */
package com.talrivo.mobile.Elements.Lists

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.LookupFieldEntityStrategy
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase
import com.talrivo.mobile.Elements.Lists.ListItems.LookupFieldListItem
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.ComparatorUtility
import com.talrivo.mobile.Utils.EntityUtilsKt.isLacota
import java.util.Comparator

class FormLookupFieldListElement(context: Context, attrs: AttributeSet?) : EntityListElementBase(context, attrs) {

    /**
     * Cached so that getLabelText returns the last label given to setLabel, with null stored as an
     * empty string.
     */
    private var labelText: String = ""
    private var buttonText = ""

    /**
     * Stores the text for getButtonText and updates the visible button at once.
     */
    fun setButtonText(text: String) {
        buttonText = text
        addButton.text = text
    }

    override fun isLabelVisible(): Boolean = true
    override fun isButtonVisible(): Boolean = true
    override fun getLabelText(): String? = labelText
    override fun getButtonText(): String? = buttonText
    override fun getComparator(): Comparator<LookupFieldEntityItem>? =
        ComparatorUtility.getLookupFieldEntityWithPrimaryItemComparator()

    override fun getScreen(): WindowManager.LookupScreenType =
        WindowManager.LookupScreenType.LOOKUP_FIELD_MULTI_COMMON_ITEMS

    override fun getItemClass(): Class<LookupFieldListItem> = LookupFieldListItem::class.java
    override fun isRequestCodeAllowed(requestCode: Int): Boolean =
        requestCode == BaseActivity.LOOKUP_FIELD_REQUEST

    override fun initStrategy() {
        // Source id and class are set before the base initialization runs; with no entity data
        // they stay unchanged.
        dataStrategy.fieldData?.entityData?.let {
            setSourceID(it.id.uuid)
            setSourceClass(it.javaClass)
        }
        super.initStrategy()
    }

    override fun refreshAfterAdd() {
        dataStrategy.refreshData()
        runAfterRefresh()
        super.refreshAfterAdd()
        dataStrategy.valueStrategy.runAfterSave()
    }

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        // Only a DropDownStrategy exposes items; any other strategy leaves the displayed list as
        // it is.
        val items = (dataStrategy as? DropDownStrategy)?.items
        items?.let { setItems(it) }
    }

    override fun setLabel(label: String?) {
        labelText = label ?: ""
        super.setLabel(label)
    }

    override fun onItemClick(v: View, item: CheckedItem<*>?) {
        // An entity's detail opens only in read-only mode and only for entities that isLacota
        // accepts; in edit mode a click does nothing.
        if (isInReadOnlyForm()) {
            if (item?.entity != null && isLacota(item.entity as? AbstractEntity))
                WindowHelper.openEntityDetail(context, item.entity, listOf())
        }
    }

    override fun onAddButtonClick(v: View) {
        val entityType =
            ((dataStrategy as? LookupFieldEntityStrategy)?.entityType)
        val entityModel = getEntityModel()
        // Without an entity model or an entity type from a LookupFieldEntityStrategy, the click
        // does nothing.
        if (entityModel != null && entityType != null) {
            val lParams: ScreenParams = getLookupParams(entityModel.curEntity(), null)
            lParams.addKeyValue(
                "FIELD_API_NAME",
                (dataStrategy as? LookupFieldEntityStrategy)?.fieldData?.apiName ?: ""
            )
            lParams.addKeyValue("FIELD_ENTITY_TYPE", entityType)
            WindowManager.showLookupScreenWithCustomRequest(
                context,
                getScreen(),
                lParams,
                BaseActivity.LOOKUP_FIELD_REQUEST
            )
        }
    }

    override fun setIsPrimaryForItem(
        targetItem: CheckedItem<*>,
        obj: Any,
        itemBase: EntityItemBase
    ) {
        // The row is marked primary when both lookup entities share a UUID, and the target is
        // recorded as changed; otherwise the flag is cleared. Mismatched item types or a null
        // lookupItem leave the row untouched.
        if (obj is LookupFieldEntityItem && targetItem is LookupFieldEntityItem) {
            if (obj.lookupItem != null && targetItem.lookupItem != null) {
                if (obj.lookupItem?.id?.uuid == targetItem.lookupItem?.id?.uuid) {
                    itemBase.setIsPrimary(true)
                    addChangedItem(targetItem)
                } else {
                    itemBase.setIsPrimary(false)
                }
            }
        }
    }
}
