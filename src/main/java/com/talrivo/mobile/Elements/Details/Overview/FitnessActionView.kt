/*
 * A reusable row that shows a title, a status icon and an action button. The texts come from the
 * fitnessTitle and fitnessActionTitle XML attributes. The icon is set later through setIconFrom.
 * Button clicks go to whatever callback the owner assigns.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.libpipeliner.constants.WarningLevelEnum
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.ElementFitnessActionBinding

class FitnessActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val binding = ElementFitnessActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This block only runs when the view is built from XML, so a view created in code keeps
        // the layout's default texts. A missing attribute yields resource id 0 from getResourceId.
        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.FitnessActionView, 0, 0)
            try {
                val titleId = typedArray.getResourceId(R.styleable.FitnessActionView_fitnessTitle, 0)
                val actionTitleId = typedArray.getResourceId(R.styleable.FitnessActionView_fitnessActionTitle, 0)

                binding.actionTitle.text = GetLang.strById(titleId)
                binding.actionButton.text = GetLang.strById(actionTitleId)
            } finally {
                typedArray.recycle()
            }
        }

        // The listener reads the callback at click time, so assigning onActionButtonClick after
        // construction still takes effect.
        binding.actionButton.setOnClickListener {
            onActionButtonClick?.invoke()
        }
    }

    var onActionButtonClick: (() -> Unit)? = null

    var hasActionButton: Boolean
        get() {
            return binding.actionButton.visibility == View.VISIBLE
        }
        set(value) {
            // INVISIBLE rather than GONE keeps the button's space, so the row does not shift. The
            // getter reports true only for VISIBLE.
            binding.actionButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    fun setIconFrom(warningLevel: WarningLevelEnum) {
        val iconResId = when(warningLevel) {
            WarningLevelEnum.Ok -> R.drawable.icon_check_circled_green
            WarningLevelEnum.Notice -> R.drawable.icon_error_blue
            WarningLevelEnum.Warning -> R.drawable.icon_error_yellow
            WarningLevelEnum.Error -> R.drawable.icon_error_red
        }
        binding.actionIcon.setImageResource(iconResId)
    }
}
