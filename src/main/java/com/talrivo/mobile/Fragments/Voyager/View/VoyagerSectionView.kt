/*
 * Shows an icon and a title with an info button. The click listener is set once in init and
 * forwards to whatever callback configure last stored, so reuse only swaps the lambda.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.talrivo.mobile.databinding.VoyagerSectionBinding

class VoyagerSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    private val binding = VoyagerSectionBinding.inflate(LayoutInflater.from(context), this, true)

    private var onClick: (() -> Unit)? = null

    init {
        binding.infoView.setOnClickListener{
            onClick?.invoke()
        }
    }

    fun configure(@DrawableRes iconId: Int, title: String, onInfoClick: () -> Unit) {
        binding.imageView.setImageResource(iconId)
        binding.textView.text = title
        onClick = onInfoClick
    }

    /**
     * After this, info clicks do nothing until configure is called again.
     */
    override fun recycle() {
        onClick = null
    }
}
