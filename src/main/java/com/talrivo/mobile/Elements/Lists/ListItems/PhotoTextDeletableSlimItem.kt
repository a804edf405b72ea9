/*
 * A slim row with a photo, a text and a delete button. textValue reads and writes the bound text
 * view directly, photoValue passes a non-null entity to the photo view, which requires it to be a
 * DisplayableItem, and a delete tap runs onDeleteClick.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.databinding.PhotoTextDeletableItemBinding

class PhotoTextDeletableSlimItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout.
     */
    private val binding = PhotoTextDeletableItemBinding.inflate(LayoutInflater.from(context), this, true)

    var textValue: CharSequence?
        set(text) { binding.text.text = text; }
        get() = binding.text.text

    // Only forwards the entity to the photo view; the stored value is not updated
    var photoValue: AbstractEntity? = null
        set(photo) { photo?.let{ binding.photo.fill(it as DisplayableItem) } }

    /**
     * The default does nothing, so a tap before a handler is assigned has no effect.
     */
    var onDeleteClick: () -> Unit = { }

    init {
        // The lambda reads onDeleteClick at tap time, so a later reassignment applies without
        // registering a new listener.
        binding.deleteBtn.setOnClickListener { onDeleteClick() }
    }
}
