/*
 * Behaves like the address card, except that after the parent's init it retitles the header with
 * the location string; if no header view is found, retitling is skipped.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.ElementHeader
import com.talrivo.mobile.R

class LocationOverviewElement @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AddressOverviewElement(context, attrs, defStyleAttr) {

	override fun init() {
		super.init()
		findViewById<ElementHeader>(R.id.elementHeader)?.setHeaderText(R.string.lng_Location)
	}
}
