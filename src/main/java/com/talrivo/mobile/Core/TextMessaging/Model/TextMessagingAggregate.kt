/*
 * Holds one conversation: its id, write permission, both participants and the list of bubbles. The
 * bubbles live in the body property mutableConversation, which the generated data-class members
 * would ignore, so equals and hashCode are written by hand to include it. Code that already holds
 * a reference sees every change made to that list.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import com.talrivo.libpipeliner.metadata.Uuid

data class TextMessagingAggregate(
    override val id: Uuid,
    override val canWrite: Boolean,
    override val myUserInfo: TextMessagingUserInfoBindingInterface,
    override val externUserInfo: TextMessagingUserInfoBindingInterface,
) : TextMessagingAggregateInterface {

    /**
     * Returns the live list itself, not a copy, so it reflects every later add or replacement of
     * mutableConversation.
     */
    override val conversation: List<TextMessagingBubbleBindingInterface> get() = mutableConversation

    /**
     * Both the list and the reference are mutable. Any change alters equals and hashCode, so an
     * instance should not be changed while it is a key in a hash-based collection.
     */
    var mutableConversation: MutableList<TextMessagingBubbleBindingInterface> = arrayListOf()

    // Unlike the generated members, equality also takes the conversation into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextMessagingAggregate

        if (id != other.id) return false
        if (canWrite != other.canWrite) return false
        if (myUserInfo != other.myUserInfo) return false
        if (externUserInfo != other.externUserInfo) return false
        if (conversation != other.conversation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + canWrite.hashCode()
        result = 31 * result + myUserInfo.hashCode()
        result = 31 * result + externUserInfo.hashCode()
        result = 31 * result + conversation.hashCode()
        return result
    }
}
