/*
 * Read-only view of one conversation: its id, write permission, both participants and its bubbles.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import com.talrivo.libpipeliner.metadata.Uuid

interface TextMessagingAggregateInterface {
    val id: Uuid
    val canWrite: Boolean
    val myUserInfo: TextMessagingUserInfoBindingInterface
    val externUserInfo: TextMessagingUserInfoBindingInterface

    val conversation: List<TextMessagingBubbleBindingInterface>
}
