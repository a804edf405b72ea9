/*
 * One list row for a quick status item, showing a colored icon, a localized title, a signed
 * percentage, and a divider that is hidden on the last row. The icon color and the sign prefix
 * both come from item.color, the same state VoyagerQuickStatusIconsView uses for its icons.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColor
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.VoyagerQuickStatusItemViewBinding

import kotlin.math.abs

class VoyagerQuickStatusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerQuickStatusItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun getIconX() = binding.iconView.x
    fun getIconY() = binding.iconView.y

    fun configure(item: VoyagerQuickStatusIconsView.ItemWithValue, isLast: Boolean) = with(binding) {
        val color = ContextCompat.getColor(context, item.color.color.color)

        iconView.configure(
            iconRes = item.item.iconRes,
            color = color,
        )

        titleView.text = GetLang.strById(item.item.titleRes)

        val additionalText = when (item.color.color) {
            VoyagerColor.Undefined -> ""
            VoyagerColor.Red -> "- "
            VoyagerColor.Green -> "+ "
            VoyagerColor.Blue -> "= "
        }

        // The number shown is the absolute value, so only the prefix carries the sign, e.g. Red
        // with -7 shows "- 7%". An Undefined color shows the not-available string even when a
        // percentage exists.
        valueView.text = when {
            item.percentage == null -> GetLang.strById(R.string.lng_voyager_na)
            additionalText.isNotEmpty() -> {
                "$additionalText${abs(item.percentage)}%"
            }
            else -> GetLang.strById(R.string.lng_voyager_na)
        }

        divider.isVisible = !isLast
    }
}
