/*
 * Thank-you screen shown after a report is sent; both its button and the close icon go through
 * onBackPressed, which finishes the activity.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.os.Bundle
import android.view.View
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class ReportProblemSuccessFragment : ReportProblemStatusFragment() {
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		statusView.onButtonClick = { onBackPressed() }
		statusView.setButtonTitle(GetLang.strById(R.string.lng_sync_button_close))
		statusView.setTitle(GetLang.strById(R.string.lng_report_problem_thank_you))
	}
}
