/*
 * Collects an optional title, message, button labels and click handlers in mutable properties,
 * then builds and shows an AlertDialog from whatever is set when show() runs. Any null label or
 * text is left out, so a button appears only if its label is set. The button lambdas read the
 * handler properties at click time, so changing a handler after show() still takes effect.
 */
package com.talrivo.mobile.Elements.Dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class InfoDialogBuilder(private val context: Context) {
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var positiveOnClick: ((DialogInterface, Int) -> Unit)? = null
    var negativeText: String? = null
    var negativeOnClick: ((DialogInterface, Int) -> Unit)? = null
    var isCancelable = true

    /**
     * Returns the dialog from AlertDialog.Builder.show(), which is already on screen; isCancelable
     * decides whether the dialog can be cancelled.
     */
    fun show(): Dialog {
        val builder = AlertDialog.Builder(context)
        title?.let {
            // The title is set as a custom view from DialogUtils instead of plain title text.
            builder.setCustomTitle(DialogUtils.getCustomTitle(context, it))
        }
            message?.let {
            builder.setMessage(it)
        }
        builder.setCancelable(isCancelable)
        positiveText?.let {
            builder.setPositiveButton(it) { dialog, which ->
                positiveOnClick?.invoke(dialog, which)
            }
        }
            negativeText?.let {
            builder.setNegativeButton(it) { dialog, which ->
                negativeOnClick?.invoke(dialog, which)
            }
        }

        builder.create()
        return builder.show()
    }
}
