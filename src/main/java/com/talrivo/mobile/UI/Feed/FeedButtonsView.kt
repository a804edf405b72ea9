/*
 * Manages a row of three fixed buttons from the inflated layout and reveals them one at a time.
 * buttonIndex points at the next free slot. clear resets it and hides every button and the
 * divider. It runs on construction and on recycle. addButton fills the current slot, asks the
 * previous button to show its divider, and reveals the layout's divider.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.databinding.FeedButtonsLayoutBinding

class FeedButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), RecyclableView {


    private val binding = FeedButtonsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val buttons = arrayOf(
            binding.button1,
            binding.button2,
            binding.button3
    )

    private var buttonIndex = 0

    init {
        // This runs after binding and buttons are initialized, because they are declared above it.
        clear()
    }

    override fun recycle() {
        clear()
    }

    fun clear() {
        buttonIndex = 0
        buttons.forEach { it.visibility = View.GONE }
        binding.divider.visibility = View.GONE
    }

    fun addButton(iconId: Int, text: String, onClick: () -> Unit) {
        // need to show divider on previous button
        val i = buttonIndex
        val max = buttons.size
        // For the first button i is 0, so getOrNull(-1) is null and no divider is shown. For the
        // second button, button1 shows its divider.
        buttons.getOrNull(i - 1)?.showDivider()

        // Callers may add at most three buttons between clears, because index 3 is past the
        // array's end.
        buttons[buttonIndex].apply {
            configure(iconId, text, false)
            setOnClickListener { onClick() }
            visibility = View.VISIBLE
        }

        with(binding) {
            // The layout divider appears once any button exists, and only clear hides it again.
            divider.visibility = View.VISIBLE

            buttonIndex++
        }
    }
}
