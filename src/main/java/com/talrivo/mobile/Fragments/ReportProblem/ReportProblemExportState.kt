/*
 * Serializable form data with a mutable filename that starts null.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import java.io.Serializable

data class ReportProblemExportState(
	val data: ReportProblemData,
	var filename: String? = null
) : Serializable
