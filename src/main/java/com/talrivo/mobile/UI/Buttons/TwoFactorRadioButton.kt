/*
 * Presents a two-factor method as a single radio-style row inside a RadioButtonWithIcon group. Its
 * views come from LayoutTwoFactorMethodItemBinding, and the inner radio button holds the selection
 * state. bind fills the row from a TwoFactorMethodItem and enables or disables it. A tap on the
 * row toggles the radio, and the change listener reports only transitions to checked.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Adapters.Items.TwoFactorMethodItem
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.databinding.LayoutTwoFactorMethodItemBinding

class TwoFactorRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadioButtonWithIcon(context, attrs, defStyleAttr) {

    /**
     * Casts the base class's binding, so it is only valid once inflateLayout's binding has been
     * stored there.
     */
    private val binding get() = _binding as LayoutTwoFactorMethodItemBinding

    override fun inflateLayout(): LayoutTwoFactorMethodItemBinding {
        return LayoutTwoFactorMethodItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override var isRadioSelected: Boolean
        get() {
            return binding.radioButton.isChecked
        }
        set(value) {
            binding.radioButton.isChecked = value
        }

    override var onIsSelected: ((RadioButtonWithIcon, Boolean) -> Unit)?
        get() {
            return super.onIsSelected
        }
        set(value) {
            // The old listener is cleared first, so assigning null leaves no callback.
            binding.radioButton.setOnCheckedChangeListener(null)
            value?.let { onIsSelected ->
                binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked)
                        // Unchecking never reports, so only a newly selected row notifies the
                        // group.
                        onIsSelected(this, isChecked)
                }
            }
        }

    /**
     * The icon and text come from the item in bind, so these base properties are ignored here.
     */
    override var iconRes: Int?
        get() = null
        set(value) {}

    override var text: CharSequence?
        get() = null
        set(value) {}

    /**
     * Anything other than a TwoFactorMethodItem, including null, leaves the row unchanged.
     */
    override fun bind(checkedItem: CheckedItemWithPhoto<*>?) {
        (checkedItem as? TwoFactorMethodItem)?.let { item ->
            isRadioSelected = item.isChecked
            FontIconHelper.setIcoMoonIcon(binding.fontIcon, item.iconFont, Color.WHITE)
            binding.textPrimary.setText(item.primaryTextId)
            binding.textSecondary.text = item.secondaryText
            binding.radioButton.isEnabled = !item.isDisabled()

            // A disabled item loses both its radio and its row click, so it cannot be selected by
            // tapping.
            if (item.isDisabled()) {
                setOnClickListener(null)
            } else {
                setOnClickListener {
                    binding.radioButton.apply {
                        // Toggling here triggers the checked-change listener, which reports only
                        // when the radio becomes checked.
                        isChecked = !isChecked
                    }
                }
            }

            tag = item.id
            data = item
        }
    }
}
