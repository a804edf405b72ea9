/*
 * Price-list dropdown that asks for confirmation before a new selection takes effect and records
 * whether existing product prices should be kept or reset. A selection made through
 * setChecked(index) only opens a three-button dialog. The reset and keep buttons call
 * setChecked(index, keepChanges), which stores the choice and then passes the index to the base
 * dropdown. Cancel leaves the selection unchanged. setError runs product validation on the
 * opportunity and sends each failure to the products element, the currency dropdown or this
 * dropdown.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Elements.Lists.FormProductAndServiceListElement
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormElementParser
import com.talrivo.mobile.R
import java.lang.ref.WeakReference

class FormPriceListDropDownEnhanced(context: Context, attrs: AttributeSet?) : FormDropdownEnhanced(context, attrs) {
    /**
     * Stays null until the user presses reset or keep in the confirmation dialog; after that it is
     * false for reset prices and true for keep prices, and only setChecked(index, keepChanges)
     * writes it.
     */
    var keepChanges: Boolean? = null
        private set

    override fun getConfirmationDialogText(): ConfirmationText {
        return ConfirmationText(R.string.lng_products_price_list, R.string.lng_products_change_price_list)
    }

    /**
     * fieldId is never read; the method returns with no error shown if there is no data strategy
     * or value strategy, or if the parser is not a FormElementParser.
     */
    override fun setError(value: String?, isFirst: Boolean, fieldId: String) {
        // product and currency validation
        val wrapper = dataStrategy ?: return
        val vs = wrapper.valueStrategy ?: return
        val parser = vs.parser as? FormElementParser ?: return
        val validator = Initializer.getInstance().globalModel.serviceContainer.validator
        // The cast throws if the entity behind this field is not an Opportunity.
        val opportunity = wrapper.fieldData.entityData as Opportunity
        val validationResult = validator.validateProducts(opportunity, parser.form)

        // The required/price-list check and the currency/invalid-products check are two separate
        // chains, so one call can flag both missing products and an invalid currency.
        if (!validationResult.isRequiredValid) {
            parser.setErrorToElement("PRODUCTS_APINAME", value, true, isFirst)
        }
        else if (!validationResult.isPriceListValid) {
            // A price-list failure is shown on this dropdown itself through the base
            // implementation, which gets isFirst false and an empty fieldId.
            super.setError(value, false, "")
        }
        if (!validationResult.isCurrencyValid)
        {
            parser.setErrorToElement("CURRENCY_DD_APINAME", value, true, isFirst)
        }
        else if (validationResult.invalidProducts.any())
        {
            // Returns without marking items when the products field is missing or is not a
            // product-and-service list element.
            val element = parser.getFieldElement("PRODUCTS_APINAME") as? FormProductAndServiceListElement ?: return
            val oppDetail = wrapper.fieldData.entityModel as OpptyDetailModel
            val productItems = oppDetail.getProductItems(validationResult.invalidProducts)
            // The !! throws if the detail model returns null for the invalid products.
            element.setErrorStateToItems(productItems!!)
        }
    }

    override fun setChecked(index: Int) {
        val confirmationText = getConfirmationDialogText()
        // The selection is deferred: the reset button calls setChecked(index, false), the keep
        // button calls setChecked(index, true), and cancel does nothing, so the index is never
        // applied.
        val dialog = InfoDialog(context).show(
            confirmationText.titleRes,
            confirmationText.messageRes,
            R.string.lng_products_price_list_reset_prices,
            { _, _ -> setChecked(index, false) }, R.string.lng_products_price_list_keep_prices,
            { _, _ -> setChecked(index, true) }, R.string.lng_cancel,
            { _, _ -> })
        // A weak reference lets the dismiss closure reach the dialog without keeping it in memory.
        val reference: WeakReference<AlertDialog> = WeakReference(dialog)
        // Any dialog still open from an earlier selection is dismissed first, so only the newest
        // dialog is tracked.
        destroyDialogClosure?.invoke()
        destroyDialogClosure = { reference.get()?.dismiss() }
    }

    fun setChecked(index: Int, keepChanges: Boolean) {
        // The choice is stored before the base checked runs, so it is already set while the new
        // selection is applied.
        this.keepChanges = keepChanges
        super.checked(index)
    }
}
