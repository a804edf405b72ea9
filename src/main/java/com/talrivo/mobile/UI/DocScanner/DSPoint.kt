/*
 * Holds a float 2D point with per-axis arithmetic against other points or sizes. Each operator
 * returns a new DSPoint and leaves both operands unchanged. Division by a zero component gives an
 * infinite or NaN coordinate.
 */
package com.talrivo.mobile.UI.DocScanner

import android.graphics.PointF

open class DSPoint(x: Float, y: Float) : PointF(x, y), Comparable<DSPoint> {
    operator fun plus (p: DSPoint) : DSPoint {
        return DSPoint(this.x + p.x, this.y + p.y)
    }
    open operator fun plus (p: DSSize) : DSPoint {
        return DSPoint(this.x + p.x, this.y + p.y)
    }
    operator fun minus (p: DSPoint) : DSPoint {
        return DSPoint(this.x - p.x, this.y - p.y)
    }
    open operator fun minus (p: DSSize) : DSPoint {
        return DSPoint(this.x - p.x, this.y - p.y)
    }
    operator fun div (p: DSPoint) : DSPoint {
        return DSPoint(this.x / p.x, this.y / p.y)
    }
    open operator fun div (p: DSSize) : DSPoint {
        return DSPoint(this.x / p.x, this.y / p.y)
    }
    open operator fun times (p: DSSize) : DSPoint {
        return DSPoint(this.x * p.x, this.y * p.y)
    }

    /**
     * Equal points give 0, and a point with a negative coordinate sorts first. Otherwise the
     * larger coordinate sum wins: (1,2) against (2,0) compares sums 3 and 2 and returns 1. Unequal
     * points with equal sums return -1.
     */
    override fun compareTo(other: DSPoint) : Int {
        return when {
            x == other.x && y == other.y -> 0
            x < 0 || y < 0 -> -1
            other.x < 0 || other.y < 0 -> 1
            x + y > other.x + other.y -> 1
            else -> -1
        }
    }
}
