/*
 * Shows the localized report-problem terms as rich text on a closable screen: custom tags in the
 * string are rewritten into HTML and parsed into spans, and the mail link becomes tappable.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.R
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.replaceSpan
import com.talrivo.mobile.databinding.FragmentReportProblemPrivacyBinding

class ReportProblemPrivacyPolicyFragment : BaseFragmentNoModel() {
	override fun getTitle(): String {
		return GetLang.strById(R.string.lng_sign_up_privacy_policy)
	}

	override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
		super.setToolbarNavigationButton(toolbarHelper)
		toolbarHelper.setNavigationButton(R.drawable.icon_close_white) { lifecycleActivity?.finish() }
	}

	/**
	 * Casts the base class's _binding to this layout's type; it fails if _binding is still null or
	 * holds another binding.
	 */
	protected val binding: FragmentReportProblemPrivacyBinding
		get() = _binding as FragmentReportProblemPrivacyBinding

	override fun getViewBinding(): FragmentReportProblemPrivacyBinding {
		return FragmentReportProblemPrivacyBinding.inflate(layoutInflater)
	}

	override fun isSetToolbarTitleAfterModel(): Boolean {
		return true
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)

		// Tags are rewritten before parsing: <help> becomes a mail link, line breaks become <br/>
		// because HTML parsing would collapse them, and <h1> becomes <big>.
		val text = GetLang.strById(R.string.lng_report_problem_terms)
				.replace("<help>", "<a href='mailto:help@support.example'>")
				.replace("</help>", "</a>")
				.replace("\n", "<br/>")
				.replace("<h1>", "<big>")
				.replace("</h1>", "</big>")

		// Without LinkMovementMethod the mail link would render but not respond to taps.
		binding.textView.movementMethod = LinkMovementMethod.getInstance()
		// Html.fromHtml turns <big> into a RelativeSizeSpan; each one is swapped for a 1.45x span
		// so headings stand out more.
		binding.textView.text = Html.fromHtml(text).replaceSpan(RelativeSizeSpan::class.java) { _ -> RelativeSizeSpan(1.45f) }

		return view
	}
}
