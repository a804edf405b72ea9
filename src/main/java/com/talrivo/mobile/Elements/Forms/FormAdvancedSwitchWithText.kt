/*
 * A full-width switch-with-text form element that stores an integer as a checked state: 1 means
 * checked and any other number means unchecked. inflateLayout builds the AdvancedSwitchWithText
 * view. initializeElementsListeners then sends its checked changes to the value-change event and
 * its clicks to the optional onClick callback. Because view is lateinit, any getter or setter used
 * before inflateLayout throws.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton

import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.R

open class FormAdvancedSwitchWithText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseElement(context, attrs),
    FullWidthElement,
    CheckBoxFormElement,
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    protected lateinit var view: AdvancedSwitchWithText

    var onClick: (() -> Unit)? = null

    override fun getViewResources() = intArrayOf(R.layout.advanced_switch_with_text_layout)

    override fun setValue(value: Int?) {
        // A null value throws here; a non-null one goes to setIntValue.
        setIntValue(value!!)
    }

    override fun inflateLayout(resource: Int) {
        // Inflated without attaching and then added by hand, so the result can be cast and kept as
        // the switch view.
        view = inflater.inflate(resource, this, false) as AdvancedSwitchWithText

        addView(view)

    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()

        view.setOnCheckedChangeListener(this)

        view.setOnClickListener(this)
    }

    override fun setValueLabel(valueLabel: String?) {

        view.setFirstText(valueLabel)
    }

    fun setIntValue(value: Int) {
        // Example: 1 checks the switch, while 0, 2 or -1 clear it, so a value set as 2 reads back
        // from getIntegerValue as 0.
        setIsChecked(value == 1)
    }

    /**
     * Maps back to the same 1 and 0 encoding setIntValue reads.
     */
    override fun getIntegerValue(): Int? = if (getIsChecked()) 1 else 0

    override fun getIsChecked() = view.let {
        it.getChecked()
    }

    override fun setIsChecked(isChecked: Boolean) {
        view.setChecked(isChecked);
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        raiseOnElementValueChange()
    }

    override fun onClick(view: View?) {
        // Does nothing when no onClick callback is set.
        onClick?.invoke()
    }
}
