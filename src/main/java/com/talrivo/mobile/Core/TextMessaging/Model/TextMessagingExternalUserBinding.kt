/*
 * Bubble for a message from the other participant, with an optional picture, text, sender name and
 * an info line. typeId is fixed to ExternUser. equals and hashCode are written by hand because a
 * ByteArray in a data class would be compared by reference. With the hand-written versions, two
 * bindings holding equal image bytes compare equal.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingBubbleTypes
import java.util.Arrays

data class TextMessagingExternalUserBinding(
    override val img: ByteArray?,
    override val content: String,
    override val name: String?,
    override val info: String,
): TextMessagingBubbleBindingInterface
{
    // A body property, so it is not a constructor parameter and does not appear in the generated
    // copy or toString.
    override val typeId: TextMessagingBubbleTypes = TextMessagingBubbleTypes.ExternUser

    // Compares the image by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextMessagingExternalUserBinding

        // Two null images count as equal; one null and one non-null image do not.
        if (img != null) {
            if (other.img == null) return false
            if (!Arrays.equals(img, other.img)) return false
        } else if (other.img != null) return false
        if (content != other.content) return false
        if (name != other.name) return false
        if (info != other.info) return false
        return typeId == other.typeId
    }

    override fun hashCode(): Int {
        // A null image hashes to 0, and equal byte contents give equal Arrays.hashCode values,
        // which keeps this consistent with equals.
        var result = img?.let { Arrays.hashCode(it) } ?: 0
        result = 31 * result + content.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + info.hashCode()
        result = 31 * result + typeId.hashCode()
        return result
    }
}
