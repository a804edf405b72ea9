/*
 * Shows the failure screen of a report-problem export. In onCreate it reads the export state and
 * the exception from the hosting LookupActivity's screen parameters. In onViewCreated it sets an
 * error status with a try-again button that closes the activity and reopens the send screen with
 * the same state.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.os.Bundle
import android.view.View

import com.talrivo.mobile.Activities.LookupActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CircleStatusView
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn

class ReportProblemErrorFragment : ReportProblemStatusFragment() {
	private lateinit var state: ReportProblemExportState
	private lateinit var error: Exception

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val activity = lifecycleActivity as LookupActivity
		val screenParams = activity.screenParams as LookupScreenParams

		// A null or differently typed value under either key makes its cast throw.
		state = screenParams.getValue("reportProblemExportState") as ReportProblemExportState
		error = screenParams.getValue("reportProblemErrorState") as Exception
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		statusView.setStatus(CircleStatusView.ViewType.error())
		// Finishing first and then passing the kept state to the send screen retries without
		// refilling the form.
		statusView.onButtonClick = {
			lifecycleActivity?.finish()
			WindowHelper.showReportProblemSendScreen(getContextNn(), state)
		}
		statusView.setButtonTitle(GetLang.strById(R.string.lng_compatibility_button_try_again))
		statusView.setTitle(GetLang.strById(R.string.lng_report_problem_error))
	}
}
