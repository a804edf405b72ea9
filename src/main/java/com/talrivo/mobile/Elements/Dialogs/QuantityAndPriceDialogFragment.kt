/*
 * Fragment dialog for viewing, adding or editing the quantity and price of a
 * ProductAndServicesItem, filled in through TwoButtonsDialogFragment's hooks. The caller sets
 * onConfigure to return the item and an Action, and each hook reads it through getConfigureData to
 * choose button labels, title and whether inputs are editable. getDialogContentView inflates the
 * layout and caches the input views, and onViewCreated fills them from the item. The quantity,
 * price and symbol setters act only through those cached views and do nothing while they are null.
 * The positive button passes the entered quantity and price to onPositiveClick.
 */
package com.talrivo.mobile.Elements.Dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem
import com.talrivo.mobile.Elements.Common.MinMaxNumberFilter
import com.talrivo.mobile.Elements.Forms.Inputs.Currency
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput
import com.talrivo.mobile.Elements.Forms.Inputs.FormFloatInput
import com.talrivo.mobile.Elements.Forms.Inputs.FormTextArea
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.MethodInvoker

class QuantityAndPriceDialogFragment : TwoButtonsDialogFragment() {
    var onPositiveClick: ((Double, Double, String)->Unit)? = null
    var onNegativeClick: MethodInvoker? = null
    var onConfigure: (() -> QuantityAndPriceDialogFragment.Data)? = null
    var onDismissMethod: MethodInvoker? = null

    private var configureData: QuantityAndPriceDialogFragment.Data? = null
    private var input_name: FormTextArea? = null
    private var input_category: FormTextArea? = null
    private var input_quantity: FormFloatInput? = null
    private var input_price: Currency? = null
    /**
     * Reads 0.0 when the input view is missing or has no number. Setting it writes the value and
     * moves the cursor to the end of the new text.
     */
    private var quantity: Double
        get() { return input_quantity?.doubleValue ?: 0.0 }
        set(value) {
            input_quantity?.setValue(value)
            input_quantity?.let {
                // Placing the selection at the text length leaves the cursor after the value;
                // empty or null text gives position 0.
                it.setSelection(it.textValue?.length ?: 0)
            }
        }
    private var price: Double
        get() { return input_price?.currencyValue ?: 0.0 }
        set(value) {
            input_price?.currencyValue = value
            input_price?.let {
                it.setSelection(it.textValue?.length ?: 0)
            }
        }
    /**
     * The setter passes the symbol to the price input's display.
     */
    private var currencySymbol: String = ""
        set(value) {
            input_price?.setCurrencySymbol(value)
        }
    private var quantitySymbol: String = ""
        set(value) {
            input_quantity?.setRightText(value)
        }

    /**
     * Add shows lng_Add and Edit shows lng_Save. Read, or a missing configuration, returns 0
     * instead of a string resource.
     */
    override fun getPositiveButtonString(): Int {
            getConfigureData()?.let {
                return when (it.action) {
                    Action.Add -> R.string.lng_Add
                    Action.Edit -> R.string.lng_Save
                    Action.Read -> 0
                }
            }
            return 0
        }

    override fun getNegativeButtonString(): Int {
        getConfigureData()?.let {
            return when (it.action) {
                Action.Add, Action.Edit -> android.R.string.cancel
                Action.Read -> 0
            }
        }
        return 0
    }

    /**
     * Quantity and price are read from the inputs only when the button is clicked. The third
     * argument is always an empty string.
     */
    override fun onPositiveButtonClick(): MethodInvoker? = MethodInvoker { onPositiveClick?.invoke(this.quantity, this.price, "") }

    override fun onNegativeButtonClick(): MethodInvoker? = onNegativeClick

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling.
        onDismissMethod?.let { it.invokeMethod() }
    }

    /**
     * Uses configureData if set, otherwise calls onConfigure on every request. If both give null,
     * it logs an error and returns null, and each caller then falls back to 0, "" or non-editable.
     */
    private fun getConfigureData(): QuantityAndPriceDialogFragment.Data? {
        val data = configureData ?: onConfigure?.invoke()
        if (data == null)
            Log.e("PriceDialog","onConfigure is null")
        return data
    }

    /**
     * For Add with an item whose first text is "Bolt", the title is the lng_Add text plus " Bolt".
     * Read and missing configuration give an empty title.
     */
    override fun getDialogTitle(): String {
        getConfigureData()?.let {
            val itemName = it.item.getFirstText()
            when (it.action) {
                QuantityAndPriceDialogFragment.Action.Add -> {
                    return GetLang.strById(R.string.lng_Add) + " " + itemName
                }
                QuantityAndPriceDialogFragment.Action.Edit -> {
                    return GetLang.strById(R.string.lng_detail_edit) + " " + itemName
                }
                QuantityAndPriceDialogFragment.Action.Read -> {
                    return ""
                }
            }
        }
        return ""
    }

    override fun getDialogMessage(): String? = null

    override fun getDialogContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.product_and_services_dialog_layout, null)
        input_name = view.findViewById(R.id.input_name)
        input_category = view.findViewById(R.id.input_category)
        input_quantity = view.findViewById(R.id.input_quantity)
        // Installs a MinMaxNumberFilter with bounds 0 and 1,000,000 on the quantity input.
        input_quantity?.setInputFilters(arrayOf(MinMaxNumberFilter(0,1_000_000)))
        input_price = view.findViewById(R.id.input_price)

        // Add and Edit make the inputs editable. Read, or no configuration, makes them read-only.
        val editable = getConfigureData()?.action?.isEditable() ?: false
        // The same editable and focusable flag goes to all four inputs, and each is marked as not
        // being in a read-only form. Any view missing from the layout is skipped.
        arrayOf<EnhancedInput?>(input_name, input_category, input_quantity, input_price).forEach {
            it?.setIsEditable(editable)
            it?.setInputFocusable(editable)
            it?.setIsInReadOnlyForm(false)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Values come from the configured item and pass through the setters above, which also
        // place the cursor and set the unit and currency labels.
        getConfigureData()?.let {
            this.price = it.item.getPrice()
            this.quantity = it.item.getQuantity()
            this.currencySymbol = it.item.getCurrencySymbol()
            this.quantitySymbol = it.item.getQuantitySymbol()

            // Read mode shows the item name and category, and hides the category when its
            // hierarchy string is empty. Add and Edit hide both, leaving only quantity and price.
            if (it.action == QuantityAndPriceDialogFragment.Action.Read) {
                input_name?.setText(it.item.getFirstText())
                val category = it.item.getProductGroupHierarchy()
                input_category?.setText(category)
                if (category.length == 0)
                    input_category?.visibility = View.GONE
            } else {
                input_name?.visibility = View.GONE
                input_category?.visibility = View.GONE
            }
        }
    }

    /**
     * Pairs the item being shown with the mode the dialog opens in.
     */
    class Data (
            val item: ProductAndServicesItem,
            val action: Action
    )

    enum class Action {
        Add,
        Edit,
        Read;

        /**
         * Add and Edit allow input and Read does not. The when covers every enum value, so each
         * one returns.
         */
        fun isEditable(): Boolean {
            when (this) {
                QuantityAndPriceDialogFragment.Action.Add,
                QuantityAndPriceDialogFragment.Action.Edit -> return true
                QuantityAndPriceDialogFragment.Action.Read -> return false
            }
        }
    }
}
