/*
 * Form builders implement this to supply a context, the element list and an extra-properties hook,
 * and the default methods use these to build entities. addSeparator appends to whatever
 * getElementList returns, so that must be the live list.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang

interface FormParserHelper {
	fun getContext(): Context
	fun getElementList(): MutableList<FormEntity>
	fun setAdditionalProps(fieldData: FormFieldData)

	fun addSeparator(labelRes: Int = 0) {
		getElementList().add(FormParseHelperStatic.createSeparator(getContext(), labelRes))
	}

	fun createFormEntity(customName: String,
						 labelRes: Int = 0,
						 strategy: Strategy,
						 valueStrategy: FillStrategy,
						 cls: Class<out BaseElement>): FormEntity {
		// The order matters here: the strategy is stored first, then its value strategy is set on
		// it, and setAdditionalProps runs last so it sees every default and can override them.
		// valueStrategy must actually be an ElementFillStrategy, or the cast throws. The built
		// entity is returned, not added to the element list.
		val data = FormFieldData()
		data.hardcodedCustomName = customName
		data.label = if (labelRes != 0) GetLang.strById(labelRes) else ""
		data.dataStrategy = strategy
		data.dataStrategy.valueStrategy = valueStrategy as ElementFillStrategy?
		setAdditionalProps(data)
		return FormEntity(cls, data.dataStrategy)
	}
}
