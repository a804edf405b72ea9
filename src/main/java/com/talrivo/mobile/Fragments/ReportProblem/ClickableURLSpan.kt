/*
 * URL span whose tap runs the assignable onClick callback instead of opening its URL.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.text.style.URLSpan
import android.view.View

class ClickableURLSpan(url: String) : URLSpan(url) {
    var onClick: (() -> Unit)? = null

    override fun onClick(widget: View) {
        onClick?.invoke()
    }
}
