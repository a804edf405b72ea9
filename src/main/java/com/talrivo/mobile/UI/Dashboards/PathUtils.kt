/*
 * Builds rectangle paths whose corners are rounded selectively. corners is a bit mask of the
 * corner constants: 0 gives a plain rectangle and cornerAll a standard rounded rectangle. Any
 * other mask traces the outline counter-clockwise from the right edge, with a quadratic curve at
 * each selected corner and a square corner elsewhere.
 */
package com.talrivo.mobile.UI.Dashboards

import android.graphics.Path
import android.graphics.RectF

object PathUtils {
    fun getRoundedRectPath(
        left: Float, top: Float, right: Float, bottom: Float, _rx: Float, _ry: Float, corners: Int = cornerAll
    ): Path {
        return when(corners) {
            0 -> Path().apply { addRect(left, top, right, bottom, Path.Direction.CCW) }
            // An exact value of 15 never reaches the hand-built branch; any other nonzero mask
            // does, and bits above the four corner bits are ignored there.
            cornerAll -> Path().apply { addRoundRect(RectF(left, top, right, bottom), _rx, _ry, Path.Direction.CCW) }
            else -> {
                val path = Path()

                // Negative radii clamp to 0, and radii beyond half a side clamp to half, so
                // opposite corners never overlap. Example: a 40x20 rect with rx = ry = 15 ends
                // with newRX = 15 and newRY = 10, leaving straight runs of 10 across and 0 down.
                var newRX = if (_rx < 0f) 0f else _rx
                var newRY = if (_ry < 0f) 0f else _ry

                val w = right - left
                val h = bottom - top
                if (newRX > w / 2) newRX = w / 2
                if (newRY > h / 2) newRY = h / 2
                val widthMinusCorners = w - 2 * newRX
                val heightMinusCorners = h - 2 * newRY

                // Every later step is relative, so each corner branch must move exactly newRX by
                // newRY or the outline would not meet its start.
                path.moveTo(right, top + newRY)
                if ((corners and cornerTopRight) > 0) {
                    // The control point is the true corner and the end point lies on the top edge,
                    // which bends the edge round that corner.
                    path.rQuadTo(0f, -newRY, -newRX, -newRY) //top-right corner
                } else {
                    path.rLineTo(0f, -newRY)
                    path.rLineTo(-newRX, 0f)
                }
                path.rLineTo(-widthMinusCorners, 0f)
                if ((corners and cornerTopLeft) > 0) {
                    path.rQuadTo(-newRX, 0f, -newRX, newRY) //top-left corner
                } else {
                    path.rLineTo(-newRX, 0f)
                    path.rLineTo(0f, newRY)
                }
                path.rLineTo(0f, heightMinusCorners)

                if ((corners and cornerBottomLeft) > 0) {
                    path.rQuadTo(0f, newRY, newRX, newRY) //bottom-left corner
                } else {
                    path.rLineTo(0f, newRY)
                    path.rLineTo(newRX, 0f)
                }

                path.rLineTo(widthMinusCorners, 0f)
                if ((corners and cornerBottomRight) > 0) {
                    path.rQuadTo(newRX, 0f, newRX, -newRY) //bottom-right corner
                } else {
                    path.rLineTo(newRX, 0f)
                    path.rLineTo(0f, -newRY)
                }
                path.rLineTo(0f, -heightMinusCorners)

                path.close() //Given close, last lineto can be removed.

                path
            }
        }
    }

    /**
     * Bits: top-left 1, top-right 2, bottom-right 4, bottom-left 8; all four together make 15.
     * Example: 3 rounds only the top corners.
     */
    const val cornerAll = 15
    const val cornerTopLeft = 1
    const val cornerTopRight = 2
    const val cornerBottomLeft = 8
    const val cornerBottomRight = 4
}
