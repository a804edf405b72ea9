/*
 * Two ToggleButtons from an inflated layout behave as one either-or switch: checking one unchecks
 * the other, and the checked one ignores touches, so the user can only tap the unchecked side.
 * `value` is true when the first toggle is checked. Every constructor inflates the binding, sets
 * `value` to false, installs the listeners and, when attributes are given, reads the label texts.
 * One callback is set through setOnCheckChangeListener, and reverseWithoutFireChanges flips the
 * state without calling it.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.ProfileCheckboxLayoutBinding

class TwoStateToggleButton : ConstraintLayout {
    constructor(context: Context) : super(context) {
        binding = ProfileCheckboxLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        value = false
        setupOnCheckChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ProfileCheckboxLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        value = false
        setupOnCheckChangeListener()
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ProfileCheckboxLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        value = false
        setupOnCheckChangeListener()
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet?) {
        this.attrs = attrs
        setAttributes()
    }

    private val binding: ProfileCheckboxLayoutBinding
    private var attrs: AttributeSet? = null

    /**
     * Labels do not follow the checked state, because setText writes the same text to textOn,
     * textOff and text.
     */
    var firstText: CharSequence
        set(value) = setText(binding.toggleOne, value)
        get() = binding.toggleOne.text

    var secondText: CharSequence
        set(value) = setText(binding.toggleTwo, value)
        get() = binding.toggleTwo.textOn

    /**
     * Setting true checks toggleOne, and its listener unchecks toggleTwo and reports true; setting
     * false lets toggleTwo's listener report false. The callback only fires when a toggle's
     * checked state actually changes.
     */
    var value: Boolean
        set(value) {
            binding.toggleOne.isChecked = value
            binding.toggleTwo.isChecked = !value
        }
        get() = binding.toggleOne.isChecked

    /**
     * A no-op default, so the listeners can call it before anyone registers.
     */
    private var oncCheckChangeAction: (Boolean) -> Unit = { b: Boolean -> }

    private fun setText(toggle: ToggleButton?, value: CharSequence) {
        toggle?.textOn = value
        toggle?.textOff = value
        toggle?.text = value
    }

    private fun setAttributes() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TwoStateToggleButton)
        // Loops over only the attributes present in the XML; a missing one leaves that text
        // unchanged.
        for (i in 0 until array.indexCount) {
            val id = array.getIndex(i)
            if (id == R.styleable.TwoStateToggleButton_positiveText)
                firstText = GetLang.strById(array.getResourceId(id, 0))
            else if (id == R.styleable.TwoStateToggleButton_negativeText)
                secondText = GetLang.strById(array.getResourceId(id, 0))
        }
        // The TypedArray must be recycled once it has been read.
        array.recycle()
    }

    private fun setupOnCheckChangeListener() {
        binding.apply {
            // The checked toggle ignores touches, so exactly one state stays selected
            toggleOne.setOnCheckedChangeListener { view, b ->
                if (b) {
                    toggleTwo.isChecked = false
                    toggleOne.setOnTouchListener { v, event -> true }
                    toggleTwo.setOnTouchListener { v, event -> false }
                    if (enableFireChanges)
                        // The first toggle reports true.
                        oncCheckChangeAction(b)
                }
            }

            toggleTwo.setOnCheckedChangeListener { view, b ->
                if (b) {
                    toggleOne.isChecked = false
                    toggleTwo.setOnTouchListener { v, event -> true }
                    toggleOne.setOnTouchListener { v, event -> false }
                    if (enableFireChanges)
                        // The second toggle reports !b, which is false, so the callback always
                        // gets the state of the first toggle.
                        oncCheckChangeAction(!b)
                }
            }
            toggleTwo.setOnTouchListener { v, event -> true }
        }
    }

    fun setOnCheckChangeListener(action: (Boolean) -> Unit) {
        oncCheckChangeAction = action
    }

    private var enableFireChanges = true
    /**
     * The flag mutes the callback only; the listeners still swap the pair and move the touch
     * block.
     */
    fun reverseWithoutFireChanges() {
        enableFireChanges = false
        value = !value
        enableFireChanges = true
    }
}
