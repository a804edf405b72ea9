/*
 * Loads document templates for the current entity a page at a time into one growing list, and
 * sends the chosen ones to the document manager to be filled for that entity. clear resets the
 * page token and the list so a new search starts afresh.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.FeedLinkedEntity
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Adapters.Items.CheckedItem

class DocTemplatesLookupModel(context: Context) : LookupModelBase(context) {

    private var nextToken = Pair("", false)
    private val entities = mutableListOf<DocTemplateEntity>()

    val isInfinite: Boolean get() = nextToken.second

    /**
     * Requests up to 50 templates after the stored token and appends them, so the returned list
     * holds every page loaded since the last clear.
     */
    override fun getItemsFromLib(): List<DisplayableItem> = serviceContainer.documentManager.findDocumentTemplates((getEntityData() as FeedLinkedEntity), actualSearchString, nextToken.first, 50).let {
        nextToken = Pair(it.nextToken, it.hasNext)
        entities.addAll(it.items.map { DocTemplateEntity(it) })
        entities
    }

    override fun save() = Unit

    override fun cancel() = Unit

    fun clear() {
        nextToken = Pair("", false)
        entities.clear()
    }

    @Throws(RemoteLoadException::class)
    fun processTemplatesAsync(attachAsPdf: Boolean) = serviceContainer.documentManager.fillDocumentTemplatesForEntity((getEntityData() as FeedLinkedEntity),
        chosenItemsMap.values.map { item: CheckedItem<*> -> (item.entity as DocTemplateEntity).docTemplate }.toMutableList(), attachAsPdf)

}
