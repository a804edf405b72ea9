/*
 * Renders one progress row with a title, a formatted value, a percentage with a horizontal bar,
 * and an arrow whose image and direction come from VoyagerColor.getForPercentage. configure sets
 * all of these in one pass. When the percentage is at most 100, or when there is no data, it puts
 * the bar's default background and border back, so a reused row loses overflow coloring from an
 * earlier call.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColor
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.BarView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.showImageResourceOrHide
import com.talrivo.mobile.databinding.VoyagerProgressLayoutBinding

import kotlin.math.abs

class VoyagerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerProgressLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(
        title: String,
        value: FormattedValue?,
        percentage: Int?,
        status: VoyagerQuickStatus,
        isFirst: Boolean,
        isLast: Boolean
    ) = with(binding) {
        val dp = resources.displayMetrics.density

        // The first row gets more top space (16 dp instead of 12) and the last row gets less
        // bottom space (8 dp instead of 12). Multiplying by density turns dp into pixels, e.g. 12
        // dp at density 2.75 gives 33 px.
        setPadding(
            0,
            ((if (isFirst) 16f else 12f) * dp).toInt(),
            0,
            ((if (isLast) 8f else 12f) * dp).toInt(),
        )
        
        val (color, flipArrow) = VoyagerColor.getForPercentage(percentage, status)

        arrowView.showImageResourceOrHide(color.arrowRes)
        arrowView.rotation = if (flipArrow) 180f else 0f

        val colorValue = ContextCompat.getColor(context, color.color)
        val darkColor = ContextCompat.getColor(context, color.darkColor)

        // The bar is drawn only when there is a percentage and the status is defined. Otherwise
        // the bar is emptied and the text shows the not-available string.
        if (percentage != null && status != VoyagerQuickStatus.Undefined) {
            val absPercentage = abs(percentage)

            barView.configure(
                listOf(
                    // Above 100 % the bar shows only the overflow part on a colored background
                    when {
                        // The sign is dropped, so -150 and 150 draw the same. For 150, the
                        // background and border take the main color and 50 of 100 is filled in the
                        // dark color. For 200 or more, the whole bar is filled dark.
                        absPercentage > 199 -> BarView.Value.solid(100f, darkColor)
                        absPercentage > 100 -> {
                            barView.barBackgroundColor = colorValue
                            barView.borderColor = colorValue
                            BarView.Value.solid((absPercentage - 100).toFloat(), darkColor)
                        }
                        else -> {
                            barView.barBackgroundColor = barView.defaultBackgroundColor
                            barView.borderColor = barView.defaultBorderColor
                            BarView.Value.solid(absPercentage.toFloat(), colorValue)
                        }
                    },
                ),
                100.0f,
            )

            percentageText.text = "${abs(percentage)}%"
        } else {
            barView.barBackgroundColor = barView.defaultBackgroundColor
            barView.borderColor = barView.defaultBorderColor
            barView.configure(emptyList(), 100f)

            percentageText.text = GetLang.strById(R.string.lng_voyager_na)
        }

        // A null value leaves the value text empty, with no placeholder.
        valueText.text = value?.formatted ?: ""
        titleText.text = title

        percentageText.setTextColor(darkColor)
    }
}
