/*
 * Shows a labelled row of toggle buttons, one per integer from a SegmentElementStrategy, and
 * reports the chosen integer through onItemSelected.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons
import com.talrivo.mobile.databinding.ElementSegmentBinding

class SegmentElement : BaseElement, FullWidthElement {
    var onItemSelected: ((Int) -> Unit)? = null

    private val binding = ElementSegmentBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getViewResources(): IntArray = IntArray(0)

    /**
     * Buttons are tagged with the decimal string of their value, so 3 selects the button tagged
     * "3".
     */
    fun setValue(value: Int) {
        binding.toggleButtons.selectByTag(value.toString())
    }

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        binding.label.text = dataStrategy.fieldData.label
        (dataStrategy as? SegmentElementStrategy)?.let {
            // Each integer's decimal string becomes the button's text, tag and item id, and the
            // click handler parses it back. For example, items [1, 7] give buttons "1" and "7",
            // and tapping "7" calls onItemSelected(7). Any other strategy type clears the buttons.
            binding.toggleButtons.toggleButtonItems = (
                it.items.map { item -> item.toString() }.map {
                    RoundedToggleButtons.ToggleButtonItem(
                        it,
                        CheckedItem<DisplayableItem>(
                            it,
                            it
                        )
                    ) {
                        onItemSelected?.invoke(it.toInt())
                    }
                }
            )
        } ?: { binding.toggleButtons.toggleButtonItems = listOf() }()
    }
}
