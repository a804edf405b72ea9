package com.talrivo.mobile.Adapters.ViewHolders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.mobile.Elements.Lists.ListItems.Section
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

/**
 * Section header used inside the app, with its top divider always visible.
 */
class SectionHolderInApp(parent: ViewGroup) : SectionHolder<Section>(parent) {

	init {
		view.findViewById<View>(R.id.divider_top)!!.visibility = View.VISIBLE
	}

	/**
	 * Changes the layout params in place, setting each margin to 8dp or 0. The cast throws if the
	 * view's params are not RecyclerView.LayoutParams.
	 */
	fun updateMargins(top: Boolean, bottom: Boolean) {
		val layoutParams = view.layoutParams as RecyclerView.LayoutParams

		layoutParams.topMargin = if (top) Utility.dpToPixels(8) else 0
		layoutParams.bottomMargin = if (bottom) Utility.dpToPixels(8) else 0
	}
}
