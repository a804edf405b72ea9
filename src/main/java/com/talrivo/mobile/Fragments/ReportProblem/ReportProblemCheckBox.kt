package com.talrivo.mobile.Fragments.ReportProblem

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet

import androidx.core.text.HtmlCompat

import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedCheckBox
import com.talrivo.mobile.Utils.localization.replaceSpan

class ReportProblemCheckBox(
	context: Context,
	attrs: AttributeSet?
) : EnhancedCheckBox(
	context,
	attrs
) {
	/**
	 * Parses valueLabel as HTML so its anchor becomes a URLSpan, then swaps that span for one that
	 * runs app code.
	 */
	override fun setupValueLabel() {
		// Legacy mode keeps the label's inline markup as spans in a single text.
		val formatted = HtmlCompat.fromHtml(valueLabel, HtmlCompat.FROM_HTML_MODE_LEGACY)
        //replacing url with clickable ClickableURLSpan span
        val spannableText = formatted.replaceSpan(URLSpan::class.java) {
            ClickableURLSpan(it.url).apply {
                // the link always opens the privacy policy screen, whatever its url
                onClick = { WindowHelper.showReportProblemPrivacyPolicy(context) }
            }
        }

		checkBox.text = spannableText
		checkBox.movementMethod =
			LinkMovementMethod() // to make the link in the text clickable
	}
}
