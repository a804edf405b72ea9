/*
 * Dropdown list that shows each CheckedItem's value as text. Checked items get a visible check
 * icon and the selected text style, and unchecked items hide the icon. Rows reuse convertView when
 * one is given.
 */
package com.talrivo.mobile.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class DropdownAdapter<T : CheckedItem<*>>(context: Context, items: List<T>) : ArrayAdapter<CheckedItem<*>>(context, R.layout.dropdown_item, items)
{

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
	{
		val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.dropdown_item, null)
		// When there is no item, the view is returned as it is.
		val item = getItem(position) ?: return view
		val text = view.findViewById<TextView>(R.id.text)
		// The value must be a CharSequence or null, or this cast throws.
		text.text = item.value as CharSequence?
		view.findViewById<ImageView>(R.id.checkBox).visibility = if(item.isChecked) View.VISIBLE else View.GONE
		Utility.setTextAppearance(text, if(item.isChecked) R.style.spinner_list_item_textview_selected else R.style.spinner_list_item_textview)
		return view
	}
}
