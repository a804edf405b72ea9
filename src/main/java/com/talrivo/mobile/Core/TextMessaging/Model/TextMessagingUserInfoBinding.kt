/*
 * Holds an avatar image, phone and name for display, with equality and hashing that compare the
 * image array by content, so two instances with identical bytes are equal.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

data class TextMessagingUserInfoBinding(
    override val img: ByteArray?,
    override val phone: String,
    override val name: String
) : TextMessagingUserInfoBindingInterface {

    // Compares the image by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextMessagingUserInfoBinding

        if (img != null) {
            if (other.img == null) return false
            if (!img.contentEquals(other.img)) return false
        } else if (other.img != null) return false
        if (phone != other.phone) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to stay consistent with equals; a null image contributes 0.
        var result = img?.contentHashCode() ?: 0
        result = 31 * result + phone.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
