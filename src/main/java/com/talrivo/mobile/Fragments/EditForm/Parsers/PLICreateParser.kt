/*
 * Form parser that hides hardcoded fields and reports recalc fields only when showRecalcButton is
 * set.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context

class PLICreateParser(context: Context) : FormElementParser(context) {

	var showRecalcButton = false

	init {
		setShowHardcodedFields(false)
	}

	override fun isHasRecalcFields(): Boolean {
		return showRecalcButton
	}
}
