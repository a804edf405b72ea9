/*
 * RecyclerView holder that forwards bind to its bubble view; itemView is the constructor's V, so
 * the cast holds.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import androidx.recyclerview.widget.RecyclerView
import com.talrivo.mobile.Core.TextMessaging.View.BaseTextMessagingBubble

class TextMessagingViewHolder<V : BaseTextMessagingBubble>(view: V) : RecyclerView.ViewHolder(view) {
    private val viewV: V = itemView as V

    fun bind(item: TextMessagingBubbleBindingInterface) {
        viewV.bind(item)
    }
}
