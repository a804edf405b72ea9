/*
 * Converts the mailto links in a SpannableString into EmailSpan objects that run the app's email
 * action when tapped. The version that takes a CharSequence acts only on a SpannableString and
 * ignores any other text. A replacement span covers the same range as the old one and takes its
 * URL. A click passes the link's visible text, not its URL, to IntentActionHelper, using the
 * activity context found from the stored activity.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.app.Activity
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.View
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Utility

class EmailSpan(span: URLSpan, email: CharSequence, private val activity: BaseActivity, private val entity: AbstractEntity) : URLSpan(span.url) {
    /**
     * The address sent is the linked text as shown, so no "mailto:" prefix needs to be stripped.
     */
    private val email: String = email.toString()

    override fun onClick(widget: View) {
        val context = Utility.scanForContextActivity(activity) as Activity
        IntentActionHelper.intentActionEmail(context, email)
    }

    companion object {
        fun replaceProcedure(text: CharSequence, activity: BaseActivity, entity: AbstractEntity) {
            if (text is SpannableString) {
                replaceProcedure(text, activity, entity)
            }
        }

        fun replaceProcedure(string: SpannableString, activity: BaseActivity, entity: AbstractEntity) {
            // Matching spans are collected before any is removed, and all others are left in
            // place.
            val aux: MutableCollection<URLSpan> = ArrayList()
            val spans = string.getSpans(0, string.length, URLSpan::class.java)
            for (span in spans) {
                val url = span.url
                if (url.startsWith("mailto:")) {
                    aux.add(span)
                }
            }
            for (span in aux) {
                // The bounds are read before removeSpan, because a removed span no longer has a
                // position in the string.
                val start = string.getSpanStart(span)
                val end = string.getSpanEnd(span)
                string.removeSpan(span)
                val email = string.subSequence(start, end)
                string.setSpan(EmailSpan(span, email, activity, entity), start, end, 0)
            }
        }
    }
}
