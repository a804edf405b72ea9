/*
 * A BaseElement that shows an optional group title above a container of RadioButtonWithIcon rows
 * built from a list of items. setRadioItems rebuilds the rows and wires each one so that checking
 * it unchecks every other row and its item, then marks its own item checked and raises the
 * element's value-change event. radioButtonList mirrors the container's children and feeds
 * getRadioItems.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.databinding.RadioButtonWithIconGroupBinding

open class RadioButtonWithIconGroup : BaseElement {

    private var groupName: CharSequence? = null
    private val binding: RadioButtonWithIconGroupBinding
    val radioButtonList = mutableListOf<RadioButtonWithIcon>()

    constructor(context: Context) : super(context, null) {
        binding = RadioButtonWithIconGroupBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = RadioButtonWithIconGroupBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    fun setGroupName(value: CharSequence?) {
        // A null name shows empty text but is stored as null.
        binding.group.setText(value?.toString() ?: "")
        groupName = value
    }

    /**
     * Factory for each row, open so subclasses can supply a RadioButtonWithIcon subtype.
     */
    open fun getInstance(context: Context): RadioButtonWithIcon {
        return RadioButtonWithIcon(context)
    }

    fun getRadioItems(): List<CheckedItemWithPhoto<*>> {
        // Rows whose data is still null are dropped.
        return radioButtonList.map { it.data }.filterNotNull()
    }

    fun setRadioItems(value: List<CheckedItemWithPhoto<*>>) {
        // The views and the list are cleared together so they stay in step. Rows from an earlier
        // call are discarded.
        binding.radioButtonContainer.removeAllViews()
        radioButtonList.clear()
        for (item in value) {
            getInstance(context).apply {
                // bind runs before the callback is set, so restoring an already checked item
                // raises no change event.
                bind(item)
                onIsSelected = { r, isChecked ->
                    radioButtonList.forEach {
                        if(it != r) {
                            it.data?.setIsChecked(false)
                            it.isRadioSelected = false
                        }
                    }
                    if(isChecked) {
                        item.setIsChecked(true)
                        raiseOnElementValueChange()
                    }
                }
                radioButtonList.add(this)
                binding.radioButtonContainer.addView(this)
            }
        }
    }

    fun showGroup(isVisible: Boolean) {
        binding.group.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun getGroupName(): CharSequence? {
        return groupName
    }
}
