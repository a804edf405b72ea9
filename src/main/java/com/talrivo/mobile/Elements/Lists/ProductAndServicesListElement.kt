/*
 * An abstract form element that lists the products and services attached to an opportunity. It
 * shows a formatted total, an add button that opens a product lookup, and an auto-update switch
 * that shows or hides a manual update button. initializeElements binds the views and picks either
 * the form header or the overview header. initializeElementsListeners routes taps to
 * onAddButtonClick, onUpdateValueClick and onAutoUpdateSwitchChange. bindViews recomputes the
 * total and which rows are visible, then rebuilds the header from errorString and isRequired.
 * Results from the lookup or PLI edit screens arrive in onActivityResult_2; subclasses supply
 * onUpdateValueClick and refreshAfterAdd.
 */
package com.talrivo.mobile.Elements.Lists

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Product
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Core.WindowManager.LookupScreenType
import com.talrivo.mobile.Core.WindowManager.ScreenType
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Elements.ElementHeader
import com.talrivo.mobile.Elements.Forms.FormGroup
import com.talrivo.mobile.Elements.Lists.ListItems.AbstractProductItem
import com.talrivo.mobile.Elements.Lists.ListItems.FormProductItem
import com.talrivo.mobile.Fragments.EditForm.PLIFormFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.MethodInvoker
import com.talrivo.mobile.Utils.Utility

abstract class ProductAndServicesListElement(context: Context, attributeSet: AttributeSet?) : SimpleCheckedItemListElement(context, attributeSet) {

    var currencySymbol: String? = null
    /**
     * Assigning an opportunity also copies its product currency symbol into currencySymbol, so a
     * null opportunity or currency clears it; assign it before bindViews so the total is formatted
     * with the right symbol.
     */
    var opportunity: Opportunity? = null
        set(value) {
            field = value
            currencySymbol = field?.productCurrency?.symbol
        }
    var actionButton: AppCompatButton? = null
    var form_only_part_layout: LinearLayout? = null
    var total_value_container: LinearLayout? = null
    var total_value: TextView? = null
    var switch_update_container: FrameLayout? = null
    var switch_auto_update: Switch? = null
    var button_update_container: FrameLayout? = null
    var button_update_value: Button? = null
    var header_group: FormGroup? = null
    var overview_header: ElementHeader? = null

    /**
     * Holds the last message given to setError; bindViews resets it to empty, so an error lasts
     * only until the next rebind.
     */
    var errorString: String? = ""
    var isRequired: Boolean = false

    open fun isInOverview(): Boolean {
        return false
    }

    override fun initializeElements() {
        super.initializeElements()
        item_container = findViewById(R.id.item_container)
        total_value_container = findViewById(R.id.total_value_container)
        actionButton = findViewById(R.id.itemButton)
        total_value = findViewById(R.id.total_value)
        button_update_value = findViewById(R.id.button_update_value)
        switch_auto_update = findViewById(R.id.switch_auto_update)
        form_only_part_layout = findViewById(R.id.form_only_part_layout)
        button_update_container = findViewById(R.id.button_update_container)
        switch_update_container = findViewById(R.id.switch_update_container)
        header_group = findViewById(R.id.header_group)
        overview_header = findViewById(R.id.overview_header)

        // Exactly one of the two headers is visible, decided by isInOverview; the layout must
        // contain both views, because the non-null assertions throw otherwise.
        header_group!!.visibility = if (isInOverview()) View.GONE else View.VISIBLE
        overview_header!!.visibility = if (isInOverview()) View.VISIBLE else View.GONE

        actionButton?.setText(GetLang.strById(R.string.lng_products_add))
    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()
        actionButton?.setOnClickListener {
            onAddButtonClick()
        }
        button_update_value?.setOnClickListener {
            onUpdateValueClick()
        }
        switch_auto_update?.setOnCheckedChangeListener { _, isChecked ->
            post {
                onAutoUpdateSwitchChange(isChecked)
            }
        }
    }

    protected abstract fun onUpdateValueClick()

    open fun onAddButtonClick() {
        WindowManager.showLookupScreen(context,
                LookupScreenType.PRODUCT_AND_SERVICES_LOOKUP,
                lookupParams)
    }

    protected val lookupParams: ScreenParams
        protected get() = LookupScreenParams(LookupScreenType.LOOKUP_CONTACT_IN_ACCOUNT, opportunity?.id?.uuid, null, Opportunity::class.java, Product::class.java)

    protected open fun onAutoUpdateSwitchChange(isChecked: Boolean) {
        // The manual update row is made visible before measuring, so measuredHeight includes it.
        button_update_container?.visibility = View.VISIBLE

        // Heights with and without the 49dp row of the manual update button
        measure(0, 0)
        val heightWithManualUpdate = measuredHeight - Utility.dpToPixels(49)
        val heightWithAutoUpdate = measuredHeight
        // Both heights are passed in swapped order depending on the switch; for example, if
        // measuredHeight is 400 and dpToPixels(49) returns 98, checked passes (400, 302) and
        // unchecked passes (302, 400), animated over 300 ms.
        if (layoutParams != null) {
            AnimatorHelper.animateHeightInOut(this,
                    if (isChecked) heightWithAutoUpdate else heightWithManualUpdate,
                    if (!isChecked) heightWithAutoUpdate else heightWithManualUpdate, 300)
            requestLayout()
        }
    }

    // PRODUCT ITEM STUFF
    override fun getItemClass(): Class<*> {
        return FormProductItem::class.java
    }

    override fun getItemsComparator(): Comparator<in CheckedItem<*>>? {
        return null
    }

    override fun bindView(view: View?, checkedItem: CheckedItem<*>, isLastItem: Boolean): View? {
        if (view is AbstractProductItem && checkedItem is ProductAndServicesItem) {
            view.setPrimaryText(checkedItem.firstText)
            // The " ›" marker is appended only outside read-only forms, so "5 pcs" becomes "5 pcs
            // ›" when editable and "5 pcs " when read-only.
            view.setSecondaryText(checkedItem.secondText + " " + if (isInReadOnlyForm) "" else " ›")
            view.setThirdText(checkedItem.thirdText)
            view.setFourthText(checkedItem.fourthText)
            // The item is kept in the view's tag, so the delete, error and click handlers can
            // recover it from the view alone.
            view.setTag(checkedItem)
            view.setOnClickListener {
                showItemClickPopup(checkedItem)
            }
            // Deleting goes through showDeletePopup, so nothing is removed until the user
            // confirms.
            view.deleteInvoker = MethodInvoker { showDeletePopup(view) }
        }
        return view
    }

    protected fun showItemClickPopup(checkedItem: CheckedItem<*>?) {
        val item = checkedItem as ProductAndServicesItem
        // The current isEditable flag is passed to the PLI form, so the form opens editable only
        // when this list is.
        val params = LookupScreenParams(ScreenType.EDIT_PLI,
                item.relation.id.uuid,
                null, item.relation.javaClass, null,
                mutableMapOf(PLIFormFragment.IS_EDITABLE_ARG to isEditable))
        val activity = Utility.scanForContextActivity(context)
        // Focus is cleared so no field in this window stays focused while the edit form opens.
        activity.window.decorView.clearFocus()
        WindowManager.showEditableForm(activity!!, ScreenType.EDIT_PLI, ScreenType.EDIT_PLI.id, params)
    }

    protected fun showDeletePopup(view: View?) {
        InfoDialog(getContext()).show(R.string.lng_entity_action_confirm_delete, R.string.lng_item_delete_message,
                android.R.string.ok, { dialog, which ->
            val item = view?.tag as CheckedItem<*>?
            item?.setIsDeleted(true)
            // After confirmation, the item is flagged deleted and recorded in changedItem rather
            // than dropped, its row is removed, and the element is re-measured and animated from
            // its old height to the new content height.
            item_container?.removeView(view)
            changedItem = item
            item_container?.requestLayout()
            val wc = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val hc = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED)
            measure(wc, hc)
            AnimatorHelper.animateHeightInOut(this, height, measuredHeight, 300)
        }, android.R.string.cancel, null)
    }

    /**
     * Every product row is first reset to default mode, so an empty errorItems clears all row
     * errors; rows are matched to errorItems by the id of their tagged item. The range 0..count
     * includes count, whose null child is dropped by filterIsInstance.
     */
    fun setErrorStateToItems(errorItems: List<CheckedItem<*>>) {
        val count = item_container?.childCount ?: 0
        val productItems = (0..count)
                .map { item_container?.getChildAt(it) }.toList()
                .filterIsInstance<FormProductItem>()

        for (item in productItems) {
            item.setToDefaultMode()
            if (errorItems.any { i -> i.id == (item.tag as CheckedItem<*>).id }) {
                item.setError("", false, "")
            }
        }
    }

    override fun setNewLayoutParams() {
    }

    override fun bindViews() {
        super.bindViews()

        // Items that are not ProductAndServicesItem, or that have no calculated price, count as
        // 0.0; for example, prices 10.0 and 15.5 give 25.5, formatted with currencySymbol or an
        // empty symbol.
        total_value?.text = FormatterUtils.getLocalizedCurrencyValueString(this.items?.sumOf {
            (it as? ProductAndServicesItem)?.calculatedPrice ?: 0.0
        } ?: 0.0, currencySymbol ?: "")
        total_value_container!!.visibility = if (hasItems()) View.VISIBLE else View.GONE
        switch_update_container!!.visibility = if (hasItems()) View.VISIBLE else View.GONE
        // The manual update button shows only when there are items, the switch exists, and
        // auto-update is off.
        button_update_container!!.visibility = if (!hasItems() || switch_auto_update == null || switch_auto_update!!.isChecked) View.GONE else View.VISIBLE
        errorString = ""
        setupHeader()
    }

    protected fun hasItems(): Boolean {
        return items!!.size > 0
    }

    protected open fun setSwitchAutoUpdateVisibility(visible: Boolean) {
        switch_auto_update?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun setUpdateButtonVisibility(visible: Boolean) {
        button_update_value?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLabel(value: String) {
        header_group?.setLabel(value)
    }

    override fun setError(value: String?, isFirst: Boolean, fieldId: String) {
        errorString = value
        setupHeader()
    }

    override fun setDescription(text: String?) {
        super.setDescription(text)
        header_group?.setDescription(text)
    }

    override fun isRequired(value: Boolean) {
        isRequired = value
        setupHeader()
    }

    fun setupHeader() {
        // The required marker shows only while the list is empty and the element is required, so
        // adding one item removes it.
        header_group?.isRequired(!hasItems() && isRequired)
        header_group?.setError(errorString, false, "")
    }

    override fun setToDefaultMode() {
        super.setToDefaultMode()
        header_group?.setToDefaultMode()
    }


    override fun setIsEditable(editable: Boolean) {
        super.setIsEditable(editable)
        header_group?.setIsEditable(editable)
        viewIsEditable(editable)
    }

    /**
     * Remembered so showItemClickPopup can pass the editable state to the PLI form.
     */
    private var isEditable = false
    private fun viewIsEditable(value: Boolean) {
        isEditable = value
        val deleteVisibility = if (value) View.VISIBLE else View.GONE
        val count = item_container?.childCount ?: 0
        val formItems = (0..count)
                .map { item_container?.getChildAt(it) }.toList()
                .filterIsInstance<AbstractProductItem>()
        for (item in formItems) {
            // Row delete actions and the form-only section, which holds the add controls, are
            // visible only when editable; click listeners are reattached and read the item from
            // each row's tag.
            item.list_item_actions_layout.visibility = deleteVisibility
            (item).setOnClickListener { v -> showItemClickPopup(v.tag as CheckedItem<*>) }
        }
        form_only_part_layout?.visibility = deleteVisibility

    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (isRequestCodeAllowed(requestCode)) {
            when (resultCode) {
                // Result code 1 sets internalLock, lets the subclass reload its items, and then
                // fixes layoutParams.height to the new unconstrained content height; the base
                // handler runs afterwards in every case.
                1 -> {
                    internalLock = true
                    refreshAfterAdd()
                    val wc = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    val hc = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED)
                    measure(wc, hc)
                    layoutParams.height = measuredHeight
                    requestLayout()
                }
            }
        }
        return super.onActivityResult_2(requestCode, resultCode, data)
    }

    override fun isRequestCodeAllowed(requestCode: Int): Boolean {
        // Only results from the product lookup and the PLI edit screen are handled here.
        return requestCode == LookupScreenType.PRODUCT_AND_SERVICES_LOOKUP.id
                || requestCode == ScreenType.EDIT_PLI.id
    }

    abstract fun refreshAfterAdd()

    override fun getViewResources(): IntArray {
        // This layout must provide every id looked up in initializeElements.
        return intArrayOf(R.layout.element_product_and_services_list)
    }
}
