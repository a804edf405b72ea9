/*
 * Builds one product row from a single layout: initializeElements looks up its child views and
 * applies the subclass's default visibility for the delete button, checkbox and photo.
 * initializeElementsListeners then forwards delete clicks and checkbox changes to invokers the
 * owning list may set. The four text setters fill the text lines, and the secondary and fourth
 * lines collapse when empty. Every view field is lateinit, so listeners and setters may only be
 * used after initializeElements has run.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ItemWithPicture
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.MethodInvoker
import com.talrivo.mobile.Utils.MethodInvokerParams

/**
 * Базовый класс для item'а в списке элемента продуктов
 */
abstract class AbstractProductItem(context: Context, attributes: AttributeSet?) : BaseElement(context, attributes) {

    /**
     * The ids looked up in initializeElements must exist in this layout, or findViewById returns
     * null and the cast throws.
     */
    override fun getViewResources(): IntArray = intArrayOf(R.layout.element_form_product_item)

    lateinit var list_button_set_delete: ImageButton
    lateinit var list_item_actions_layout: LinearLayout
    lateinit var item_checkBox: CheckBox
    lateinit var main_info_text: TextView
    protected lateinit var secondary_info_text: TextView
    lateinit var third_info_text: TextView
    protected lateinit var fourth_info_text: TextView
    lateinit var entity_photo: AvatarPhoto
    lateinit var divider: View
    lateinit var mainLayout: LinearLayout


    override fun initializeElements() {
        super.initializeElements()

        list_button_set_delete = findViewById(R.id.list_button_set_delete) as ImageButton
        list_item_actions_layout = findViewById(R.id.list_item_actions_layout) as LinearLayout
        item_checkBox = findViewById(R.id.item_checkBox) as CheckBox
        main_info_text = findViewById(R.id.main_info_text) as TextView
        secondary_info_text = findViewById(R.id.secondary_info_text) as TextView
        third_info_text = findViewById(R.id.third_info_text) as TextView
        fourth_info_text = findViewById(R.id.fourth_info_text) as TextView
        entity_photo = findViewById(R.id.entity_photo) as AvatarPhoto
        divider = findViewById(R.id.divider)
        mainLayout = findViewById(R.id.mainLayout) as LinearLayout

        // The subclass defaults are applied only here; later visibility changes must set the views
        // directly.
        list_button_set_delete.visibility = if (isDeleteButtonVisibleDefault()) View.VISIBLE else View.GONE
        item_checkBox.visibility = if (isCheckBoxVisibleDefault()) View.VISIBLE else View.GONE
        entity_photo.visibility = if (isPhotoVisibleDefault()) View.VISIBLE else View.GONE
    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()

        list_button_set_delete.setOnClickListener {
            // With no invoker set, a click does nothing.
            deleteInvoker?.invokeMethod()
        }
        // This also fires when the checked state is changed in code, so the invoker sees those
        // changes too.
        item_checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            checkChangeInvoker?.invokeMethod(isChecked)
        }
    }

    protected abstract fun isDeleteButtonVisibleDefault(): Boolean
    protected abstract fun isCheckBoxVisibleDefault(): Boolean
    protected abstract fun isPhotoVisibleDefault(): Boolean

    /**
     * Gets the new checked state; both invokers stay null until the owner sets them.
     */
    var checkChangeInvoker: MethodInvokerParams<Boolean>? = null
    var deleteInvoker: MethodInvoker? = null

    fun setPrimaryText(text: String) {
        main_info_text.text = text
    }

    fun setSecondaryText(text: String) {
        secondary_info_text.text = text
        // An empty string collapses the line ("" gives GONE, "x" gives VISIBLE); the primary and
        // third lines stay visible even when empty.
        secondary_info_text.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setThirdText(text: String) {
        third_info_text.text = text
    }

    fun setFourthText(text: String) {
        fourth_info_text.text = text
        fourth_info_text.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setPhoto(item: CheckedItem<*>) {
        // The item must also implement ItemWithPicture, or the cast throws ClassCastException.
        entity_photo.fill((item as ItemWithPicture), item.value)
    }

}
