/*
 * Builds standalone separator form entities from an optional string resource.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang

object FormParseHelperStatic {
	@JvmStatic
	fun createSeparator(context: Context, labelRes: Int = 0): FormEntity {
		// A labelRes of 0 means no label, and the last argument is true exactly when the label is
		// null.
		val label: String? = if (labelRes != 0) GetLang.strById(labelRes) else null
		return FormElementParser.getSeparatorElement(context, label, null, label == null)
	}
}
