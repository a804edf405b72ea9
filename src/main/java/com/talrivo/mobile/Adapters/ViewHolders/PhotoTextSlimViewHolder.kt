/*
 * Fills the shared slim photo-text row with data from the bound entity. Each subclass chooses,
 * through getCheckedItem, which item supplies the row text. Pressing delete removes the entity
 * from the grouped adapter and notifies the listener, but only while the entity is still in that
 * adapter's data.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Lists.ListItems.PhotoTextDeletableSlimItem
import com.talrivo.mobile.R

abstract class PhotoTextSlimViewHolder<T : AbstractEntity>(val parent: ViewGroup)
	: PreviewViewHolder<T, PhotoTextDeletableSlimItem>(R.layout.photo_text_deletable_item_view, parent) {

	@Throws(SqliteSyncException::class)
	override fun bindView() {
		super.bindView()

		// If the parent is not a RecyclerView, or its adapter is not grouped, adapter stays null
		// and the delete handler does nothing.
		val parentRecyclerView = parent as? RecyclerView
		val adapter = parentRecyclerView?.adapter as? GroupedPreviewRecyclerViewAdapter

		val checkedItem = getCheckedItem(item)

		// A non-null value that is not a CharSequence throws ClassCastException here.
		view.textValue = checkedItem.getValue() as CharSequence?
		view.photoValue = item
		// The adapter is looked up again when the click happens, so the index check uses the
		// current data rather than the state at bind time.
		view.onDeleteClick = {
			// Only remove the item while it is still part of the grouped adapter's data
			val recyclerView = parent as? RecyclerView
			val adapter2 = recyclerView?.adapter as? GroupedPreviewRecyclerViewAdapter
			val position = adapter2?.dataProvider?.items?.indexOf(item)

			if (position != null && position >= 0) {
				// Removal goes by UUID, so row positions captured at bind time are not used.
				adapter?.removeItemAndNotifyChange(item.id.uuid)
				adapter?.itemInteractionListener?.onItemDeleteClick(this)
			}
		}
	}

	abstract fun getCheckedItem(entity: T): CheckedItem<*>
}
