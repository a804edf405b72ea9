/*
 * Maps a domain entity to the list-item wrapper that displays it, and returns null for a null
 * entity or a type with no wrapper. The single entry point checks the runtime type in a fixed
 * order and builds the matching item. For ORM entities, isLoaded() is called both before and after
 * the item is built.
 */
package com.talrivo.mobile.Utils

import android.util.Log
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.AccountType
import com.talrivo.libpipeliner.entity.Application
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.ContactAccountRelation
import com.talrivo.libpipeliner.entity.ContactType
import com.talrivo.libpipeliner.entity.CustomEntity
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation
import com.talrivo.libpipeliner.entity.LeadType
import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.entity.Pipeline
import com.talrivo.libpipeliner.entity.Product
import com.talrivo.libpipeliner.entity.Project
import com.talrivo.libpipeliner.entity.Quote
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.entity.Tag
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.bases.ActivityType
import com.talrivo.libpipeliner.entity.bases.FeedComment
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.AccountItem
import com.talrivo.mobile.Adapters.Items.ActivityItem
import com.talrivo.mobile.Adapters.Items.ApplicationItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.Adapters.Items.CommentItem
import com.talrivo.mobile.Adapters.Items.ContactItem
import com.talrivo.mobile.Adapters.Items.CustomEntityItem
import com.talrivo.mobile.Adapters.Items.DocumentItem
import com.talrivo.mobile.Adapters.Items.EntityTypeItem
import com.talrivo.mobile.Adapters.Items.LacoTagItem
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem
import com.talrivo.mobile.Adapters.Items.MemoItem
import com.talrivo.mobile.Adapters.Items.OpptyItem
import com.talrivo.mobile.Adapters.Items.PipelineItem
import com.talrivo.mobile.Adapters.Items.ProjectItem
import com.talrivo.mobile.Adapters.Items.QuoteItem
import com.talrivo.mobile.Adapters.Items.SalesUnitItem
import com.talrivo.mobile.DataModels.Lookups.DocTemplateEntity
import com.talrivo.mobile.DataModels.Lookups.DocTemplateItem

private const val TAG = "WrapperUtility"

object WrapperUtility {
    @JvmStatic
    fun createItemWrapperInstance(entity: DisplayableItem?): CheckedItem<*>? {
        // A null input returns before any type check, so callers get null both for null and for
        // unknown types.
        if (entity == null) return null
        // For ORM-backed entities, isLoaded() is called before the wrapper is built, and its
        // return value is not used.
        if (entity is AbstractEntity) entity.isLoaded()

        // Branches are tested from top to bottom and the first match wins, so an entity that also
        // matches an earlier branch gets that branch's item. Several source types share one item
        // class: both Contact and LeadOpptyContactRelation produce a ContactItem, and the four
        // type entities produce an EntityTypeItem.
        return when (entity) {
            is Tag -> LacoTagItem(entity)
            is Account -> AccountItem(entity)
            is LeadOpptyAccountRelation -> AccountItem(entity)
            is ContactAccountRelation -> AccountItem(entity)
            is Contact -> ContactItem(entity)
            is LeadOpptyContactRelation -> ContactItem(entity)
            is Memo -> MemoItem(entity)
            is Client -> ClientItem(entity)
            is Application -> ApplicationItem(entity)
            is LeadOpportunityBase -> OpptyItem(entity)
            is DocTemplateEntity -> DocTemplateItem(entity)
            is SalesUnit -> SalesUnitItem(entity)
            is ActivityType -> EntityTypeItem(entity)
            is AccountType -> EntityTypeItem(entity)
            is ContactType -> EntityTypeItem(entity)
            is LeadType -> EntityTypeItem(entity)
            is Activity -> ActivityItem(entity)
            is FeedComment -> CommentItem(entity)
            is Pipeline -> PipelineItem(entity)
            is Product -> LookupFieldEntityItem(entity)
            is CloudObject -> DocumentItem(entity)
            is Project -> ProjectItem(entity)
            is Quote -> QuoteItem(entity)
            is CustomEntity -> CustomEntityItem(entity)
            else -> {
                // Types not listed above are logged by their simple class name and yield null
                // instead of throwing.
                Log.e(TAG, "unknown entity type: " + entity.javaClass.simpleName)
                null
            }
        }.also {
            // The also block runs after the item is built and passes the result through unchanged,
            // repeating the isLoaded() call on ORM entities.
            if (entity is AbstractEntity) entity.isLoaded()
        }
    }
}
