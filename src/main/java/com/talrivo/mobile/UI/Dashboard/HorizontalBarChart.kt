/*
 * A compound view that inflates a layout with a left label, a right label and a bar view inside a
 * container, and forwards calls to those children. Labels can be set in code or from XML
 * attributes, which are applied once at construction; either way the first letter is capitalized.
 * Padding and click handling go to the inner container rather than to this view, touches on the
 * bar are turned off, and bar values are passed straight to the bar view.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.BarView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.DashboardHorizontalBarviewWithTextsBinding
import java.util.Locale

class HorizontalBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var leftText: CharSequence?
        get() = binding.textLeft.text
        set(value) {
            // Only the first character changes and only when it is lowercase, so "open deals"
            // becomes "Open deals" while "Won" stays as is; null stays null.
            binding.textLeft.text = value?.toString()?.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(
                    Locale.getDefault()
                ) else char.toString()
            }
        }

    var rightText: CharSequence?
        get() = binding.textRight.text
        set(value) {
            binding.textRight.text = value?.toString()?.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(
                    Locale.getDefault()
                ) else char.toString()
            }
        }

    /**
     * This must be declared above the init block, because setAttributes writes through it during
     * construction.
     */
    private val binding = DashboardHorizontalBarviewWithTextsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        setAttributes(attrs)

        // The bar only displays values; taps reach the container's click listener instead.
        binding.barView.enableTouches = false
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The padding lands on the inner container, so this view's own padding stays unchanged.
        binding.mainContainer.setPadding(left, top, right, bottom)
    }

    private fun setAttributes(attrs: AttributeSet?) {
        // Only attributes actually present in XML are visited, and each entry is read as a
        // resource reference, with 0 as the fallback.
        context.obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart).run {
            for (i in 0 until indexCount) {
                val styledIdx = getIndex(i)

                when (styledIdx) {
                    R.styleable.HorizontalBarChart_barLeftText -> {
                        leftText = GetLang.strById(getResourceId(styledIdx, 0))
                    }

                    R.styleable.HorizontalBarChart_barRightText -> {
                        rightText = GetLang.strById(getResourceId(styledIdx, 0))
                    }

                    R.styleable.HorizontalBarChart_barLeftTextAppearance -> {
                        setLeftTextAppearance(getResourceId(styledIdx, 0))
                    }

                    R.styleable.HorizontalBarChart_barRightTextAppearance -> {
                        setRightTextAppearance(getResourceId(styledIdx, 0))
                    }
                }
            }
            // The typed array must be recycled after the last read.
            recycle()
        }
    }

    fun setLeftTextAppearance(@StyleRes textAppearanceId: Int) {
        Utility.setTextAppearance(binding.textLeft, textAppearanceId)
    }

    fun setRightTextAppearance(@StyleRes textAppearanceId: Int) {
        Utility.setTextAppearance(binding.textRight, textAppearanceId)
    }

    /**
     * With total left as null, the bar view decides how to scale the values.
     */
    fun configureBarView(values: List<BarView.Value>, total: Float? = null) {
        binding.barView.configure(
            values,
            total
        )
    }

    fun onClick(action: () -> Unit) {
        binding.mainContainer.setOnClickListener { action() }
    }
}
