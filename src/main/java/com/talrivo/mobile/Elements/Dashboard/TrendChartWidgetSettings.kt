/*
 * Holds the settings for the trend chart widget, with three checkboxes exposed as ranked, weighted
 * and balanced. User toggles report through the inherited onChanged(true). inflateView has to run
 * before these properties or onViewInit are used.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrivo.mobile.databinding.DashboardTrendSettingBinding

class TrendChartWidgetSettings : DefaultWidgetSetting {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var binding: DashboardTrendSettingBinding

    var rankedChecked: Boolean
        get() = binding.firstCheckBox.value
        set(value) {binding.firstCheckBox.value = value}

    var weightedChecked: Boolean
        get() = binding.secondCheckBox.value
        set(value) {binding.secondCheckBox.value = value}

    var balancedChecked: Boolean
        get() = binding.thirdCheckbox.value
        set(value) {binding.thirdCheckbox.value = value}

    /** Колбэк изменения; в bind на время присвоения значений заменяется пустышкой,
     * чтобы не срабатывал onChange.
     */
    private val onchange : (Boolean) -> Unit get() = {onChanged.invoke(true)}

    override fun inflateView() {
        binding = DashboardTrendSettingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onViewInit() {
        super.onViewInit()
        setOnChangeActions(onchange)
    }

    /**
     * Assigns one callback to all three checkboxes.
     */
    private fun setOnChangeActions(action: (Boolean) -> Unit){
        arrayOf(binding.firstCheckBox, binding.secondCheckBox, binding.thirdCheckbox).forEach { checkBox ->
            checkBox.onCheckChanged = action
        }
    }

    /**
     * Loads saved values with the callbacks replaced by an empty action, so the load raises no
     * change event. It then restores onchange.
     */
    fun bind(ranked: Boolean, weighted: Boolean, balanced: Boolean) {
        setOnChangeActions{}

        rankedChecked = ranked
        weightedChecked = weighted
        balancedChecked = balanced

        setOnChangeActions(onchange)
    }
}
