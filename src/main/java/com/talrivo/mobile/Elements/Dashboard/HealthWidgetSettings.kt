/*
 * Settings panel with two checkboxes that choose whether oppties and activities are included. Any
 * change the user makes to either checkbox calls onChanged with true. bind sets both values from
 * code while a no-op handler is in place, then puts the real handler back, so loading saved values
 * does not count as a user change.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView

class HealthWidgetSettings : DefaultWidgetSetting {
    private val opptiesCheckbox = findViewById<LeftTextRightCheckBoxView>(R.id.opptiesCheckbox)
    private val activitiesCheckbox = findViewById<LeftTextRightCheckBoxView>(R.id.activitiesCheckbox)

    var opptiesChecked
        get() = opptiesCheckbox.value
        set(v) {
            opptiesCheckbox?.value = v
        }

    var activitiesChecked
        get() = activitiesCheckbox.value
        set(v) {
            activitiesCheckbox?.value = v
        }

    /**
     * The getter returns a new lambda on each read. It ignores the checkbox's new state and always
     * reports true to onChanged.
     */
    private val onchange: (Boolean) -> Unit
        get() = { _ -> onChanged.invoke(true) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun inflateView() {
        LayoutInflater.from(context).inflate(R.layout.dashboard_health_setting, this, true)
    }

    override fun onViewInit() {
        super.onViewInit()
        setOnChangeActions(onchange)
    }

    private fun setOnChangeActions(onchange: (Boolean) -> Unit) = arrayOf(
        opptiesCheckbox, activitiesCheckbox
    ).forEach { it?.onCheckChanged = onchange }

    fun bind(opptiesChecked: Boolean, activitiesChecked: Boolean) {
        // The no-op handler must be installed before the values are assigned, and the real one
        // restored only afterwards; otherwise each assignment would call onChanged.
        setOnChangeActions { }

        this.opptiesChecked = opptiesChecked
        this.activitiesChecked = activitiesChecked

        setOnChangeActions(onchange)
    }
}
