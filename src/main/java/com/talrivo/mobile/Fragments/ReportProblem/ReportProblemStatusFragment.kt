/*
 * Base for the report-problem status screens: it takes the export service from the global service
 * container, builds a status view in code as the whole content, and closes the hosting activity on
 * back.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.libpipeliner.services.domain.client.export.LocalStoreExportService
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ReportProblemStatusView
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn

abstract class ReportProblemStatusFragment : BaseFragmentNoModel() {
	protected val service: LocalStoreExportService = Initializer.getInstance().globalModel.serviceContainer.exportService
	/**
	 * Set only in onCreateView; reading it before then throws.
	 */
	lateinit var statusView: ReportProblemStatusView
		private set

	override fun getTitle(): String {
		return GetLang.strById(R.string.lng_report_problem)
	}

	override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
		super.setToolbarNavigationButton(toolbarHelper)
		// Routes the close icon through onBackPressed so subclass overrides, such as cancelling a
		// send, also apply to it.
		toolbarHelper.setNavigationButton(R.drawable.icon_close_white) { onBackPressed() }
	}

	override fun isSetToolbarTitleAfterModel(): Boolean {
		return true
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		statusView = ReportProblemStatusView(getContextNn())
		return statusView
	}

	override fun onBackPressed(): Boolean {
		lifecycleActivity?.finish()
		return super.onBackPressed()
	}
}
