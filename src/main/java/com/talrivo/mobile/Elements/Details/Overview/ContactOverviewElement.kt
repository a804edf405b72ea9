/*
 * Lists the accounts related to a contact, taking rows from an EntityRelationCardViewStrategy and
 * drawing them with the shared common item layout. Each row shows the account name by entity
 * state, the job position, a primary marker and the avatar. Editing is turned off.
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

class ContactOverviewElement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CommonItemsOverviewElement(context, attrs, defStyleAttr) {
    private var assignedItemViewCreator: ItemViewCreator? = null

    override fun getHeaderTextRes(): Int {
        return R.string.lng_entity_plural_Account_other
    }

    override val headerImageSrc: Int get() {
        return R.drawable.icon_account_overview_gray
    }

    /**
     * Returns the creator set through setItemViewCreator. When none is set, it returns a new
     * AccountItemViewCreator on each call.
     */
    override fun getItemViewCreator(): ItemViewCreator {
        return assignedItemViewCreator ?: AccountItemViewCreator(context)
    }

    override fun loadItems(): MutableList<*>? {
        // Null when the strategy is missing or is not an EntityRelationCardViewStrategy.
        return (strategy as? EntityRelationCardViewStrategy<*, *>)?.items
    }

    override val editableIconVisible: Boolean get() {
        return false
    }

    override fun onEditButtonClick() {}

    override fun setItemViewCreator(itemViewCreator: ItemViewCreator?) {
        assignedItemViewCreator = itemViewCreator
    }


    inner class AccountItemViewCreator(context: Context) : CommonItemViewCreator(context) {
        override fun bindView(view: View?, index: Int, item: Any?): View? {
            // Items must be AccountItem, AddressBookItem and ItemWithPicture at once. Any other
            // type throws ClassCastException.
            val accItem = item as AddressBookItem<*>
            AccountItem.bindValueByEntityState(accItem.entity as AbstractEntity?, firstText)
            val txtView = accItem as AccountItem
            secondText?.text = txtView.jobPosition
            setTextViewVisibility(secondText, secondText?.text ?: "")
            if (isPrimaryContainer != null) {
                // INVISIBLE rather than GONE keeps the marker's space in the row layout for rows
                // that are not primary.
                isPrimaryContainer!!.visibility = if (txtView.isPrimary) View.VISIBLE else View.INVISIBLE
            }
            avatarPhoto?.fill(item as ItemWithPicture, txtView.value)
            return view
        }
    }
}
