/*
 * Inflates the empty-page layout once, then fills its title and hint from string resources each
 * time configure is called.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.NavigatorActivitiesEmptyBinding

/**
 * Title and hint shown on an activities page that has no entries.
 */
class NavigatorActivitiesEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NavigatorActivitiesEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both arguments are string resource ids, looked up through the app's translations on every
     * call.
     */
    fun configure(title: Int, description: Int) {
        binding.emptyTitleText.text = GetLang.strById(title)
        binding.emptyDescText.text = GetLang.strById(description)
    }
}
