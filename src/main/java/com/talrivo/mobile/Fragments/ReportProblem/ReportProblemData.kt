/*
 * Serializable description text and privacy-consent flag collected from the report-problem form.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import java.io.Serializable

data class ReportProblemData(
	val description: String,
	val privacyAgree: Boolean
) : Serializable
