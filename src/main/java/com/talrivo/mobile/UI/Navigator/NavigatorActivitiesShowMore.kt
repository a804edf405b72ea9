/*
 * Inflates a single button and gives it its translated label once; the owner decides what a tap
 * does through setOnClick.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.NavigatorActivitiesShowMoreBinding

/**
 * "Show more" row under an activities page that has more entries than it lists.
 */
class NavigatorActivitiesShowMore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NavigatorActivitiesShowMoreBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.buttonShowMore.text = GetLang.strById(R.string.lng_Show_More_Cell)
    }

    /**
     * Each call replaces the earlier listener, so only the callback passed last runs on a tap.
     */
    fun setOnClick(onClick: () -> Unit) {
        binding.buttonShowMore.setOnClickListener { onClick() }
    }
}
