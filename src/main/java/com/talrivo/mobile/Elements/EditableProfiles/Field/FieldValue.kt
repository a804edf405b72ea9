/*
 * Wraps the view of one field value in a row that has a delete icon, a divider, an "or" label and
 * a clickable text for dynamic or between operators. The visibility flags write through to their
 * views and keep their state. FieldBox calls isMoreThenOneValue to lay out each row's decorations
 * by its position.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.talrivo.mobile.databinding.ProfileFieldValueLayoutBinding

class FieldValue @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Setting a property that still holds its default runs no setter, so these views keep their
     * layout visibility until they are first set.
     */
    var deleteButtonVisibility: Boolean = false
        set(value) {
            binding.imgDelete.isVisible = value
            field = value
        }

    var dividerVisibility: Boolean = false
        set(value) {
            binding.divider.isVisible = value
            field = value
        }

    var orVisibility: Boolean = false
        set(value) {
            binding.orText.isVisible = value
            field = value
        }

    private val binding: ProfileFieldValueLayoutBinding = ProfileFieldValueLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * init comes after the binding initializer, so the setter can reach the views.
     */
    init {
        orVisibility = false
    }

    var text: CharSequence?
        get() = binding.dynamicOrBetweenText.text
        set(value) {
            binding.dynamicOrBetweenText.text = value
        }

    fun setOnDeleteClick(action: (FieldValue) -> Unit) {
        binding.imgDelete.setOnClickListener {
            action.invoke(this)
        }
    }

    /**
     * The delete icon shows whenever there are several rows; the "or" label and the divider show
     * only on rows after the first.
     */
    fun isMoreThenOneValue(yes: Boolean, isFirstValue: Boolean) {
        this.orVisibility = yes && !isFirstValue
        this.deleteButtonVisibility = yes
        this.dividerVisibility = yes && !isFirstValue
    }

    fun addCustomView(view: View, index: Int) {
        // Index 0 hides all decorations, and any later index shows all three.
        isMoreThenOneValue(index > 0, index == 0)
        binding.viewContainer.addView(view)
    }

    /**
     * Only the first child is returned, so each wrapper is meant to hold one custom view.
     */
    val customView: View?
        get() =
            if (binding.viewContainer.childCount > 0)
                binding.viewContainer.getChildAt(0)
            else null

    fun isVisibleDynamicOrBetween(isVisible: Boolean) {
        // Exactly one of the custom view and the dynamic/between text is visible.
        binding.viewContainer.isVisible = !isVisible
        binding.dynamicOrBetweenText.isVisible = isVisible
    }

    fun bindDynamicBetween(textValue: String?, onClick: () -> Unit) {
        text = textValue
        // Each call replaces the previous click listener on the text.
        binding.dynamicOrBetweenText.setOnClickListener() {
            onClick.invoke()
        }
    }
}
