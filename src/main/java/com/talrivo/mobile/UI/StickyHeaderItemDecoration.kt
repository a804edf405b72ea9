/*
 * Pins a copy of the current section header to the top of a RecyclerView while it scrolls. Each
 * draw pass finds the first child reaching the top edge and asks the adapter for the headers
 * around it. It then either redraws that child in place, or binds a cached holder to the previous
 * header and draws it, pushed up by the next header. Holders are cached per view type and rebound
 * only when the position or type changes.
 */
package com.talrivo.mobile.UI

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderItemDecoration<VH : RecyclerView.ViewHolder> (
    private val adapter: StickyRecyclerViewAdapter<VH>,
    private val yTranslation: (() -> Float)?,
) : RecyclerView.ItemDecoration() {
    /**
     * One holder per view type, created lazily and reused for later draws of any header with that
     * type.
     */
    private val type_ViewHolder = mutableMapOf<Int, VH>()
    /**
     * -1 means nothing is bound yet, which forces the next inflateAndBindView call to rebind.
     */
    private var lastBindedType = -1
    private var lastBindedPos = -1

    private var unclickableHeight = 0

    constructor(adapter: StickyRecyclerViewAdapter<VH>, targetView: View)
            : this(adapter, { targetView.translationY })

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Top edge is padding plus the optional translation, e.g. padding 16 and translation -40
        // gives -24.
        val paddingTop = parent.paddingTop + (yTranslation?.invoke() ?: 0f)
        val v = getFirstVisible(parent, paddingTop) ?: return

        // Clearing the memo forces a rebind after adapter data changes, even when the position and
        // type are unchanged.
        if (adapter.shouldResetStickyItemDecoration) {
            adapter.shouldResetStickyItemDecoration = false
            lastBindedPos = -1
            lastBindedType = -1
        }
        val firstVisiblePos = parent.getChildAdapterPosition(v)
        // Dx to emulate stickyness
        val dx = v.y - paddingTop
        val nextHeaderPos = adapter.getNextHeader(firstVisiblePos, parent.childCount)
        var nextView: View? = null
        nextHeaderPos?.let {
            for (i in 0 until parent.childCount) {
                val pv = parent.getChildAt(i)
                if (pv != null) {
                    val pos = parent.getChildAdapterPosition(pv)
                    if (pos == it) {
                        nextView = pv
                        break
                    }
                }
            }
        }

        // The first visible item is a header sitting at or above the top edge. It is redrawn there
        // unless a following on-screen header is shorter than it.
        if (adapter.isStickyHeaderAt(firstVisiblePos) && !(dx > 0)) {
            val height = v.height
            if (nextView != null && nextView!!.height < height) {
                unclickableHeight = 0
            } else {
                drawView(c, v, paddingTop)
                unclickableHeight = height
            }
        } else {
            val prevHeaderPos = adapter.getPreviousHeader(firstVisiblePos)
            if (prevHeaderPos != null) {
                val prevView = inflateAndBindView(parent, prevHeaderPos)
                drawPreviousHeader(c, prevView, nextView, paddingTop)
            } else {
                unclickableHeight = 0
            }
        }
    }

    /**
     * Null when there are no children or every child ends above the edge.
     */
    private fun getFirstVisible(parent: RecyclerView, initTop: Float): View? {
        return parent.children.firstOrNull { it.y + it.height >= initTop }
    }

    private fun inflateAndBindView(parent: RecyclerView, prevHeaderPos: Int): View {
        val prevType = adapter.getItemViewType(prevHeaderPos)

        val vh = type_ViewHolder.getOrPut(prevType) { adapter.onCreateViewHolder(parent, prevType) }
        if (lastBindedPos != prevHeaderPos || lastBindedType != prevType) {
            lastBindedPos = prevHeaderPos
            lastBindedType = prevType
            adapter.onBindViewHolder(vh, prevHeaderPos)
            layoutView(parent, vh.itemView)
        }
        return vh.itemView
    }

    /**
     * Example: height 50, top 0 and next header at y 30 give dy 30 < 50, so the header is drawn at
     * 30 - 50 = -20 and slides up as the next one approaches.
     */
    private fun drawPreviousHeader(c: Canvas, v: View, nextView: View?, initTop: Float) {
        val height = v.height
        if (nextView == null) {
            drawView(c, v, initTop)
            unclickableHeight = height
        } else {
            val dy = nextView.y - initTop
            // Push the header up when the next header reaches it
            val top = if (dy < height) nextView.y - height else initTop
            drawView(c, v, top)
            unclickableHeight = (height + top).toInt()
        }
    }

    private fun drawView(c: Canvas, v: View, dy: Float) {
        c.save()
        c.translate(0f, dy)
        v.draw(c)
        c.restore()
    }

    /**
     * The holder's view is never attached to the list, so it is measured by hand at the parent's
     * exact width and unbounded height.
     */
    private fun layoutView(parent: ViewGroup, v: View) {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }
}
