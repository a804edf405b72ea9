/*
 * Bubble variant that keeps the base gray styling and binding behaviour; its bind only delegates
 * to the base implementation.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingBubbleBindingInterface

class LeftMessagingBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextMessagingBubble(context, attrs, defStyleAttr) {

    override fun bind(binding: TextMessagingBubbleBindingInterface) {
        super.bind(binding)
    }
}
