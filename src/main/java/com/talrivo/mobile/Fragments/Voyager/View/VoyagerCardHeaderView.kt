/*
 * Renders a Voyager card header with an icon, a localized title and an optional subtitle. All
 * three are read from the VoyagerCard passed to configure.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.VoyagerCardHeaderLayoutBinding

class VoyagerCardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VoyagerCardHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(header: VoyagerCard<*>) {
        with (binding) {
            imageView.setImageResource(header.iconRes)
            title.text = GetLang.strById(header.titleRes)
            // A subtitle resource of 0 means there is no subtitle: the view is hidden and its old
            // text is left as it was.
            subtitle.isVisible = header.subtitleRes != 0
            if (subtitle.isVisible) {
                subtitle.text = GetLang.strById(header.subtitleRes)
            }
        }
    }
}
