/*
 * Draws a heart outline with two wave layers whose height follows the animation progress. onLayout
 * sizes the wave helper and builds the heart path scaled from a 24-unit box. setProgress sets the
 * wave height from progress times value, then redraws. Nothing is drawn until a layout pass has
 * built the path.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.WaveProgress.WaveHelper

import kotlin.math.min

class HealthHeartView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {
    private val lightColor  = ContextCompat.getColor(context, R.color.colorPrimary200)
    private val darkColor  = ContextCompat.getColor(context, R.color.colorPrimary600)
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private var heartPath: Path? = null

    private val waves = WaveHelper().apply {
        paintWave1.color = darkColor
        paintWave2.color = lightColor
    }

    // Multiplies progress in setProgress, so changing it has no visible effect until the next
    // setProgress call.
    var value: Float = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setProgress(progress: Float) {
        // For example, value 0.6 at progress 0.5 gives a height ratio of 0.3.
        waves.waveHeightRatio = progress * value
        waves.updateSize(width, height)
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            val w = right - left
            val h = bottom - top

            waves.updateSize(w, h)
            // The scale fits the 24-unit heart into the shorter side, e.g. a 96x120 view gives
            // scale 4.
            heartPath = getHeartPath(min(w, h) / 24f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clears to transparent first, then draws the white fill, then the waves, and the dark
        // outline last so it stays on top of the waves.
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR)
        val hPath = heartPath ?: return

        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawPath(hPath, paint)

        waves.drawFrontWave(canvas)
        waves.drawBackWave(canvas)

        paint.style = Paint.Style.STROKE
        paint.color = darkColor
        canvas.drawPath(hPath, paint)
    }

    private fun getHeartPath(scale: Float): Path {
        val path = Path()

        path.moveTo(12f * scale, 21.35f * scale)
        path.lineTo(10.55f * scale, 20.03f * scale)

        // Heart outline in a 24x24 box; each row: end point, first control point, second control point
        val bezierData = floatArrayOf(
            2f, 8.5f, 5.4f, 15.36f, 2f, 12.28f,
            7.5f, 3f, 2f, 5.42f, 4.42f, 3f,
            12f, 5.09f, 9.24f, 3f, 10.91f, 3.81f,
            16.5f, 3f, 13.09f, 3.81f, 14.76f, 3f,
            22f, 8.5f, 19.58f, 3f, 22f, 5.42f,
            13.45f, 20.04f, 22f, 12.28f, 18.6f, 15.36f
        )

        // Each step reads one six-value row and reorders it for cubicTo, e.g. the first row draws
        // to (2, 8.5) through (5.4, 15.36) and (2, 12.28), all multiplied by scale.
        for (i in bezierData.indices step 6) {
            path.cubicTo(
                bezierData[i+2] * scale, bezierData[i+3] * scale,
                bezierData[i+4] * scale, bezierData[i+5] * scale,
                bezierData[i] * scale, bezierData[i+1] * scale
            )
        }

        path.lineTo(12f * scale, 21.35f * scale)
        path.close()
        return path
    }
}
