/*
 * A card-shaped list row for an in-app notification that inflates its binding layout into itself.
 * Once inflated from XML it sets its own margins and corner radius, and updateReadStatus switches
 * the card between its read and unread look.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.InAppCardViewLayoutBinding

class InAppNotificationViewItem : CardView {
    private val binding: InAppCardViewLayoutBinding

    constructor(context: Context) : super(context) {
        binding = InAppCardViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = InAppCardViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Applies 16 dp start and end margins, 8 dp top and bottom margins and a 10 dp corner radius
     * after XML inflation. The cast requires the layout params to be RecyclerView.LayoutParams and
     * throws ClassCastException otherwise.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        (layoutParams as RecyclerView.LayoutParams).apply {
            marginStart = Utility.dpToPixels(16)
            marginEnd = Utility.dpToPixels(16)
            topMargin = Utility.dpToPixels(8)
            bottomMargin = Utility.dpToPixels(8)
        }
        radius = Utility.dpToPixels(10).toFloat()
    }

    /**
     * A read item shows the mark, hides the dot and turns white. An unread item does the reverse
     * and uses the in_app_unread color. INVISIBLE keeps the hidden view's space, so the row does
     * not shift.
     */
    fun updateReadStatus(wasRead: Boolean) {
        binding.mark.visibility = if (wasRead) View.VISIBLE else View.INVISIBLE
        binding.dot.visibility = if (wasRead) View.INVISIBLE else View.VISIBLE
        setCardBackgroundColor(if (wasRead) Color.WHITE else ContextCompat.getColor(context, R.color.in_app_unread))
    }
}
