/*
 * Extends the text form element contract with a loading toggle and a rich-text switch.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import com.talrivo.mobile.Elements.Forms.TextFormElement

interface RichTextFormElement: TextFormElement {
    fun updateLoading(state: Boolean)
    fun isRichText(value: Boolean);
}
