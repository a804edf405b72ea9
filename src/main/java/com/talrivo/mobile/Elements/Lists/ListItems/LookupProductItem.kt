/*
 * A product row for lookups whose defaults show the check box and hide the delete button and
 * photo.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

class LookupProductItem(context: Context, attributes: AttributeSet) :
    AbstractProductItem(context, attributes) {

    override fun initializeElements() {
        super.initializeElements()
        // Runs after the base setup so it takes effect. Text that is too long loses its leading
        // characters, which keeps the end visible.
        secondary_info_text.ellipsize = TextUtils.TruncateAt.START
    }

    override fun isCheckBoxVisibleDefault() = true
    override fun isDeleteButtonVisibleDefault() = false
    override fun isPhotoVisibleDefault() = false
}
