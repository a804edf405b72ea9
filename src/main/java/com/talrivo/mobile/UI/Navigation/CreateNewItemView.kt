package com.talrivo.mobile.UI.Navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.core.view.isGone
import com.talrivo.mobile.databinding.CreateNewItemBinding

/**
 * One entry of the "create new" list, made from a menu item: its icon and title, with a divider
 * under every entry but the last.
 */
class CreateNewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CreateNewItemBinding.inflate(LayoutInflater.from(context), this, true)

    var menuItem: MenuItem? = null
        private set

    fun configureWithMenuItem(item: MenuItem, isLast: Boolean) {
        menuItem = item
        binding.imageView.setImageDrawable(item.icon)
        binding.textView.text = item.title
        binding.divider.isGone = isLast
    }
}
