/*
 * Builds an overview card that lists accounts, with a fixed header text and icon and no editing.
 * Rows come from loadItems, which reads them from the card-view strategy. Each row is filled by an
 * item view creator, which can be replaced through setItemViewCreator. The default creator writes
 * the entity name, the job position, a primary marker and the avatar into the row.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.AccountItem
import com.talrivo.mobile.Adapters.Items.AddressBookItem
import com.talrivo.mobile.Adapters.Items.ItemWithPicture
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.EntityRelationCardViewStrategy
import com.talrivo.mobile.R

open class AccountsOverviewElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonItemsOverviewElement(context, attrs, defStyleAttr) {
    override fun getHeaderTextRes(): Int {
        return R.string.lng_entity_plural_Account_other
    }

    override val headerImageSrc: Int get() {
        return R.drawable.icon_account_overview_gray
    }

    override fun getItemViewCreator(): OverviewListElement.ItemViewCreator {
        // A creator set through setItemViewCreator wins; otherwise a new AccountItemViewCreator is
        // built on every call and is not stored.
        return itemViewCreator ?: AccountItemViewCreator(context)
    }

    override fun loadItems(): MutableList<*>? {
        // Copied to a local so the type check below can smart-cast it.
        val strategy = strategy
        // Any other strategy type gives null instead of a list.
        return if (strategy is EntityRelationCardViewStrategy<*, *>) strategy.items else null
    }

    /**
     * Does nothing on purpose, since editableIconVisible keeps the edit icon hidden.
     */
    override fun onEditButtonClick() {
    }

    override val editableIconVisible: Boolean get() {
        return false
    }

    override fun setItemViewCreator(itemViewCreator: OverviewListElement.ItemViewCreator?) {
        this.itemViewCreator = itemViewCreator
    }

    private var itemViewCreator: OverviewListElement.ItemViewCreator? = null

    open inner class AccountItemViewCreator(context: Context) :
        CommonItemViewCreator(context) {

        override fun bindView(convertView: View?, position: Int, item: Any?): View? {
            // Throws ClassCastException for a null item or any item that is not an
            // AddressBookItem.
            item as AddressBookItem<*>
            AccountItem.bindValueByEntityState(
                item.getEntity() as AbstractEntity?,
                firstText
            )
            if (item is AccountItem) {
                // Only an AccountItem sets this text; other items leave secondText with the text
                // it already had.
                secondText?.text = item.jobPosition
            }
            // A missing secondText is passed as an empty string.
            setTextViewVisibility(
                secondText,
                secondText?.text ?: ""
            )
            val primaryContainer = isPrimaryContainer
            if (primaryContainer != null) {
                val isPrimary: Boolean = item.isPrimary()
                primaryContainer.visibility = if (isPrimary) VISIBLE else GONE
            }
            val avatarPhoto = avatarPhoto
            // The cast throws if the item does not also implement ItemWithPicture.
            avatarPhoto?.fill(item as ItemWithPicture, item.getValue())
            return convertView
        }
    }
}
