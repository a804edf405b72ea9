/*
 * Divider variant that keeps DividerDark's setup, then swaps the main view's background for the
 * gray bottom-group drawable.
 */
package com.talrivo.mobile.Elements.Dividers

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.R

class DividerDarkBottom(context: Context, attrs: AttributeSet?) : DividerDark(context, attrs) {

	override fun initializeElements() {
		super.initializeElements()
		mainView.setBackgroundResource(R.drawable.group_background_gray_bottom)
	}
}
