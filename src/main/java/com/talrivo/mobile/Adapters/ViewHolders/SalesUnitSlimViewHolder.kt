/*
 * Binds a SalesUnit into the slim photo-text row by wrapping it in a SalesUnitItem, which supplies
 * the row text.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.SalesUnitItem

class SalesUnitSlimViewHolder(parent: ViewGroup): PhotoTextSlimViewHolder<SalesUnit>(parent) {
	override fun getCheckedItem(entity: SalesUnit): CheckedItem<*> {
		return SalesUnitItem(item)
	}
}
