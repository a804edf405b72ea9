/*
 * Lets a form element take a styled SpannableString as its text.
 */
package com.talrivo.mobile.Elements.Forms

import android.text.SpannableString

interface SpannableFormElement {
    fun setText(spannable: SpannableString)
}
