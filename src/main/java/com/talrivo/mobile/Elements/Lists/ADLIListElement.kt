/*
 * List element for items linked to an activity, backed by ADLIDataStrategy. The add button opens
 * the attach-document lookup screen. onActivityResult_2 turns the returned selection into
 * ActivityLinkedItem entries, appends them to the strategy's items and runs the value strategy's
 * change handler, which reports the new count. refreshAfterAdd copies the strategy's items into
 * the displayed list, then runs the base refresh, then the after-save step.
 */
package com.talrivo.mobile.Elements.Lists

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Details.Overview.Header.DisplayableItems
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.LinkedEntityInfo

class ADLIListElement(context: Context, attrs: AttributeSet?) :
    ActivityLinkedItemListElement(context, attrs) {

    /**
     * Casts on each access and throws ClassCastException if dataStrategy is not an
     * ADLIDataStrategy.
     */
    private val myDataStrategy: DropDownStrategyBase
        get() = dataStrategy as ADLIDataStrategy

    override fun getButtonText(): String {
        return GetLang.strById(R.string.lng_linked_add_item)
    }

    override fun getScreen(): WindowManager.LookupScreenType {
        return WindowManager.LookupScreenType.ATTACH_DOCUMENT_LOOKUP_LACO
    }

    override fun isInReadOnlyForm(): Boolean {
        return !this.editableModeOn
    }

    override fun isLabelVisible(): Boolean {
        return true
    }

    /**
     * The button is enabled only while the list is null or empty and document upload is enabled
     * globally; for example, one linked item disables any further adds.
     */
    override fun isButtonEnabled(): Boolean {
        val currentItems = items
        return (currentItems == null || currentItems.size < 1) && Initializer.getInstance().globalModel.serviceContainer
            .documentManager.isDocumentUploadEnabled
    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, returnIntent: Intent?): Boolean {

        // Only result code 1 from an allowed request is processed, but the base handler runs in
        // every case.
        if (isRequestCodeAllowed(requestCode) && resultCode == 1) {
            var items: List<ActivityLinkedItem>? = null
            val serializableExtra =
                returnIntent?.getSerializableExtra("Selected_IDS")
            // A missing extra, or one of another type, leaves items null, so nothing is added.
            val disItems = serializableExtra as? DisplayableItems
            disItems?.ids?.let {
                items = it.map { sp ->
                    val entity =
                        Initializer.getInstance().entityRepository.findById(
                            sp.entityID,
                            sp.entityClass
                        )
                    ActivityLinkedItem(LinkedEntityInfo.getLinkedEntityInfo(null, entity as AbstractEntity))

                }
            }

            items?.let {
                (myDataStrategy.items as MutableList<CheckedItem<*>>).addAll(it)
                // This reaches ADLIDataFillStrategy, which reports the new item count through
                // onChange.
                myDataStrategy.valueStrategy.onElementValueChange()
            }
        }

        return super.onActivityResult_2(requestCode, resultCode, returnIntent)
    }

    override fun refreshAfterAdd() {
        // Strategy items are copied into the view before the base step, and the after-save step
        // runs last.
        runAfterRefresh()
        super.refreshAfterAdd()
        dataStrategy.valueStrategy.runAfterSave()
    }

    override fun getItemId(item: CheckedItem<*>): String {
        return item.id
    }

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        setItems(myDataStrategy.items)
    }

    override fun onItemClick(v: View, item: CheckedItem<*>?) {

    }
}
