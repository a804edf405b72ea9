/*
 * Currency drop-down that always asks before a change. The dialog offers resetting prices, keeping
 * prices or cancelling; a reset or keep choice is recorded in keepChanges and only then applied
 * through the parent's checked path. Cancel leaves both the selection and keepChanges untouched.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.R

import java.lang.ref.WeakReference

class FormCurrencyDropDownEnhanced(context: Context, attrs: AttributeSet?) : FormDropdownEnhanced(context, attrs) {

    /**
     * Null until the user first picks reset or keep in the dialog; false means reset, true means
     * keep.
     */
    var keepChanges: Boolean? = null
        private set

    override fun getConfirmationDialogText() = FormDropdownEnhanced.ConfirmationText(
            R.string.lng_products_price_list_currency,
            R.string.lng_products_change_currency
    )

    override fun setChecked(position: Int) {
        val text = getConfirmationDialogText()
        val dialog = InfoDialog(context)
                .show(
                        text.titleRes,
                        text.messageRes,
                        R.string.lng_products_price_list_reset_prices, { _, _ ->
                            setChecked(position, false)
                        },
                        R.string.lng_products_price_list_keep_prices, { _, _ ->
                            setChecked(position, true)
                        },
                        R.string.lng_cancel, { _, _ -> }
                )
        val weakRef = WeakReference(dialog)
        // Any earlier dialog is dismissed before the closure is replaced, so only the newest
        // dialog stays reachable through it.
        destroyDialogClosure?.invoke()
        destroyDialogClosure = {weakRef.get()?.dismiss()}
    }

    fun setChecked(position: Int, keepChanges: Boolean) {
        this.keepChanges = keepChanges
        // Goes through checked, which calls DropdownEnhanced.setChecked directly, so this dialog
        // is not shown again for the same choice.
        super.checked(position)
    }

}
