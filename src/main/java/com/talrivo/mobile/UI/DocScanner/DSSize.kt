/*
 * Treats a DSPoint's x and y as width and height. The overrides return DSSize, so size-with-size
 * arithmetic stays a size, and times scales both axes by one float.
 */
package com.talrivo.mobile.UI.DocScanner

class DSSize(width: Float, height: Float) : DSPoint(width, height) {
    val width: Float
        get() {return x}
    val height: Float
        get() {return y}

    override operator fun div(p: DSSize): DSSize {
        return DSSize(this.x / p.x, this.y / p.y)
    }
    override fun minus(p: DSSize): DSSize {
        return DSSize(this.x - p.x, this.y - p.y)
    }

    override operator fun plus(p: DSSize): DSSize {
        return DSSize(this.x + p.x, this.y + p.y)
    }

    operator fun times(p: Float): DSSize {
        return DSSize(this.x * p, this.y * p)
    }
}
