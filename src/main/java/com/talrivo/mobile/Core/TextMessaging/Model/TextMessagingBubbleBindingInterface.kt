/*
 * Content of one chat bubble; typeId chooses its view type and holder.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingBubbleTypes

interface TextMessagingBubbleBindingInterface {
    val typeId: TextMessagingBubbleTypes

    val img: ByteArray?
    val content: String
    val name: String?
    val info: String
}
