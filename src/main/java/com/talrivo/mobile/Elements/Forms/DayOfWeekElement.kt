/*
 * A full-width form element that lets the user toggle the seven days of the week and stores the
 * choice as a bit mask in value. initializeLayouts inflates the binding first. initializeElements
 * then collects the day buttons in Sunday-to-Saturday order, so each button's array index is its
 * bit position, and gives each button a click listener that flips its bit. Setting value always
 * repaints the buttons, and a user click also raises the element's value-change event.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.ElementDayOfWeekBinding

class DayOfWeekElement : BaseElement, FullWidthElement {

    // Bit mask of the selected days, bit 0 is Sunday
    var value: Int = 0
        set(value) {
            field = value
            // refreshButtons does nothing while buttons is still null, so a value set before
            // initializeElements is only stored and gets painted later.
            refreshButtons()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initializeLayouts() {
        binding = ElementDayOfWeekBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initializeElements() {
        super.initializeElements()
        buttons = arrayOf(
            binding.buttonSunday,
            binding.buttonMonday,
            binding.buttonTuesday,
            binding.buttonWednesday,
            binding.buttonThursday,
            binding.buttonFriday,
            binding.buttonSaturday
        )

        buttons?.forEachIndexed { index, button ->
            button.setOnClickListener {
                // Example: value 0b0000011 (Sunday and Monday) with a click on Monday (index 1)
                // gives 0b0000001, and a further click on Sunday would give 0, which the check
                // below rejects.
                val newValue = value.xor(1 shl index)

                // At least one day has to stay selected
                if (newValue > 0) {
                    value = newValue
                    raiseOnElementValueChange()
                    refreshButtons()
                }
            }
        }

        refreshButtons()
    }

    private lateinit var binding: ElementDayOfWeekBinding
    private var buttons: Array<TextView>? = null

    private fun refreshButtons() {
        buttons?.forEachIndexed { index, item ->
            val isActive = value.and(1 shl index) > 0

            item.setBackgroundResource(
                if (isActive) R.drawable.day_button_background_active
                else R.drawable.day_button_background
            )
            item.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isActive) R.color.colorWhite
                    else R.color.colorBlack800
                )
            )
        }
    }

    /**
     * Empty because the layout comes from the view binding in initializeLayouts, not from a
     * resource list.
     */
    override fun getViewResources(): IntArray = intArrayOf()
}
