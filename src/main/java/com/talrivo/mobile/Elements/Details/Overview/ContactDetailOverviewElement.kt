/*
 * Shows a contact's detail values as rows, puts one icon over each run of consecutive rows of the
 * same type, and passes a click on a value to its type. bind resets the grouping state before the
 * base bind builds rows through ContactDetailItemViewCreator, which compares each row with
 * lastItem in bind order. The action area adds a last-contacted line and a social media links view
 * built from the same model.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ContactDetailStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.SocialMediaStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import java.util.TimeZone

class ContactDetailOverviewElement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CommonItemsOverviewElement(context, attrs, defStyleAttr) {
    /**
     * Set through setItemViewCreator. When it is null, getItemViewCreator builds a new default
     * creator on each call.
     */
    private var assignedItemViewCreator: ItemViewCreator? = null
    /**
     * Last row bound with a non-empty value. Hidden rows leave it unchanged.
     */
    private var lastItem: ContactDetailStrategy.ContactDetailItem? = null

    /**
     * Computed once, on first access. A strategy assigned after that is not seen, and a strategy
     * of another type gives null.
     */
    val currentStrategy by lazy {
        strategy as? ContactDetailStrategy
    }

    override fun getHeaderTextRes(): Int {
        return R.string.lng_overview_contact_detail
    }

    override val headerImageSrc: Int get() {
        return R.drawable.icon_info_overview_gray
    }

    override fun getItemViewCreator(): ItemViewCreator {
        return assignedItemViewCreator ?: ContactDetailItemViewCreator(context)
    }

    inner class ContactDetailItemViewCreator(context: Context) : CommonItemViewCreator(context) {
        override fun getLayoutId(): Int {
            return R.layout.info_overview_item_layout
        }

        override fun bindView(view: View?, index: Int, item: Any?): View? {
            val listItem = item as? ContactDetailStrategy.ContactDetailItem
            // Rows whose value is null or empty are hidden and do not update lastItem.
            if (listItem?.value == null || listItem.value.isNullOrEmpty()) {
                view?.visibility = View.GONE
            } else {
                firstText?.text = listItem.value
                secondText?.text = listItem.label
                // consecutive items of the same type show the type icon only on the first one
                if (lastItem?.type != null && lastItem?.type == listItem.type) {
                    lastItem = listItem;
                    return view;
                }
                avatarPhoto?.setEntityPicture(listItem.type?.getDrawable(context))
                lastItem = listItem
            }

            return view
        }

        override fun onViewClick(view: View?, index: Int, item: Any?) {
            val listItem = item as? ContactDetailStrategy.ContactDetailItem ?: return
            // The click goes to the item's type with the raw value and the strategy's entity.
            // Nothing happens when the type is null.
            listItem.type?.onClick(context, listItem.value, currentStrategy?.entity)
        }

        override fun onViewLongClick(view: View?, index: Int, item: Any?): Boolean {
            // Returns false, so the long click is not consumed.
            return false
        }
    }

    override fun bind() {
        // Must run before super.bind, so the first row of this bind is not grouped with the last
        // row of the previous one.
        lastItem = null
        super.bind()
        // Set after super.bind, so the base class's handling of the button does not override it
        // for this element.
        btnShowMore?.visibility = View.GONE
    }

    override fun getMaxVisibleItems(): Int {
        return 100
    }

    override fun loadItems(): MutableList<*>? {
        // Loads the model data before reading items. Returns null when the strategy is missing or
        // of another type.
        strategy?.loadModelData()
        return currentStrategy?.items
    }

    override fun createActionViews(): MutableList<View> {
        val viewsList = super.createActionViews()
        // Inflated against actionsContainer with attachToRoot false, so the container only
        // supplies layout params and the caller adds the view from the returned list. Requires
        // binding to be set.
        val layout = LayoutInflater.from(context).inflate(R.layout.recently_contacted_layout, binding!!.actionsContainer as ViewGroup?, false)
        val textView = layout.findViewById<View>(R.id.text) as TextView
        val recentlyContactedString = lastContactedString
        textView.text = recentlyContactedString
        viewsList.add(layout)
        // The links view gets its own SocialMediaStrategy over the same model. The strategy must
        // be assigned before loadStrategyData, and the data loaded before bind.
        val socialMediaLinks = SocialMediaLinks(context)
        val socialMediaStrategy = SocialMediaStrategy(context, strategy?.model)
        socialMediaLinks.strategy = socialMediaStrategy
        socialMediaLinks.loadStrategyData()
        socialMediaLinks.bind()
        viewsList.add(socialMediaLinks)
        return viewsList
    }

    private val lastContactedString: String
        get() {
            // Example: when a date exists, the result is the recently-contacted label, a colon and
            // the date formatted in the device's default time zone. When there is none, it is only
            // the never-contacted label.
            val lastContactedDate = currentStrategy?.lastContactedDated
            return if (lastContactedDate != null) {
                GetLang.strById(R.string.lng_account_contact_recently_contacted) + ": " + TimeUtils.getFormattedDate(context, lastContactedDate, TimeZone.getDefault())
            } else {
                GetLang.strById(R.string.lng_account_contact_never_contacted)
            }
        }

    override fun setItemViewCreator(itemViewCreator: ItemViewCreator?) {
        assignedItemViewCreator = itemViewCreator
    }

    override val editableIconVisible: Boolean get() {
        return false
    }

    override fun onEditButtonClick() {}

}
