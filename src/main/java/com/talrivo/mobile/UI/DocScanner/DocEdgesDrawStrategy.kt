/*
 * Draws and edits a four-corner outline over a view that shows an image inside margins of extents
 * on every side. The corners come from cvPoints, scaled into the view's inner area and shifted by
 * extents. When cvPoints is null, they form a rectangle inset by extents instead. A touch grabs
 * the corner whose zone holds it, moves keep that corner on the valid side of its neighbours, and
 * any other action releases it. getToCVCorners maps corners back to image pixels.
 */
package com.talrivo.mobile.UI.DocScanner

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.utils.Utils
import com.talrivo.libpipeliner.imageprocessing.CVPoint
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.DrawViewInterface

import java.lang.ref.WeakReference

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class DocEdgesDrawStrategy (val view: WeakReference<View>, val imageSize: DSSize, var cvPoints: Array<CVPoint>?) : DrawViewInterface {
    private val TOUCH_ZONE_DIM = Utils.convertDpToPixel(60f)
    val RADIUS = Utils.convertDpToPixel(30f)

    private val paint = Paint()
    /**
     * Corners are held in view coordinates. Dragging and drawing index neighbours modulo 4, so
     * exactly four corners are expected.
     */
    protected lateinit var points: Array<DSPoint>
    protected var draggedIndex: Int? = null
    var extents: DSSize = DSSize(0f, 0f)
        set(value) {
            // Corners are rebuilt from cvPoints or the inset rectangle, so any corner dragged
            // earlier is replaced.
            field = value
            prepareVertices()
        }


    private fun makeResetVertices(): Array<DSPoint> {
        // The view size minus one extents is the bottom-right corner of the inset rectangle. The
        // order built here runs top-left, bottom-left, bottom-right, top-right.
        val bounds = view.get()!!.toDSSize() - extents
        return arrayOf(
            extents,
            DSPoint(extents.width, bounds.height),
            bounds,
            DSPoint(bounds.width, extents.height)
        )
    }

    /**
     * True only when every corner equals the matching corner of a freshly built inset rectangle.
     */
    protected fun isReset(): Boolean {
        val resetVertices = makeResetVertices()
        return points[0] == resetVertices[0] &&
               points[1] == resetVertices[1] &&
               points[2] == resetVertices[2] &&
               points[3] == resetVertices[3]
    }

    protected fun prepareVertices() {
        // With imageSize 1000x2000, a 540x1040 view and extents 20x20, the inner area is 500x1000
        // and the scale is 2x2. Image point (400,600) therefore maps to (200,300)+(20,20) =
        // (220,320).
        points = cvPoints?.map { pt ->
            val dsPoint = DSPoint(
                    pt.x / (imageSize / (view.get()!!.toDSSize() - extents * 2f)).x,
                    pt.y / (imageSize / (view.get()!!.toDSSize() - extents * 2f)).y
            )
            dsPoint + extents
        }?.toTypedArray() ?: makeResetVertices()
        view.get()?.invalidate()
    }

    fun reset() {
        cvPoints = null
        prepareVertices()
    }

    /**
     * Returns null while the outline is still the inset rectangle. Otherwise it reverses the
     * mapping: (220,320) minus extents 20 is (200,300), times scale 2 gives (400,600), rounded to
     * whole pixels.
     */
    open fun getToCVCorners(): Array<CVPoint>? =
        if(isReset())
             null
        else
            points.map({ dot ->
                val viewPoint = dot - extents
                val corrected = viewPoint * (imageSize/(
                        view.get()!!.toDSSize() - extents * 2f))
                CVPoint(corrected.x.roundToInt(), corrected.y.roundToInt())
            }).toTypedArray()

    protected val viewSize: DSSize
        get() {
            return view.get()!!.toDSSize()
        }
    protected val viewSizeExt: DSSize
        get() {
            return view.get()!!.toDSSize() - extents * 2f
        }

    protected val scaleImageToView: DSSize
        get() {
            return imageSize / viewSizeExt
        }

    private fun dsPoint(imgPoint: CVPoint): DSPoint {
        return DSPoint(
                imgPoint.x / (imageSize / (view.get()!!.toDSSize() - extents * 2f)).x,
                imgPoint.y / (imageSize / (view.get()!!.toDSSize() - extents * 2f)).y
        ) + extents
    }

    protected fun cvPoint(viewPoint: DSPoint): CVPoint {
        val p = viewPoint - extents
        val corrected = p * (imageSize / (view.get()!!.toDSSize() - extents * 2f))
        return CVPoint(corrected.x.roundToInt(), corrected.y.roundToInt())
    }

    init {
        // Runs after paint and the fields above are set up. The view must still be alive here, and
        // prepareVertices fills points, which every other member reads.
        val ctx = view.get()!!.context
        paint.color = ContextCompat.getColor(ctx, R.color.colorPrimary500)
        paint.strokeWidth = Utils.convertDpToPixel(7f)
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        prepareVertices()
    }

    open protected fun touchStarted(x: Float, y: Float) : Boolean {
        val touchPoint = PointF(x, y)
        // Takes the first corner whose touch zone contains the point, or null when none does. The
        // method still returns true in both cases.
        draggedIndex = points.indexOfFirst {
            constructViewPointTouchZone(it).contains(touchPoint.x, touchPoint.y)
        }.let { if (it == -1) null else it }
        return true
    }

    protected open fun touchMoving(x: Float, y: Float) {
        // Moves are dropped when no corner is held or when the touch lies outside the inset
        // rectangle.
        if (draggedIndex == null || ignoreExtentTouch(x, y)) return
        val points = this.points
        val draggedIndex = this.draggedIndex!!

        val origin = points[(draggedIndex + 2) % 4]
        val p = DSPoint(x, y)

        val p1p2 = points[(draggedIndex + 1) % 4]
        val p3p4 = points[(draggedIndex + 3) % 4]
        // the diagonal through the dragged point must cross the other diagonal away from its ends
        val denom = (p3p4.y - p1p2.y) * (p.x - origin.x) - (p3p4.x - p1p2.x) * (p.y - origin.y)
        if (denom == 0f) return
        // u is the fraction along origin→p at which the line through both neighbours crosses. Take
        // the square (0,0),(0,10),(10,10),(10,0) and drag corner 0 to (0,0). The crossing is at
        // (5,5), so u=0.5 and the move is kept. Dragging to (8,8) gives u=2.5 and the move is
        // refused. A zero denom means the two lines are parallel.
        val u = ((p3p4.x - p1p2.x) * (origin.y - p1p2.y) - (p3p4.y - p1p2.y) * (origin.x - p1p2.x)) / denom
        if (u <= 0.1f || u >= 0.9f) return

        // The local points alias the field array, so the dragged corner is stored in place.
        points[draggedIndex] = p
        view.get()?.invalidate()
    }

    protected open fun touchFinished(x: Float, y: Float) { draggedIndex = null }

    override fun onTouchEvent(event: MotionEvent) : Boolean {
        var result = false
        event?.let {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> result = touchStarted(event.x, event.y)
                MotionEvent.ACTION_MOVE -> touchMoving(event.x, event.y)
                else -> touchFinished(event.x, event.y)
            }
        }
        return result
    }

    override fun draw(canvas: Canvas?, scale: Float) {
        val points = points
        if (canvas == null) return
        for (i in 0 until points.size) {
            val x = points[i].x
            val y = points[i].y
            val w = paint.strokeWidth
            // Widths are divided by scale so the strokes keep their on-screen thickness on a
            // scaled canvas. The circle ring is 5 px wider than the edge, and the width is
            // restored after each corner.
            paint.strokeWidth = (w + 5) / scale
            canvas.drawCircle(x, y, RADIUS / scale, paint)
            paint.strokeWidth = w / scale
            // The edge to corner (i+1)%4 closes the outline from the last corner back to the
            // first.
            canvas.drawLine(x, y, points[(i + 1) % 4].x, points[(i + 1) % 4].y, paint)
            paint.strokeWidth = w
        }
    }

    private fun constructViewPointTouchZone(viewPoint: DSPoint): RectF {
        // A square 120 dp across, centred on the corner and clipped to the view's bounds.
        return RectF(max(0f, viewPoint.x - TOUCH_ZONE_DIM),
                max(0f, viewPoint.y - TOUCH_ZONE_DIM),
                min(view.get()!!.toDSSize().width, viewPoint.x + TOUCH_ZONE_DIM),
                min(view.get()!!.toDSSize().height, viewPoint.y + TOUCH_ZONE_DIM))
    }

    protected fun ignoreExtentTouch(x: Float, y: Float) : Boolean {
        // True for any point outside the rectangle inset by extents.
        val bounds = view.get()!!.toDSSize() - extents
        return x < extents.width || y < extents.height || x > bounds.width || y > bounds.height
    }
}
