/*
 * Feeds chat bubbles to a RecyclerView. bind copies the given list into the adapter's own list and
 * redraws every row. getItemViewType returns the ordinal of each item's TextMessagingBubbleTypes,
 * and onCreateViewHolder maps that number back to the enum entry that builds the matching holder.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.mobile.Core.TextMessaging.View.BaseTextMessagingBubble
import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingBubbleTypes

class TextMessagingAdapter: RecyclerView.Adapter<TextMessagingViewHolder<out BaseTextMessagingBubble>>() {

    private val conversation: MutableList<TextMessagingBubbleBindingInterface> = mutableListOf()

    /**
     * Copies the elements, so a later in-place change to the caller's list appears only after bind
     * is called again.
     */
    fun bind(newConversation: List<TextMessagingBubbleBindingInterface>) {
        conversation.clear()
        conversation.addAll(newConversation)
        notifyDataSetChanged()
    }

    /**
     * viewType is always an ordinal produced by getItemViewType, so values()[viewType] is in
     * range.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TextMessagingBubbleTypes.values()[viewType].createViewHolder(parent)

    override fun getItemViewType(position: Int): Int =
        conversation[position].typeId.ordinal

    override fun onBindViewHolder(
        holder: TextMessagingViewHolder<out BaseTextMessagingBubble>,
        position: Int
    ) {
        holder.bind(conversation[position])
    }

    override fun getItemCount(): Int = conversation.size
}
