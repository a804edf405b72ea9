/*
 * Inflates two user cards side by side and merges their clicks into one onClick callback that
 * tells which card was tapped. recycle clears that callback for reuse.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.VoyagerArenaTwoCardsBinding

class VoyagerArenaTwoCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    val card1: VoyagerArenaUserCardView
    val card2: VoyagerArenaUserCardView

    var onClick: ((isCard1: Boolean) -> Unit)? = null

    override fun recycle() {
        onClick = null
    }

    init {
        val binding = VoyagerArenaTwoCardsBinding.inflate(LayoutInflater.from(context), this, true)

        card1 = binding.card1View
        card2 = binding.card2View

        // The callback is read at click time, with true for the first card and false for the
        // second. After recycle, clicks are ignored until onClick is set again.
        card1.onClick = { onClick?.invoke(true) }
        card2.onClick = { onClick?.invoke(false) }
    }
}
