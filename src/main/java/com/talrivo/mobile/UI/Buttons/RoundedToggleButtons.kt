/*
 * Shows a row of toggle buttons, one per ToggleButtonItem, and keeps the buttons in step with each
 * item's CheckedItem state. Assigning toggleButtonItems rebuilds the row. Each button gets its
 * item's tag and text, and a background chosen by its position so that the two ends are rounded.
 * Taps, checkButtonByPosition and selectByTag all go through selectOne, which checks one position
 * and unchecks every other one in both the items and the views. The enabledOnClick flag is shared
 * between checkButtonByPosition and the click listeners so that an item's onClick can be muted.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ToggleButton

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getCompatDrawable
import com.talrivo.mobile.databinding.RoundedToggleButtonsBinding

class RoundedToggleButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel width read from maxRoundedButtonWidth. When it is set, it replaces the WRAP_CONTENT
     * width of each button built after that.
     */
    private var maxButtonWidth: Int? = null
    var toggleButtonItems: List<ToggleButtonItem> = emptyList()
        set(value) {
            // The field is stored before any button is built because createDrawableByPosition
            // compares positions with toggleButtonItems.lastIndex. With the old list still in
            // place, the last button could get the wrong shape.
            field = value
            binding.buttonContainer.removeAllViews()
            value.forEachIndexed { index, item ->
                binding.buttonContainer.addView(
                    createToggleButton(
                        item.tag,
                        item.checkedItem.isChecked,
                        index,
                        item.checkedItem.value,
                        item.onClick
                    )
                )
            }
        }
    /**
     * Read when a click's posted onClick runs, so a click handled while it is false does not fire.
     */
    private var enabledOnClick = true

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding = RoundedToggleButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs after the property initializers above, so maxButtonWidth is known before any items
        // can be assigned.
        setAttributes(attrs)
    }

    fun checkButtonByPosition(position: Int, fireChanges: Boolean = true) {
        // With fireChanges false, the item's onClick is suppressed only while the selection is
        // being applied.
        if (!fireChanges) enabledOnClick = false
        // A position outside the list does nothing, and no onClick fires.
        toggleButtonItems.getOrNull(position)?.let { item ->
            selectOne(position)
            if (enabledOnClick) item.onClick()
        }
        if (!fireChanges) enabledOnClick = true
    }

    /**
     * Gives each existing button weight 1 so the buttons share the row's width equally. It only
     * touches children that already exist, so it has to follow an assignment of toggleButtonItems.
     */
    fun stretch() {
        (0..binding.buttonContainer.childCount).forEach { position ->
            (binding.buttonContainer.getChildAt(position)?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                weight = 1f
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun setAttributes(attrs: AttributeSet? = null) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedToggleButtons)
        // Iterates only the attributes actually present, so maxButtonWidth stays null unless the
        // attribute was given.
        for (i in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.RoundedToggleButtons_maxRoundedButtonWidth) {
                maxButtonWidth = typedArray.getDimensionPixelSize(attr, 0)
            }
        }
        typedArray.recycle()
    }

    fun selectByTag(tag: String) {
        // An unknown tag selects nothing. Unlike checkButtonByPosition, this never calls the
        // item's onClick.
        toggleButtonItems.indexOfFirst { it.tag == tag }.takeIf { it > -1 }?.let {
            selectOne(it)
        }
    }

    private fun selectOne(position: Int) {
        toggleButtonItems.forEachIndexed { index, item ->
            item.checkedItem.setIsChecked(index == position)
            // Buttons are located by the tag set in createToggleButton. A missing view skips only
            // the visual update, while the item's state is still set.
            binding.buttonContainer.findViewWithTag<ToggleButton>(item.tag)?.apply {
                isChecked = index == position
                isSelected = index == position
            }
        }
    }

    private fun createToggleButton(
        tag: String,
        isChecked: Boolean,
        position: Int,
        text: CharSequence,
        onClick: () -> Unit = {}
    ): View {
        val toggleButton = ToggleButton(context, null, android.R.attr.borderlessButtonStyle).also {
            it.tag = tag
            it.text = text
            // ToggleButton swaps its label to textOn or textOff when its state changes, so all
            // three are set to the same text to keep the label fixed.
            it.textOff = text
            it.textOn = text
            it.isChecked = isChecked
            it.isSelected = isChecked
            // By the time this listener runs, the ToggleButton has already flipped its own checked
            // state. The posted selectOne restores the one-checked rule, so tapping the checked
            // button leaves it checked.
            it.setOnClickListener { _ ->
                it.post { selectOne(position) }
                // Posted separately, so enabledOnClick is read when this runs rather than at tap
                // time.
                it.post {
                    if (enabledOnClick)
                        onClick()
                }
            }
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            maxButtonWidth?.let { width -> it.layoutParams.width = width }
            it.background = createDrawableByPosition(position)
            // View.setForeground exists only from API 23, so older devices get no ripple
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless,
                    outValue,
                    true
                )
                it.foreground = context.getCompatDrawable(outValue.resourceId)
            }
        }
        return toggleButton
    }

    private fun createDrawableByPosition(position: Int): StateListDrawable {
        // For three items, positions 0, 1 and 2 map to the left, middle and right shapes. A single
        // item is position 0 and lastIndex at once, but the first branch wins, so it gets only the
        // left-rounded shape.
        val (background, pressedBackground) = when (position) {
            0 -> R.drawable.bg_white_shape_left_rounded to
                R.drawable.bg_white_shape_gray_left_rounded
            toggleButtonItems.lastIndex -> R.drawable.bg_white_shape_right_rounded to
                R.drawable.bg_white_shape_gray_right_rounded
            else -> R.drawable.bg_white_shape to R.drawable.bg_white_shape_gray
        }
        return createDrawable(
            context.getCompatDrawable(background),
            context.getCompatDrawable(pressedBackground)
        )
    }

    private fun createDrawable(defaultDrawable: Drawable?, pressedDrawable: Drawable?): StateListDrawable {
        return StateListDrawable().apply {
            setExitFadeDuration(250)
            setEnterFadeDuration(250)
            alpha = 90
            // Each state is added on its own, so any one of pressed, checked or selected shows the
            // gray drawable. The empty state set matches everything, so it is added last as the
            // fallback, because the first matching entry wins.
            arrayOf(
                android.R.attr.state_pressed,
                android.R.attr.state_checked,
                android.R.attr.state_selected
            ).forEach {
                addState(intArrayOf(it), pressedDrawable)
            }
            addState(intArrayOf(), defaultDrawable)
        }
    }

    /**
     * onClick defaults to doing nothing, so an item can be shown without a click action.
     */
    class ToggleButtonItem(val tag: String, val checkedItem: CheckedItem<*>, val onClick: () -> Unit = {})
}
