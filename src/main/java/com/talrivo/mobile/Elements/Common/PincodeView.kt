/*
 * Shows four pin images driven by an inner edit text. A text watcher enables one pin per typed
 * character and hands the finished code to the delegate. Tapping the view focuses the edit text
 * and opens the soft keyboard. reset clears the text, which through the watcher disables every
 * pin.
 */
package com.talrivo.mobile.Elements.Common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.PincodeViewBinding

class PincodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = PincodeViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val pins: Array<ImageView> = arrayOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4)

    private val pinDrawables: List<GradientDrawable>

    var delegate: PincodeViewDelegate? = null
    val pinCode: String
        get() = binding.editText.text.toString()

    init {
        setOnClickListener {
            showKeyboard()
        }

        pinDrawables = run {
            val drawables = ArrayList<GradientDrawable>(pins.size)
            for (pin in pins) {
                // mutate() gives each pin its own drawable state, so setColor in isMatched does
                // not recolor other users of that drawable. The cast fails unless the pin image is
                // a GradientDrawable.
                val mutate = pin.drawable.mutate()
                drawables.add(mutate as GradientDrawable)
            }
            drawables
        }

        val pinCount = pins.size
        binding.editText.addTextChangedListener(PincodeTextWatcher(pinCount, this))
        // -1 starts with every pin disabled.
        update(-1)
    }

    /**
     * The initial value does not run the setter, so pin colors stay as inflated until isMatched is
     * first assigned.
     */
    var isMatched: Boolean = true
        set(value) {
            field = value
            val colorResId = if (value) R.color.pincode_dot_selector_matched else R.color.pincode_dot_selector_dismatched
            for (pinDrawable in pinDrawables) {
                pinDrawable.setColor(ResourcesCompat.getColorStateList(resources, colorResId, context.theme))
            }
        }

    fun reset() {
        binding.editText.text.clear()
    }

    fun showKeyboard() {
        binding.editText.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.editText, 0)
    }

    /** Enables the pins up to and including the given index. */
    fun update(progress: Int) {
        for ((index, pin) in pins.withIndex()) {
            // Progress 1 enables the first two pins.
            pin.isEnabled = index <= progress
        }
    }
}
