/*
 * Binds a Client as a checkable lookup row. The photo and name come from ClientStandardBind, the
 * colored-items strip is hidden, and the checkbox mirrors isChecked. Checkbox changes go to the
 * listener's onCheckChange, and tapping the row reports onItemClick and then toggles the checkbox,
 * which also fires onCheckChange.
 */
package com.talrivo.mobile.Adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.Adapters.ViewHolders.LacoLookupViewHolder
import com.talrivo.mobile.DataModels.Preview.Sort.ClientStandardBind
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase
import com.talrivo.mobile.R

class ClientLookupViewHolder(resourceId: Int, parent: ViewGroup, bindingType: Int) : LacoLookupViewHolder<Client, EntityItemBase>(resourceId, parent, bindingType)
{
	override fun getBinding(): ClientStandardBind
	{
		return ClientStandardBind(item)
	}

	override fun bindView()
	{
		val binding = getBinding()
		view.setPhoto(Client::class.java, binding)
		view.setName(binding.getFirstValue())
		view.findViewById<LinearLayout>(R.id.list_colored_items_layout).visibility = View.GONE
		val checkBox = view.checkBox
		// Detached first so that restoring the state on a recycled row is not reported as a user
		// change.
		checkBox.setOnCheckedChangeListener(null)
		checkBox.isChecked = isChecked
		checkBox.setOnCheckedChangeListener { _, isChecked -> listener?.onCheckChange(item, isChecked) }
		view.setOnClickListener {
			listener?.onItemClick(item)
			checkBox.isChecked = !checkBox.isChecked
		}
	}
}
