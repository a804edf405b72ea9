/*
 * Shows one opportunity summary with three parts: a title and title color chosen by Type, the
 * amount formatted as localized currency with the given symbol, and a pluralized count line.
 * configure sets all three at once and can be called again to update them.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.DashboardOpptyValueViewBinding

class OpptyValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DashboardOpptyValueViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(type: Type, value: Double, symbol: String, count: Int) {
        binding.titleText.text = GetLang.strById(type.text)
        binding.titleText.setTextColorRes(type.textColor)
        binding.valueText.text = FormatterUtils.getLocalizedCurrencyValueString(value, symbol)
        // count is passed both as the quantity that selects the plural form and as the format
        // argument shown in it.
        binding.countText.text = GetLang.strByQuantity(R.plurals.lng_dashboard_pipover_oppty, count, count)
    }

    /**
     * Each entry pairs a title color resource with a title string resource.
     */
    enum class Type(@ColorRes val textColor: Int, @StringRes val text: Int) {
        Open(R.color.colorPrimary600, R.string.lng_Bussiness_Overview_Field_Open), Won(R.color.colorGreen600, R.string.lng_Bussiness_Overview_Field_Won), Lost(
            R.color.colorBlack800, R.string.lng_Bussiness_Overview_Field_Lost
        )
    }
}
