/*
 * Lists an activity's linked items on a gray-over-white card with a fixed header and no editing.
 * Items are taken only from an ActivityLinkedEntityCardViewStrategy, and loadItems returns null
 * for any other strategy. After the parent binds, the whole card is hidden if the strategy does
 * not want to show when empty and its first item is the no-linked-item placeholder.
 * LinkedItemViewCreator renders each ActivityLinkedItem and passes clicks on to the parent only
 * for items that are available and really linked.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem
import com.talrivo.mobile.Adapters.Items.ListItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ActivityLinkedEntityCardViewStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class LinkedItemsOverviewElement @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : CommonItemsOverviewElement(context, attrs, defStyleAttr), ColoredElement {

	override fun getHeaderTextRes(): Int = R.string.lng_custom_field_linked_items

	override val headerImageSrc: Int
		get() = R.drawable.icon_linkend_overview_gray

	override fun getTopColor(): ColoredElement.ElementColor = ColoredElement.ElementColor.Gray

	override fun getBottomColor(): ColoredElement.ElementColor = ColoredElement.ElementColor.White

	override val editableIconVisible: Boolean
		get() = false

	/**
	 * Left empty; editableIconVisible keeps the edit icon hidden.
	 */
	override fun onEditButtonClick() {
	}

	/**
	 * Defaults to this element's own creator, but the setter lets a caller replace it or clear it
	 * with null.
	 */
	private var itemViewCreator: OverviewListElement.ItemViewCreator? =
		LinkedItemViewCreator(context)
	override fun getItemViewCreator() = itemViewCreator
	override fun setItemViewCreator(itemViewCreator: OverviewListElement.ItemViewCreator?) { this.itemViewCreator = itemViewCreator }

	override fun loadItems(): List<*>? {
		return (strategy as? ActivityLinkedEntityCardViewStrategy)?.items
	}

	override fun bind() {
		super.bind()
		val strategy = (strategy as? ActivityLinkedEntityCardViewStrategy)
		// Only the first item is checked. This runs after super.bind, so the GONE set here is the
		// last visibility change.
		if (strategy != null && !strategy.showWhenEmpty) {
			val item = strategy.items.firstOrNull() as? ActivityLinkedItem
			if (item?.relationInfo?.noLinkedItem == true) {
				visibility = GONE
			}
		}
	}

	inner class LinkedItemViewCreator(context: Context) : CommonItemViewCreator(context) {

		override fun onViewClick(view: View?, index: Int, item: Any?) {
			val linkedItem = item as? ActivityLinkedItem
			// Only an explicit false counts as linked, so a null item, a null relationInfo or a
			// null flag all read as no linked item.
			val noLinkedItem =
				linkedItem?.relationInfo?.noLinkedItem != false
			if (linkedItem?.relationInfo?.isUnAvailable == false && !noLinkedItem) {
				super.onViewClick(view, index, item)
			}
		}

		override fun bindView(view: View?, index: Int, item: Any?): View? {
			// Every item must be an ActivityLinkedItem; anything else fails this cast.
			val linkedItem = item as ActivityLinkedItem
			// A missing relationInfo makes the item both unlinked and unavailable.
			val noLinkedItem = linkedItem.relationInfo?.noLinkedItem != false
			val isUnAvailable = linkedItem.relationInfo?.isUnAvailable != false

			avatarPhoto?.fill(linkedItem, linkedItem.value)

			ListItem.bindValueByEntityState(
				linkedItem.entity, firstText
			)
			isPrimaryContainer?.visibility = View.GONE

			// Unavailable or placeholder items get no subtitle; otherwise the subtitle is the
			// entity name of the linked class.
			if (isUnAvailable || noLinkedItem) {
				setTextViewVisibility(secondText, null)
			} else {
				secondText?.text = WindowHelper.getEntityNameByClass(
					linkedItem.relationInfo?.linkedClass
				)
			}
			// This runs after bindValueByEntityState, so the placeholder text replaces whatever
			// that call wrote.
			if (noLinkedItem) {
				firstText?.text = GetLang.strById(R.string.lng_linked_item_no_item)
			}
			return view
		}

	}
}
