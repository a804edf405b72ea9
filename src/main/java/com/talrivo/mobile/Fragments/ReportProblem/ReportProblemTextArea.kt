/*
 * Report text area whose edit box is at least 134 dp tall; at density 2.0 that is 268 pixels.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Elements.Forms.TextArea

class ReportProblemTextArea(context: Context, attrs: AttributeSet?) : TextArea(context, attrs) {
	override fun initializeElements() {
		super.initializeElements()
		editTextLayout.minimumHeight = (134 * context.resources.displayMetrics.density).toInt()
	}
}
