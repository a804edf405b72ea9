/*
 * Debug overlay for a RecyclerView, drawn over the children. Each attached child is labelled at
 * its vertical centre on a dark translucent strip showing its child index, adapter position and
 * top offset.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DebugItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val textPaint = TextPaint().apply { textSize = 12f * density; color = Color.WHITE }
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = 0xA0000000.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            child?.let {
                val lineY = it.y + it.height / 2f
                // e.g. "2, 15, 340" is the third attached child, at adapter position 15, with its
                // top at 340px; the position reads -1 (NO_POSITION) when the child has none.
                val text = "$i, ${parent.getChildAdapterPosition(child)}, ${child.top}"
                // The strip runs from 12dp above to 6dp below the text baseline and is as wide as
                // the text plus 4dp.
                c.drawRect(0f, lineY - 12 * density, 4 * density + textPaint.measureText(text), lineY + 6 * density, paint)
                c.drawText(text, 4f, lineY, textPaint)
            }
        }
    }
}
