/*
 * Shows an email's from, to and cc lines, each as a localized header with the value inserted in
 * bold and coloured black. A line is hidden when strOrNull() gives null for its value, and the
 * whole view is hidden when all three are null.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getSpannable
import com.talrivo.mobile.Utils.localization.strOrNull
import com.talrivo.mobile.databinding.FeedEmailLayoutBinding

class FeedEmailView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: FeedEmailLayoutBinding = FeedEmailLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(from: String, to: String, cc: String) {
        val fromTxt = from.strOrNull()
        val toTxt = to.strOrNull()
        val ccTxt = cc.strOrNull()
        // With no line to show, the view collapses entirely and the text views keep whatever they
        // held before.
        if (fromTxt == null && toTxt == null && ccTxt == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        // These three arrays are aligned by index, so each position pairs a header string, its
        // value and the TextView that shows it.
        val headers = arrayOf(R.string.lng_email_from, R.string.lng_email_to, R.string.lng_email_cc)
        val values = arrayOf(fromTxt, toTxt, ccTxt)
        val textViews = arrayOf<TextView>(binding.textFrom, binding.textTo, binding.textCc)
        values.forEachIndexed { i, value ->
            val textView = textViews[i]
            if (value != null) {
                // The value is wrapped in <b> and passed into the localized header string.
                // getSpannable("b") is given a lambda that builds a black foreground colour span
                // for the text marked with that tag.
                val labelText = GetLang.strById(headers[i], "<b>$value</b>").getSpannable("b") {
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlack800))
                }
                textView.visibility = View.VISIBLE
                textView.text = labelText;
            } else {
                textView.visibility = View.GONE
            }
        }
    }
}
