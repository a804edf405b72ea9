/*
 * Header row view holding an image, a text, an edit button and top and bottom dividers, inflated
 * from ElementHeaderLayoutBinding. XML attributes from the ElementHeader styleable are applied
 * once during construction through init and setAttributes. The public setters later change the
 * same bound views. Every visibility change maps true to VISIBLE and false to GONE, so hidden
 * parts take no layout space.
 */
package com.talrivo.mobile.Elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.ElementHeaderLayoutBinding

class ElementHeader : FrameLayout {

    /**
     * This property initializer runs after the super constructor and before any secondary
     * constructor body. The views therefore exist before init applies attributes to them.
     */
    private val binding = ElementHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var attrs: AttributeSet? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        init()
    }

    private fun init() {
        setAttributes()
    }

    private fun setAttributes() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElementHeader)
        val binding = binding
        // The TypedArray indexCount covers only the attributes that have values. Attributes left
        // unset are not visited, and their views keep the layout's defaults.
        val attrCount = typedArray.indexCount
        for (i in 0 until attrCount) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.ElementHeader_headerSrc) {
                binding.headerImage
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            typedArray.getResourceId(attr, 0)
                        )
                    )
            } else if (attr == R.styleable.ElementHeader_headerText) {
                binding.headerText.text = GetLang.strById(typedArray.getResourceId(attr, 0))
            } else if (attr == R.styleable.ElementHeader_headerCanEdit) {
                binding.headerEditButton.visibility =
                    visibility(typedArray.getBoolean(attr, false))
            } else if (attr == R.styleable.ElementHeader_showDividerBottom) {
                binding.dividerBottom.visibility =
                    visibility(typedArray.getBoolean(attr, false))
            } else if (attr == R.styleable.ElementHeader_showDividerTop) {
                binding.dividerTop.visibility =
                    visibility(typedArray.getBoolean(attr, false))
            }
        }
        // The TypedArray is released here and must not be read after this line.
        typedArray.recycle()
    }

    fun canEdit(canEdit: Boolean) {
        binding.headerEditButton.visibility = visibility(canEdit)
    }

    fun onEditButtonClick(onClickListener: OnClickListener) {
        binding.headerEditButton.setOnClickListener(onClickListener)
    }

    /**
     * An id of 0 clears the text instead of being looked up. This matches the 0 default that
     * setAttributes passes to getResourceId.
     */
    fun setHeaderText(textId: Int) {
        binding.headerText.text =
            if (textId == 0) "" else GetLang.strById(textId)
    }

    fun setHeaderText(text: String) {
        binding.headerText.text = text
    }

    fun setHeaderImage(drawableId: Int) {
        binding.headerImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                drawableId
            )
        )
    }

    fun setHeaderImageVisibility(isVisible: Boolean) {
        binding.headerImage.visibility = if (isVisible) VISIBLE else GONE
    }

    fun dividersVisibility(isVisibleTop: Boolean, isVisibleBottom: Boolean) {
        binding.dividerTop.visibility = if (isVisibleTop) VISIBLE else GONE
        binding.dividerBottom.visibility = if (isVisibleBottom) VISIBLE else GONE
    }

    /**
     * Shared by the attribute branches and canEdit, so false always means GONE rather than
     * INVISIBLE.
     */
    private fun visibility(isVisible: Boolean): Int {
        return if (isVisible) VISIBLE else GONE
    }

    /**
     * No attribute set is given here, so attrs stays null when setAttributes passes it to
     * obtainStyledAttributes.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
        init()
    }
}
