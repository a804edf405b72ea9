/*
 * Adds a photo on the left of the address-book item and then fills the shared name and rows.
 * configure shows the image bytes when the photo view accepts them. Otherwise it shows the
 * placeholder drawable.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.DetailPhotoView
import com.talrivo.mobile.Utils.localization.setClickableAppearance

class VoyagerAddressBookItemImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VoyagerAddressBookItemView(context, attrs, defStyleAttr) {
    init {
        // The layout resource must be set before inflate so that the photo view exists for
        // findViewById in configure.
        binding.leftView.setLayoutResource(R.layout.voyager_address_book_item_image)
        binding.leftView.inflate()

        setClickableAppearance()
    }

    class Image(val bytes: ByteArray?, @DrawableRes val placeholder: Int)

    fun configure(image: Image, name: String, item1: Row, item2: Row?) {
        val photoView: DetailPhotoView = findViewById(R.id.photoView)
        /**
         * This is false when bytes is null or setImageData returns false, and the placeholder is
         * used in both cases.
         */
        val isImageSet = image.bytes?.let(photoView::setImageData) ?: false
        if (!isImageSet) {
            photoView.setImageResource(image.placeholder)
        }

        /**
         * Only the placeholder gets a border, 2 density units wide.
         */
        photoView.borderWidth = if (isImageSet) 0f else photoView.density * 2f

        configure(name, item1, item2)
    }
}
