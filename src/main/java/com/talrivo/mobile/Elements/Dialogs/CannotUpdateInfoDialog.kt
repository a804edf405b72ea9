/*
 * Shows an info dialog saying an entity could not be saved because of field security. The title
 * comes from the ExceptionType, and the message lists the exception's limited-access required
 * fields, one per line. The optional dismiss callback runs when the dialog is dismissed.
 */
package com.talrivo.mobile.Elements.Dialogs

import android.content.Context
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class CannotUpdateInfoDialog(
        val context: Context,
        val type: ExceptionType,
        val exception: CannotUpdateEntityException
) {
    @JvmOverloads
    fun show(dismiss: (() -> Unit)? = null) {
        val infoDialog = InfoDialog(context)
        // A label is translated only when its field is flagged for translation. For example, with
        // 9 fields the message holds labels 0–5, then "..." at index 6, and indexes 7 and 8 map to
        // null and are dropped.
        val message: String = exception.limitedAccessRequiredFields.mapIndexedNotNull { index, it ->
            val precedingLabel: String = it.precedingLabel
                    .let { label -> if (it.isTranslatePrecedingLabel) GetLang.strByName("lng_field_", label) else label }

            when (index) {
                6 -> "..." // only the first six labels are listed, followed by an ellipsis
                !in 0..5 -> null
                else -> precedingLabel
            }
        }.joinToString("\n")
        infoDialog
                .show(
                        type.title(),
                        GetLang.strById(R.string.lng_field_security_exception_message) + message
                ).setOnDismissListener {
                    dismiss?.invoke()
                }
    }
}
