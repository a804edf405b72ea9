/*
 * A ConstraintLayout that inflates a layout holding a button and a divider, sets the button's text
 * from the bwbText XML attribute and gives it the theme's borderless selectable background. Text
 * and click-listener calls go straight to the inner button, and the divider can be hidden.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.ButtonWiteBlue600Binding

class ButtonWhiteBlue : ConstraintLayout {
    /**
     * Assigned first in every constructor, because both setAttributes and initialize read views
     * from it.
     */
    private val binding: ButtonWiteBlue600Binding
    private var onButtonClickListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        binding = ButtonWiteBlue600Binding.inflate(LayoutInflater.from(getContext()), this, true)
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ButtonWiteBlue600Binding.inflate(LayoutInflater.from(getContext()), this, true)
        setAttributes(attrs)
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ButtonWiteBlue600Binding.inflate(LayoutInflater.from(getContext()), this, true)
        setAttributes(attrs)
        initialize()
    }

    /**
     * Walks only the attributes present in the XML and reads bwbText as a string resource id for
     * the button. The typed array is recycled after the loop because apply returns it.
     */
    private fun setAttributes(attrs: AttributeSet? = null) {
        context.obtainStyledAttributes(attrs, R.styleable.ButtonWhiteBlue).apply {
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                when (attr) {
                    R.styleable.ButtonWhiteBlue_bwbText -> {
                        binding.button.setText(getResourceId(attr, 0))
                    }
                }
            }
        }.recycle()
    }

    fun hideDivider(){
        binding.divider.visibility = View.GONE
    }

    /**
     * Resolves the theme attribute to a resource id and loads that drawable as the button
     * background, replacing whatever the layout set. It runs after setAttributes in the attribute
     * constructors.
     */
    fun initialize() {
        val outValue = TypedValue()
        this.context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
        binding.button.background = ContextCompat.getDrawable(context, outValue.resourceId)
    }

    fun getText(): CharSequence {
        return binding.button.text
    }

    fun setText(value: CharSequence?) {
        binding.button.text = value
    }

    /**
     * The listener goes on the inner button rather than this layout, and a copy is kept so the
     * getter can return it.
     */
    fun setOnButtonClickListener(value: OnClickListener?){
        binding.button.setOnClickListener(value)
        onButtonClickListener = value
    }

    fun getOnButtonClickListener(): OnClickListener? {
        return onButtonClickListener
    }
}
