/*
 * Maps each message sender to a bubble layout. Each constant inflates its own layout against the
 * parent without attaching it and wraps the root in a TextMessagingViewHolder. The cast fails with
 * ClassCastException if the layout's root view is not the expected bubble class.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingViewHolder
import com.talrivo.mobile.R

enum class TextMessagingBubbleTypes {
    MyUser {
        override fun createViewHolder(parent: ViewGroup): TextMessagingViewHolder<out BaseTextMessagingBubble> {
            return TextMessagingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.text_messaging_right_bubble,
                    parent,
                    false,
                ) as RightMessagingBubble
            )
        }

    },

    ExternUser {
        override fun createViewHolder(parent: ViewGroup): TextMessagingViewHolder<out BaseTextMessagingBubble> {
            return TextMessagingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.text_messaging_left_bubble,
                    parent,
                    false,
                ) as LeftMessagingBubble
            )
        }
    };

    /**
     * Each constant must supply its own inflation, so adding a sender type requires a layout and a
     * bubble class.
     */
    abstract fun createViewHolder(parent: ViewGroup): TextMessagingViewHolder<out BaseTextMessagingBubble>

}
