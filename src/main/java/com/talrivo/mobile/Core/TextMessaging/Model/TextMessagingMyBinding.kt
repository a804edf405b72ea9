/*
 * Bubble for a message sent by the current user. Besides the picture, text, name and info line, it
 * carries the send status `state`. typeId is fixed to MyUser. equals and hashCode are written by
 * hand so the image is compared by its bytes, not by array reference, and so the status is
 * included.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import com.talrivo.libpipeliner.constants.TextMessageStatusEnum
import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingBubbleTypes
import java.util.Arrays

data class TextMessagingMyBinding(
    override val img: ByteArray?,
    override val content: String,
    override val name: String?,
    override val info: String,
    val state: TextMessageStatusEnum
): TextMessagingBubbleBindingInterface
{
    override val typeId: TextMessagingBubbleTypes = TextMessagingBubbleTypes.MyUser

    // Compares the image by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextMessagingMyBinding

        if (img != null) {
            if (other.img == null) return false
            if (!Arrays.equals(img, other.img)) return false
        } else if (other.img != null) return false
        if (content != other.content) return false
        if (name != other.name) return false
        if (info != other.info) return false
        // Because the status takes part in equality, the same message with a different status
        // compares unequal.
        if (state != other.state) return false
        return typeId == other.typeId
    }

    override fun hashCode(): Int {
        // A null image hashes to 0, which matches equals treating two null images as equal.
        var result = img?.let { Arrays.hashCode(it) } ?: 0
        result = 31 * result + content.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + info.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + typeId.hashCode()
        return result
    }
}
