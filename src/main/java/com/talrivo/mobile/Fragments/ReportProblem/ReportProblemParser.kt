/*
 * Builds the report form in this order: a separator, a description text area, another separator
 * and a privacy-consent checkbox, each bound to a fill strategy. The two strategies kept as fields
 * are what getData reads, so the same trimmed description and checkbox state feed both validation
 * and the data sent on. Validation adds one required-field error for an empty description and one
 * for unchecked consent.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.content.Context

import com.talrivo.mobile.Elements.Forms.FormGroupLight
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.GroupFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SimpleCheckBoxFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SimpleTextFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomFormParserBase
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang

class ReportProblemParser(context: Context) : CustomFormParserBase(context) {
	private val descriptionStrategy = SimpleTextFillStrategy()
	private val privacyStrategy = SimpleCheckBoxFillStrategy()

	/**
	 * This is a getter, so each access builds a new separator entity, and the two separators added
	 * are distinct objects.
	 */
	private val separatorField: FormEntity
		get() {
			val subFieldData = FormFieldData().apply {
				dataStrategy = SimpleStrategy(context)
				dataStrategy.setValueStrategy(GroupFillStrategy())
			}
			return getField(
				FormGroupLight::class.java,
				subFieldData
			)
		}

	override fun addElementsToList() {
		elementList.add(separatorField)

		val descriptionField = FormFieldData().apply {
			globalId = "description"
			label = GetLang.strById(R.string.lng_report_problem_description)
			dataStrategy = SimpleStrategy(context)
			dataStrategy.setValueStrategy(descriptionStrategy)
		}
		elementList.add(getField(ReportProblemTextArea::class.java, descriptionField))

		elementList.add(separatorField)

		// Italic tags in the localized text become a link so ReportProblemCheckBox can make that
		// part tappable. Its href is never opened, because the span shows the privacy policy
		// screen instead.
		val privacyPolicyString = GetLang.strById(R.string.lng_report_problem_privacy_policy)
			.replace("<i>", "<a href='https://www.crmvendor.example'>")
			.replace("</i>", "</a>")

		val privacyPolicyField = FormFieldData().apply {
			globalId = "privacyPolicy"
			valueLabel = privacyPolicyString
			dataStrategy = SimpleStrategy(context)
			dataStrategy.setValueStrategy(privacyStrategy)
		}

		elementList.add(getField(ReportProblemCheckBox::class.java, privacyPolicyField))
	}

	fun getData(): ReportProblemData {

		// Trimming makes whitespace-only input count as empty during validation.
		val description = descriptionStrategy.stringValue.trim()
		val privacyAgree = privacyStrategy.isChecked()

		return ReportProblemData(description, privacyAgree)
	}

	override fun getCustomValidationResults(): List<CustomValidationError> {
		val results = mutableListOf<CustomValidationError>()

		val reqErrorMessage = GetLang.strById(R.string.lng_error_required_field)
		val data = getData()
		// Error keys reuse the globalId values given to the description and checkbox fields.
		if (data.description.isEmpty()) {
			results.add(CustomValidationError("description", reqErrorMessage))
		}
		if (data.privacyAgree.not()) {
			results.add(CustomValidationError("privacyPolicy", reqErrorMessage))
		}
		return results
	}
}
