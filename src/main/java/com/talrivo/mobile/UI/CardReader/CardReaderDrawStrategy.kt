/*
 * Draws a dashed white stroke rectangle inset from the canvas edges by the given margins. The
 * margins are converted with getPx each time pxMargins is read. Touch events pass straight to the
 * interface's default handling.
 */
package com.talrivo.mobile.UI.CardReader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent

import com.talrivo.mobile.UI.DrawViewInterface
import com.talrivo.mobile.UI.getPx

class CardReaderDrawStrategy(private val margins: Rect) : DrawViewInterface {
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 2f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.SQUARE
        strokeJoin = Paint.Join.MITER
        pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * A new Rect is built on every read, so a single draw converts the margins four times.
     */
    val pxMargins: Rect
      get() = Rect(getPx(margins.left), getPx(margins.top), getPx(margins.right), getPx(margins.bottom))

    override fun draw(canvas: Canvas?, scale: Float) {
        // A null canvas draws nothing; the right and bottom insets are measured inward from the
        // canvas size.
        canvas?.drawRect(
            pxMargins.left.toFloat(),
            pxMargins.top.toFloat(),
            canvas.width - pxMargins.right.toFloat(),
            canvas.height - pxMargins.bottom.toFloat(),
            paint
        )
    }
}
