/*
 * A ConstraintLayout row with an icon, a text label and a radio button, filled from a
 * CheckedItemWithPhoto through bind. Subclasses may return another layout from inflateLayout. The
 * private binding getter casts it to RadioButtonWithIconBinding, so any other type fails unless
 * the open properties using it are also overridden. onIsSelected is called only when the radio
 * button becomes checked.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.databinding.RadioButtonWithIconBinding

open class RadioButtonWithIcon : ConstraintLayout {
    /**
     * Set once in every constructor from inflateLayout, and protected so subclasses can cast it to
     * their own binding type.
     */
    protected var _binding: ViewBinding? = null
    private val binding get() = _binding as RadioButtonWithIconBinding
    var data: CheckedItemWithPhoto<*>? = null

    constructor(context: Context) : super(context) {
        inflate(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(this.context)
    }

    private fun inflate(context: Context) {
        _binding = inflateLayout()
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own property
     * initializers.
     */
    open fun inflateLayout(): ViewBinding {
        return RadioButtonWithIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The previous picture is cleared first, so a null value leaves the icon empty.
     */
    open var iconRes: Int? = null
        set(value) {
            binding.radioIcon.cleanupPhoto()
            value?.let {
                binding.radioIcon.setEntityPicture(ContextCompat.getDrawable(context, it))
            }
            field = value
        }

    open var text: CharSequence? = null
        set(value) {
            binding.textView.text = value
            field = value
        }

    open var isRadioSelected: Boolean
        get() = binding.radioButton.isChecked
        set(value) {
            binding.radioButton.isChecked = value
        }

    /**
     * Replacing the callback removes the old listener first, and null leaves none attached. The
     * initial no-op value installs no listener, because the setter does not run for it.
     */
    open var onIsSelected: ((RadioButtonWithIcon, Boolean) -> Unit)? = { _, _ -> }
        set(value) {
            binding.radioButton.setOnCheckedChangeListener(null)
            value?.let { binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked)
                    value(this, isChecked)
            } }
            field = value
        }

    /**
     * A null item changes nothing. Otherwise the item's id becomes the view tag and the item is
     * kept in data.
     */
    open fun bind(checkedItem: CheckedItemWithPhoto<*>?){
        checkedItem?.let {
            iconRes = checkedItem.photoResourceId
            isRadioSelected = checkedItem.isChecked
            binding.radioButton.isEnabled = !checkedItem.isDisabled
            text = checkedItem.value
            tag = checkedItem.id
            data = checkedItem
        }
    }
}
