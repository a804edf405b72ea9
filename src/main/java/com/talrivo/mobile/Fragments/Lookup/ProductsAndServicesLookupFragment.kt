/*
 * Lets the user pick several products from a searchable lookup list, asking for quantity, price
 * and comment before a product counts as chosen. The row creator binds each LookupProductItem
 * view. Tapping a row, or checking a product whose firstCheck is still true, opens
 * QuantityAndPriceDialogFragment through showItemClickPopup. Confirming stores the values on the
 * item, saves it to the model and refreshes the done button and the row. Cancelling or dismissing
 * while firstCheck is still true unchecks the row again.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import com.talrivo.libpipeliner.entity.Product
import com.talrivo.mobile.R
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.LookupProductAndServicesItem
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem
import com.talrivo.mobile.DataModels.Lookups.ProductAndServicesLookupModel
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.QuantityAndPriceDialogFragment
import com.talrivo.mobile.Elements.Lists.ListItems.LookupProductItem
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.MethodInvoker
import com.talrivo.mobile.Utils.MethodInvokerParams
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getAdapterNn
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class ProductsAndServicesLookupFragment : LookupFragmentWithSearch<ProductAndServicesLookupModel>() {
    override fun getTitleResource(): Int = R.string.lng_products_add

    override fun getCreator(): CommonRecyclerViewAdapter.AdapterCreator<CheckedItem<*>?> = ProductAndServicesItemCreator()

    private fun showItemClickPopup(psItem: LookupProductAndServicesItem, position: Int) {
        val dialog = QuantityAndPriceDialogFragment()
        dialog.onConfigure = {
            QuantityAndPriceDialogFragment.Data(psItem as ProductAndServicesItem, QuantityAndPriceDialogFragment.Action.Add)
        }
        // Clearing firstCheck first means the cancel and dismiss handlers below leave the item
        // checked if they run afterwards. notifyItemChanged rebinds the row, so the creator picks
        // up the new flag and values.
        dialog.onPositiveClick = { quantity, price, comment ->
            psItem.firstCheck = false
            psItem.setIsChecked(true)
            psItem.setData(quantity, price, comment)
            saveChangeToModel(psItem)
            setupDoneButton()
            recyclerView.getAdapterNn().notifyItemChanged(position)
        }
        // Only an item never confirmed is unchecked here; an already confirmed item keeps its
        // earlier quantity, price and checked state.
        dialog.onNegativeClick = MethodInvoker {
            if (psItem.firstCheck) {
                psItem.setIsChecked(false)
                recyclerView.getAdapterNn().notifyItemChanged(position)
            }
        }
        // Same rule as cancel, so closing the dialog any other way also undoes an unconfirmed
        // check.
        dialog.onDismissMethod = MethodInvoker {
            if (psItem.firstCheck) {
                psItem.setIsChecked(false)
                recyclerView.getAdapterNn().notifyItemChanged(position)
            }
        }
        dialog.show(Utility.scanForContextActivity(context).supportFragmentManager, BaseDialogFragment.TAG)
    }

    override fun getEmptyListDrawable(): Drawable? {
        val context = context
        return if (context != null) context.getDrawableCompat(R.drawable.icon_products_services_emptyscreen_placeholder) else null
    }

    override fun getEmptyListText(): String =
        String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Product))

    override fun getModelClass(): Class<ProductAndServicesLookupModel> = ProductAndServicesLookupModel::class.java

    override fun isAddNewButtonVisible(): Boolean {
        return false
    }

    /**
     * Returning false lets several products be checked at once.
     */
    override fun onlyOneCanBeSelected(): Boolean {
        return false
    }

    inner class ProductAndServicesItemCreator : CommonRecyclerViewAdapter.AdapterCreator<CheckedItem<*>?>() {
        lateinit var item: LookupProductAndServicesItem
        lateinit var view: LookupProductItem
        /**
         * A copy of the bound item's firstCheck, taken in bind; the checkbox handler reads this
         * copy, which is refreshed on each rebind.
         */
        var firstCheck: Boolean = true
        var position: Int = 0

        override fun getFilter(): Filter {
            return commonFilter
        }

        override fun createItem(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): View? {
            val view = inflater?.inflate(R.layout.lookup_product_item_view, parent, false)
            this.view = view as LookupProductItem
            return view
        }

        /**
         * Returns a fresh creator, so view, item and position are not shared with the instance it
         * is called on.
         */
        override fun newInstance(): CommonRecyclerViewAdapter.AdapterCreator<CheckedItem<*>?>? = ProductAndServicesItemCreator()

        override fun bind(view: View?, item: CheckedItem<*>?, position: Int, viewType: Int) {
            this.position = position
            this.item = item as LookupProductAndServicesItem
            this.firstCheck = this.item.firstCheck

            //view in item could be changed, so we need to unset the check change invoker
            this.view.checkChangeInvoker = null
            this.view.setOnClickListener { }
            this.view.setPrimaryText(this.item.firstText)
            this.view.setSecondaryText(this.item.secondText)
            this.view.setThirdText(this.item.thirdText)
            this.view.setFourthText(this.item.fourthText)
            if (!this.firstCheck) this.view.setFourthText(this.item.fourthText)

            // This is set while checkChangeInvoker is null, so restoring the saved state neither
            // opens the dialog nor reports a change.
            this.view.item_checkBox.isChecked = this.item.isChecked
            this.view.checkChangeInvoker = MethodInvokerParams<Boolean> setCheckChangeInvoker@{ args ->
                if (firstCheck) {
                    // args[0] is the new checked state. With firstCheck true, unchecked to checked
                    // opens the dialog and stops there. With firstCheck false, checked to
                    // unchecked goes to onIsItemChecked(item, false).
                    if (args!![0]) {
                        showItemClickPopup(this.item, position)
                        return@setCheckChangeInvoker
                    }
                }
                onIsItemChecked(this.item as CheckedItem<Product>, args!![0])
            }
            // A row tap opens the dialog whatever firstCheck is, unlike the checkbox.
            this.view.setOnClickListener {
                showItemClickPopup(this.item, position)
            }
        }
    }
}
