/*
 * Renders a strategy's CheckedItem list as a column of switches separated by one-pixel dividers,
 * and tracks which item the user last toggled. A refresh with a DropDownStrategy replaces the
 * items, and the items setter rebuilds every switch. A toggle writes the new state into the item,
 * records it as the changed item and raises a value change. Listeners can then read it through
 * getChangedItem until clearChangedItem resets it.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class SwitchGroupElement : Label, FullWidthElement, RelationElement {

    var switchGroupContainer: LinearLayout? = null
    var changedItemInternal: CheckedItem<*>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initializeElements() {
        super.initializeElements()
        switchGroupContainer = findViewById(R.id.switchGroupContainer)
        setIsSwitchElementVisible(true)
    }

    override fun getViewResources(): IntArray = intArrayOf(R.layout.switch_group_element)

    /**
     * The checked state is set before the listener is attached, so building a switch raises no
     * change; the tag carries the item back to the listener.
     */
    private fun createSwitchView(item: CheckedItem<*>): Switch {
        val switch = Switch(context)
        switch.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val horizontal = Utility.dpToPixels(16)
        val vertical = Utility.dpToPixels(17)
        switch.setPadding(horizontal, vertical, horizontal, vertical)
        Utility.setTextAppearance(switch, R.style.text_black800_16)
        switch.text = item.value
        switch.isChecked = item.isChecked
        switch.tag = item

        switch.setOnCheckedChangeListener { switch, isChecked ->
            changedItemInternal = switch.tag as? CheckedItem<*>
            changedItemInternal?.setIsChecked(isChecked)
            raiseOnElementValueChange()
        }

        return switch
    }

    var items = mutableListOf<CheckedItem<*>>()
        set(value) {
            // Views are rebuilt from scratch, so n items give 2n children. While the container is
            // null, nothing is added.
            field = value
            switchGroupContainer?.removeAllViews()
            for (item in value) {
                switchGroupContainer?.addView(createSwitchView(item))
                val divider = LayoutInflater.from(context).inflate(R.layout.divider_1px_height, switchGroupContainer, false)
                switchGroupContainer?.addView(divider)
            }
        }

    override fun runAfterRefresh() {
        super.runAfterRefresh()

        (dataStrategy as? DropDownStrategy)?.let {
            // The cast checks only that items is a MutableList, not its element types; anything
            // else yields an empty list.
            @Suppress("UNCHECKED_CAST")
            items = (it.items as? MutableList<CheckedItem<*>>) ?: mutableListOf()
        }
    }

    override fun setLabel(label: String?) {
        super.setLabel(label)
        // A null or empty label hides switchElementVisibility and the label, while a non-empty one
        // leaves their visibility as it was.
        if (TextUtils.isEmpty(label)) {
            switchElementVisibility.visibility = View.GONE
            setLabelVisibility(false)
        }
    }

    override fun setSourceID(sourceID: String?) {

    }

    override fun clearChangedItem() {
        changedItemInternal = null
    }

    override fun getChangedItem(): CheckedItem<*>? {
        return changedItemInternal
    }
}
