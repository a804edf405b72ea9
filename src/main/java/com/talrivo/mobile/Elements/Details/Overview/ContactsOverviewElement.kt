/*
 * Lists contacts in an overview. It reuses the account row binding inherited from
 * AccountsOverviewElement and adds one colored line per sales role below the row's texts. Rows use
 * contact_overview_item_layout, which must contain textsContainer for the roles to appear.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talrivo.mobile.Adapters.Items.CheckedItemColored
import com.talrivo.mobile.Adapters.Items.ContactItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class ContactsOverviewElement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AccountsOverviewElement(context, attrs, defStyleAttr) {
    private var assignedItemViewCreator: ItemViewCreator? = null

    override fun getHeaderTextRes(): Int {
        return R.string.lng_entity_plural_Contact_other
    }

    override val headerImageSrc: Int get() {
        return R.drawable.icon_contact_feed_gray
    }

    override fun getItemViewCreator(): ItemViewCreator {
        // Returns the assigned creator, or a new ContactItemViewCreator on each call when none is
        // assigned.
        return assignedItemViewCreator ?: ContactItemViewCreator(context)
    }

    override fun setItemViewCreator(itemViewCreator: ItemViewCreator?) {
        assignedItemViewCreator = itemViewCreator
    }


    inner class ContactItemViewCreator(context: Context) : AccountItemViewCreator(context) {
        private val textsContainer: LinearLayout?
            get() {
                val view = view
                return view?.findViewById(R.id.textsContainer)
            }

        override fun getLayoutId(): Int {
            return R.layout.contact_overview_item_layout
        }

        override fun bindView(view: View?, index: Int, item: Any?): View? {
            // The cast runs before super.bindView, so an item that is not a ContactItem fails
            // before any view is touched.
            val contact = item as ContactItem
            super.bindView(view, index, item)
            // Each role appends one TextView to textsContainer, in list order. Nothing is added
            // when the list is null or the container is absent.
            val coloredRoles = contact.coloredSalesRoles
            if (coloredRoles != null) {
                for (role in coloredRoles) {
                    val container = textsContainer
                    container?.addView(createTextView(role as CheckedItemColored<*>))
                }
            }
            return view
        }

        /**
         * Builds one full-width, single-line label, ellipsized at the end, colored with the role's
         * color and styled with text_14. The role's value must be a CharSequence or null.
         */
        private fun createTextView(item: CheckedItemColored<*>): TextView {
            val tv = TextView(context)
            tv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tv.text = item.value as CharSequence?
            tv.setTextColor(item.color)
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.maxLines = 1
            Utility.setTextAppearance(tv, R.style.text_14)
            tv.requestLayout()
            return tv
        }
    }
}
