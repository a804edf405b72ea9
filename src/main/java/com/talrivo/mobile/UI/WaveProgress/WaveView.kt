/*
 * Draws a circular gauge: an outer disc whose lower part, from the wave top down, takes
 * borderColor, then an inner background disc and two waves whose geometry and paints come from
 * WaveHelper. invalidateSetup must run before onDraw, which happens through onSizeChanged or
 * invalidateView. It sizes the helper, builds borderBoundsF and puts the gradient and back-wave
 * color on the wave paints. onDraw clears the view and draws the border, which opens a layer. It
 * then draws the background and both waves into that layer and closes it with restore.
 */
package com.talrivo.mobile.UI.WaveProgress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class WaveView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
{
    private val maskInner = Path()
    private val maskOuter = Path()
    private val paintMaskOuter = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintMaskInner = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds the size-dependent bounds, center, radii and the two wave paints this view reads.
     */
    private val waves: WaveHelper

    /**
     * Assigned only in invalidateBounds; as a lateinit, reading it in drawBorder before
     * invalidateSetup has run throws.
     */
    private lateinit var borderBoundsF: RectF

    init
    {
        for (p in arrayOf<Paint>(paintMaskInner, paintMaskOuter))
            p.style = Paint.Style.FILL

        waves = WaveHelper()
    }

    /**
     * These colors are read at different times. borderColor, circleBackgroundColor and
     * bottomColorFrontWave are used at each draw, but the front gradient and colorBackWave reach
     * the paints only in invalidateGradients, so call invalidateView after changing them.
     */
    var bottomColorFrontWave = Color.CYAN
    var topColorFrontWave = Color.BLUE
    var colorBackWave = Color.GREEN
    var circleBackgroundColor = Color.WHITE
    var borderColor = Color.RED

    /**
     * The setter only forwards to waves and nothing here redraws, so follow it with
     * invalidateView.
     */
    var waveHeightRatio:Float
        get() = waves.waveHeightRatio
        set(v) { waves.waveHeightRatio = v }


    /**
     * Half the shorter side; for example, 200 by 300 px gives 100.
     */
    private val radius: Float
        get() = Math.min(width, height) * 0.5f

    //region Public methods
    fun invalidateView()
    {
        invalidateSetup()
        invalidate()
    }

    private fun invalidateSetup()
    {
        waves.updateSize(width, height)
        invalidateBounds()
        invalidateGradients()
    }

    //endregion
    fun setColors(bottomFrontWave:Int,topFrontWave:Int,backWave:Int,border:Int,background:Int)
    {
        // Arguments are color resource IDs resolved through the context, so pass @ColorRes values,
        // not ARGB ints.
        bottomColorFrontWave = ContextCompat.getColor(context,bottomFrontWave)
        topColorFrontWave = ContextCompat.getColor(context,topFrontWave)
        colorBackWave = ContextCompat.getColor(context,backWave)
        borderColor = ContextCompat.getColor(context,border)
        circleBackgroundColor = ContextCompat.getColor(context,background)

    }
    private fun invalidateBounds()
    {
        // When the inner circle's diameter equals waveHeight, the rect starts at 0 and the whole
        // circle gets borderColor. Otherwise only the part from the wave top down is colored.
        val probablyY = if (waves.getInnerRadius() * 2 != waves.getWaveHeight()) waves.waveBoundsF.top else 0f
        borderBoundsF = RectF(waves.boundsF.left, probablyY, waves.boundsF.right, waves.boundsF.bottom)
    }

    private fun invalidateGradients()
    {
        waves.paintWave1.shader = createGradientShader(bottomColorFrontWave, topColorFrontWave)
        waves.paintWave2.color = colorBackWave
    }

    /**
     * The gradient is vertical only, since both x values are 0. It runs from the wave top minus
     * the amplitude, which covers the crests, down to the wave bottom. colorEnd sits at the top,
     * so the caller passes the top color there, and MIRROR reflects it outside that span.
     */
    private fun createGradientShader(colorStart: Int, colorEnd: Int) = LinearGradient(
            0f, waves.waveBoundsF.top - waves.getWaveAmplitude(), 0f, waves.waveBoundsF.bottom, colorEnd, colorStart,
            Shader.TileMode.MIRROR)

    private fun drawBorder(canvas: Canvas)
    {
        // The full outer disc is filled first so the SRC_IN rect below keeps only the pixels
        // inside that disc and recolors them with borderColor.
        paintMaskOuter.color = bottomColorFrontWave
        maskOuter.rewind()
        maskOuter.addCircle(waves.getCenterX(), waves.getCenterY(), radius, Path.Direction.CW)
        canvas.drawPath(maskOuter, paintMaskOuter)
        paintMaskOuter.color = borderColor
        paintMaskOuter.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(borderBoundsF, paintMaskOuter)
        // Cleared so the layer opened below composites with plain source-over when onDraw restores
        // it.
        paintMaskOuter.xfermode = null

        // Above LOLLIPOP the flagless saveLayer overload is used; older levels pass ALL_SAVE_FLAG.
        // The layer stays open until canvas.restore in onDraw.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            canvas.saveLayer(waves.boundsF, paintMaskOuter)
        else
            canvas.saveLayer(waves.boundsF, paintMaskOuter, Canvas.ALL_SAVE_FLAG)
    }

    private fun drawWaves(canvas: Canvas)
    {
        // Order matters: the background disc goes first, then the front wave, then the back wave,
        // each drawn over the previous one.
        drawBackgroundCircle(canvas)
        waves.drawFrontWave(canvas)
        waves.drawBackWave(canvas)
    }

    private fun drawBackgroundCircle(canvas: Canvas)
    {
        paintMaskInner.color = circleBackgroundColor
        maskInner.rewind()
        maskInner.addCircle(waves.getCenterX(), waves.getCenterY(), waves.getInnerRadius(), Path.Direction.CW)
        canvas.drawPath(maskInner, paintMaskInner)
    }

    //region View
    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()

        // A software layer gives the view its own bitmap, so the CLEAR and SRC_IN steps act only
        // on this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        // Wipes the previous frame so the SRC_IN step in drawBorder sees only the disc drawn this
        // frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawBorder(canvas)
        drawWaves(canvas)
        // Balances the saveLayer opened at the end of drawBorder.
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateSetup()
    }
    //endregion

}
