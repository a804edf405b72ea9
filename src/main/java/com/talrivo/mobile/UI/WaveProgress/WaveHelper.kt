/*
 * Computes geometry and paints for a wave filling a bordered circle up to a given height.
 * updateSize stores the size and rebuilds every bounds rectangle, reading waveHeightRatio at that
 * moment, so a new ratio reaches the bounds only after the next updateSize. The lateinit bounds
 * stay unset until that first call, and both draw methods read them. Drawing uses SRC_IN and
 * clears the xfermode afterwards.
 */
package com.talrivo.mobile.UI.WaveProgress

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.talrivo.mobile.Utils.Utility
import kotlin.math.min
import kotlin.math.sqrt

class WaveHelper {

    private lateinit var innerBoundsF: RectF

    private val wave1 = Path()
    private val wave2 = Path()
    private val wave3 = Path()

    lateinit var boundsF: RectF
        private set
    lateinit var bounds: Rect
        private set

    lateinit var waveBoundsF: RectF
        private set
    private lateinit var waveRectBoundsF: RectF

    val paintWave1 = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    val paintWave2 = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var width = 0
    private var height = 0
    val borderWidthInDp = 2
    var waveAmplitudeInDp = 6

    var waveHeightRatio = 0f

    private fun getBorderWidth() = Utility.dpToPixels(borderWidthInDp)

    /**
     * Example: a ratio of 0.5 with an inner circle diameter of 96 px gives 48 px.
     */
    fun getWaveHeight() = waveHeightRatio * getInnerRadius() * 2

    fun getWaveAmplitude() = Utility.dpToPixels(waveAmplitudeInDp).toFloat().let {
        getAmplitudeByHeightInCircle(it)
    }

    private fun getInnerWidth() =
        width - getBorderWidth() * 2

    fun getInnerHeight() =
        height - getBorderWidth() * 2

    /**
     * Half the smaller inner side. Example: a 100×120 view with a 2 px border gives inner 96×116
     * and radius 48.
     */
    fun getInnerRadius() =
        min(getInnerWidth(), getInnerHeight()) * 0.5f

    fun updateSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        invalidateBounds()
    }

    private fun invalidateBounds() {
        bounds = Rect(0, 0, width, height)
        boundsF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Chord at the water line, 2·sqrt(r² − (r − h)²); r = 48, h = 24 gives about 83.1, so dx ≈
        // 6.4 on a 96 px inner width and the wave's sides meet the circle.
        val circlesChord = computeCirclesChord()
        val dx = ((getInnerWidth() - circlesChord) / 2).toFloat()

        innerBoundsF = RectF(
            getBorderWidth().toFloat(),
            getBorderWidth().toFloat(),
            width.toFloat() - getBorderWidth(),
            height.toFloat() - getBorderWidth()
        )

        // Top is the water line, centerY + r − waveHeight rounded; height 100, r 48, ratio 0.5
        // gives 50 + 48 − 48 = 50.
        waveBoundsF = RectF(
            innerBoundsF.left + dx,
            Math.round(getCenterY() + getInnerRadius() - getWaveHeight()).toFloat(),
            innerBoundsF.right - dx,
            innerBoundsF.bottom
        )

        // Same water line but the full inner width, used for the solid fill below the wave.
        waveRectBoundsF = RectF(
            innerBoundsF.left,
            waveBoundsF.top,
            innerBoundsF.right,
            innerBoundsF.bottom
        )
    }

    fun drawFrontWave(canvas: Canvas) {
        wave1.rewind()
        // A crest over the left part, its control point raised by the amplitude, ending at the
        // horizontal center.
        wave1.moveTo(waveBoundsF.left, waveBoundsF.top)

        wave1.quadTo(
            (waveBoundsF.centerX() / 2).toFloat(),
            waveBoundsF.top - getWaveAmplitude(),
            waveBoundsF.centerX(),
            waveBoundsF.top
        )
        wave1.close()

        // SRC_IN keeps the source only where the canvas already has opaque pixels; the xfermode is
        // reset so later draws with this paint are unaffected.
        paintWave1.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawPath(wave1, paintWave1)
        canvas.drawRect(waveRectBoundsF, paintWave1)
        paintWave1.xfermode = null
    }

    fun drawBackWave(canvas: Canvas) {
        paintWave2.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        wave2.rewind()
        // On the right half, wave2 rises above the water line and wave3 dips below it, both drawn
        // with the back paint.
        wave2.moveTo(waveBoundsF.centerX(), waveBoundsF.top)

        val centerX = waveBoundsF.centerX().toFloat()

        wave2.quadTo(
            (waveBoundsF.centerX() + centerX / 2),
            waveBoundsF.top - getWaveAmplitude(),
            waveBoundsF.right,
            waveBoundsF.top
        )
        wave2.close()
        canvas.drawPath(wave2, paintWave2)

        wave3.rewind()
        wave3.moveTo(waveBoundsF.centerX(), waveBoundsF.top)

        wave3.quadTo(
            (waveBoundsF.centerX() + centerX / 2),
            waveBoundsF.top + getWaveAmplitude(),
            waveBoundsF.right,
            waveBoundsF.top
        )
        wave3.close()
        canvas.drawPath(wave3, paintWave2)
        paintWave2.xfermode = null
    }

    private fun computeCirclesChord(): Double =
        2 * sqrt((getInnerRadius() * getInnerRadius() - (getInnerRadius() - getWaveHeight()) * (getInnerRadius() - getWaveHeight())).toDouble())

    fun getCenterX() = width / 2f

    fun getCenterY() = height / 2f

    // Flattens the wave amplitude when the wave is close to the bottom or the top of the circle
    private fun getAmplitudeByHeightInCircle(amp: Float): Float {
        var result = amp
        // Equals waveHeightRatio whenever the inner radius is non-zero.
        var heightInCircle = getWaveHeight() / (getInnerRadius() * 2)

        // Example: 0.2 scales by 0.5, 0.4 by 1, 0.6 by 0.7 and 1.0 by 0.5. Values strictly between
        // 0.4 and 0.6, or outside 0..1, are unchanged.
        if (heightInCircle.toDouble() in 0.0..0.4) {
            result *= (2.5f * heightInCircle)
        } else if (heightInCircle.toDouble() in 0.6..1.0) {
            result = ((1.0 - heightInCircle / 2) * result).toFloat()
        }

        return result
    }
}
