/*
 * Card showing an entity's icon, count and localized title, with both text labels tinted in the
 * entity's colour. A click on the inner clickable card runs the callback stored by the latest
 * configure call, and enabling or disabling the view is applied to that inner card as well.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.DashboardPerformanceEntityLayoutBinding

class ActivityPerformanceEntityView : FrameLayout {

    private val binding: DashboardPerformanceEntityLayoutBinding =
        DashboardPerformanceEntityLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var onClick: (()->Unit)? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        binding.cardViewClickable.setOnClickListener { onClick?.invoke() }
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the state to the inner clickable card, so a disabled entity no longer triggers
        // its click callback.
        binding.cardViewClickable.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun configure(entity: Entity, onClick: () -> Unit) {
        this.onClick = onClick
        binding.imageView.setImageResource(entity.icon)
        binding.countLabel.text = entity.count.toString()
        binding.titleLabel.text = GetLang.strById(entity.text)
        ContextCompat.getColor(context, entity.color).let { color ->
            binding.countLabel.setTextColor(color)
            binding.titleLabel.setTextColor(color)
        }
    }

    /**
     * icon, color and text are resource ids; tag travels with the entity but is not read in this
     * view.
     */
    data class Entity(@DrawableRes val icon: Int, @ColorRes val color: Int, @StringRes val text: Int, val count: Int, val tag: Any?)
}
