/*
 * Adds a magnifier to the base corner-dragging strategy. While a corner is dragged, a ZoomView is
 * placed diagonally away from the touch inside its parent and shown the square of the image around
 * that touch. getToCVCorners turns the corners into image coordinates rotated to match the view.
 * touchStarted positions and shows the magnifier once the base class has set draggedIndex,
 * touchMoving repositions it at the moved corner, and touchFinished hides it. Both the magnifier
 * placement and the corner output reorder corners by the view's rotation in quarter turns.
 */
package com.talrivo.mobile.UI.DocScanner

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.utils.Utils
import com.talrivo.libpipeliner.imageprocessing.CVPoint
import com.talrivo.mobile.Utils.shift
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class DocEdgesDrawWithZoomStrategy(view: WeakReference<View>, imageSize: DSSize, cvPoints: Array<CVPoint>?): DocEdgesDrawStrategy(view, imageSize, cvPoints) {

    /**
     * Gap in pixels between the touch point and the nearest edge of the magnifier, applied on both
     * axes.
     */
    val ZOOM_DISTANCE: Float = Utils.convertDpToPixel(40f)
    /**
     * Half the side of the square sampled around the touch, in view pixels. attach replaces the
     * 30dp default with a value taken from the magnifier width, e.g. a width of 160 gives 160 *
     * 0.5 / 1.6 = 50.
     */
    var zoomZoneDim: Float = Utils.convertDpToPixel(30f)

    private var zoomView: WeakReference<ZoomView>? = null
    /**
     * Read again on each access, and null when the magnifier is gone or its params are not
     * ConstraintLayout params.
     */
    private val layoutParams get() = zoomView?.get()?.layoutParams as? ConstraintLayout.LayoutParams

    /**
     * Until this runs, zoomView is null, so the magnifier is never positioned or shown.
     */
    fun attach(zoomView: WeakReference<ZoomView>) {
        this.zoomView = zoomView
        zoomView.get()?.let {
            zoomZoneDim = it.width * 0.5f / 1.6f
        }
    }

    /**
     * Turns a square of half-side zoomZoneDim around the touch from view pixels into image pixels.
     * It removes the extents inset and scales by the image size over the inner view size. Example:
     * extents 10, view 220 and image 1000 give a scale of 5, so a touch at 110 with zoomZoneDim 20
     * maps to 400 to 600 on each axis. The rect may reach past the image, and ZoomView fills that
     * part with white.
     */
    private fun constructViewZoomZone(tp: DSPoint): Rect {
        val left = tp.x - zoomZoneDim
        val top = tp.y - zoomZoneDim
        val right = tp.x + zoomZoneDim
        val bottom = tp.y + zoomZoneDim

        val dleft = (DSPoint(left, top) - extents) * (imageSize / (view.get()!!.toDSSize() - (extents * 2f)))
        val ileft = CVPoint(dleft.x.roundToInt(), dleft.y.roundToInt())

        val dright = (DSPoint(right, bottom) - extents) * (imageSize / (view.get()!!.toDSSize() - (extents * 2f)))
        val iright = CVPoint(dright.x.roundToInt(), dright.y.roundToInt())
        return Rect(ileft.x, ileft.y, iright.x, iright.y)
    }

    private fun updateZoomPosition(index: Int, tp: DSPoint) {
        val zoomView = this.zoomView?.get() ?: return
        val view = this.view.get() ?: return

        layoutParams?.let { lp ->
            val floats = floatArrayOf(tp.x, tp.y)
            val outFloats = FloatArray(2)
            // view.matrix includes the view's rotation and scale; adding the view's left and top
            // yields the point in the parent's coordinates, which the margins are measured in.
            view.matrix.mapPoints(outFloats, floats)

            var dst = DSPoint(outFloats[0] + view.left, outFloats[1] + view.top)

            // corner order rotated according to the view rotation, keyed by position
            val rotation = view.rotation
            // Quarter turns of rotation, negated, e.g. 90 degrees gives -1. This maps the touched
            // corner index to the screen corner it now occupies.
            val shift = -1 * (rotation / 90) % 4
            val mapped = mutableListOf(0, 1, 2, 3).shift(shift.toInt()).withIndex().associateBy({ it.index }, { it.value })

            // For each screen corner, the magnifier is pushed diagonally outward from the point.
            // Its width or height is subtracted when it has to sit to the left of or above the
            // point.
            when (mapped[index]) {
                0 -> dst += DSPoint(ZOOM_DISTANCE, ZOOM_DISTANCE)
                1 -> dst += DSPoint(ZOOM_DISTANCE, -ZOOM_DISTANCE-zoomView.height)
                2 -> dst += DSPoint(-ZOOM_DISTANCE-zoomView.width, -ZOOM_DISTANCE-zoomView.height)
                3 -> dst += DSPoint(-ZOOM_DISTANCE-zoomView.width, ZOOM_DISTANCE)
            }
            lp.leftMargin = dst.x.toInt()
            lp.topMargin = dst.y.toInt()
        }

        // Reassigning the params makes the new margins take effect.
        zoomView.layoutParams = layoutParams

        zoomView.updateRegion(constructViewZoomZone(tp))
    }

    private fun transformViewPoint(tp: DSPoint, view: View): DSPoint {
        val floats = floatArrayOf(tp.x, tp.y)
        val outFloats = FloatArray(2)
        view.matrix.mapPoints(outFloats, floats)
        return DSPoint(outFloats[0], outFloats[1])
    }

    /**
     * Rotates an image point to match the view rotation, e.g. at 180 degrees in a 1000x800 image,
     * (100, 50) becomes (900, 750). Any angle other than the listed quarter turns passes the point
     * through unchanged.
     */
    private fun transformCVPoint(tp: CVPoint, view: View): CVPoint {
        return when (view.rotation) {
            -180f, 180f -> {
                CVPoint(imageSize.width.toInt() - tp.x, imageSize.height.toInt() - tp.y)
            }
            -90f, 270f -> {
                CVPoint(tp.y, imageSize.width.toInt() - tp.x)
            }
            -270f, 90f -> {
                CVPoint(imageSize.height.toInt() - tp.y, tp.x)
            }
            else -> tp
        }
    }

    private fun mapPoints(view: View, inverted: Boolean): Map<Int, Int> {
        val rotation = view.rotation
        val shift = -(if (inverted) -1 else 1) * (rotation / 90) % 4
        return mutableListOf(0, 1, 2, 3).shift(shift.toInt())
                .withIndex().associateBy({ it.index }, { it.value })
    }

    /**
     * Returns null after a reset or when the view is gone. Corners are reordered by positive
     * quarter turns, the opposite sign to updateZoomPosition. Each corner is then scaled from view
     * to image pixels as in constructViewZoomZone and rotated by transformCVPoint, so the array
     * follows the map's key order 0 to 3.
     */
    override fun getToCVCorners(): Array<CVPoint>? {
        if (isReset()) return null

        val view = this.view.get() ?: return null

        val rotation = view.rotation
        val shift = 1 * (rotation / 90) % 4
        val mapped = mutableListOf(0, 1, 2, 3).shift(shift.toInt())
                .withIndex().associateBy({ it.index }, { it.value })

        return mapped.map {
            val dst = (points[it.value] - extents) * (imageSize / (view.toDSSize() - (extents * 2f)))
            return@map transformCVPoint(CVPoint(dst.x.roundToInt(), dst.y.roundToInt()), view)
        }.toTypedArray()
    }

    override fun touchStarted(x: Float, y: Float): Boolean {
        val started = super.touchStarted(x, y)

        draggedIndex?.let {
            // The magnifier opens at the raw finger position, while touchMoving later follows the
            // stored corner.
            updateZoomPosition(it, DSPoint(x, y))
            zoomView?.get()?.visibility = View.VISIBLE
        }
        return started
    }

    override fun touchMoving(x: Float, y: Float) {
        super.touchMoving(x, y)
        // Follows the corner as the base class moved it, not the raw finger.
        draggedIndex?.let { updateZoomPosition(it, points[it]) }
    }

    override fun touchFinished(x: Float, y: Float) {
        super.touchFinished(x, y)
        // GONE rather than INVISIBLE, so the hidden magnifier takes no layout space.
        zoomView?.get()?.visibility = View.GONE
    }
}
