package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R

/**
 * Basic View to display simple bar.
 * It supports many colors on it and can be vertical or horizontal oriented
 * It can perform fancy animations with a progress value.
 * It can handle touches and can assign click actions to every bar value.
 */
class BarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Orientation {
        Vertical,
        Horizontal,
    }

    sealed class Color {
        /**
         * Solid color value
         */
        class Solid(
                val c1: Int
        ) : Color()

        /**
         * Gradient color value to use on a bar
         */
        class Gradient(
                val c1: Int,
                val c2: Int
        ) : Color()
    }

    /**
     * Usual bar value. containing wide value, color and an optional click action
     */
    class Value(
            val value: Float,
            val color: Color,
            val onClick: (() -> Unit)? = null
    ) {
        companion object {

            /**
             * Creates value with solid color
             */
            fun solid(
                    value: Float,
                    c1: Int,
                    onClick: (() -> Unit)? = null
            ) = Value(value, Color.Solid(c1), onClick)

            /**
             * Creates value with gradient color
             */
            fun gradient(
                    value: Float,
                    c1: Int,
                    c2: Int,
                    onClick: (() -> Unit)? = null
            ) = Value(value, Color.Gradient(c1, c2), onClick)
        }
    }

    /**
     * Segments are drawn in list order; total is the value that fills the whole bar length.
     */
    private var values: List<Value> = emptyList()
    private var total = 0f

    /**
     * Fraction of the bar lengths to draw
     */
    private var progress: Float = 1f

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Bar orientation. default is Horizontal
     */
    var orientation = Orientation.Horizontal
        set(value) {
            // Redraws only on a real change. The same holds for the other setters below.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Border drawing mode.
     */
    var borderOverValues = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Allow to recognize a tap on whole bar if there is only one value set.
     */
    var recognizeTapOutsideBarWhenOnlyOne = true

    /**
     * Enable or disable touches.
     */
    var enableTouches = true

    /**
     * color of the border
     */
    val defaultBorderColor = ContextCompat.getColor(context, R.color.colorBlack300)
    var borderColor: Int = defaultBorderColor
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * background color of the bar
     */
    val defaultBackgroundColor = ContextCompat.getColor(context, R.color.colorBlack100)
    var barBackgroundColor: Int = defaultBackgroundColor
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * shadow color
     */
    var shadowColor: Int = 0x40000000
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * whether to show shadow
     */
    var showShadow = false
        set(value) {
            // Throws IllegalArgumentException unless the view was inflated with canShowShadow set
            // to true.
            if (value) {
                require(canShowShadow)
            }
            if (field != value) {
                field = value
                invalidate()
            }
        }

    fun configure(
            values: List<Value>,
            total: Float? = null
    ) {
        this.values = values
        // A null total means the sum of all positive values, as negatives draw as zero, so the
        // segments fill the bar exactly. A larger total leaves background showing, and a smaller
        // one pushes segments past the clip.
        this.total = total ?: values.map { it.value.coerceAtLeast(0f) }.sum()
        // Any running progress animation is reset to full length.
        setProgress(1f)
    }

    /**
     * Not clamped; each segment length is multiplied by it.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    private var cornerRadius = 0f
    private var borderWidth = 0f

    /**
     * Whether shadows may be shown; such a view uses a software layer
     */
    private val canShowShadow: Boolean = context.obtainStyledAttributes(attrs, R.styleable.BarView).run {
        // This must stay declared after orientation and barBackgroundColor. Their initializers run
        // first, so the attribute values set here are not overwritten by the defaults.
        try {
            // Any positive orientation attribute selects Vertical.
            if (getInt(R.styleable.BarView_orientation, 0) > 0) {
                orientation = Orientation.Vertical
            }
            if (hasValue(R.styleable.BarView_barBackgroundColor)) {
                barBackgroundColor = getColor(R.styleable.BarView_barBackgroundColor, 0)
            }
            getBoolean(R.styleable.BarView_canShowShadow, false)
        }
        finally {
            recycle()
        }
    }

    override fun onAttachedToWindow() {
        if (canShowShadow) {
            // Shadow layers on shapes are not rendered by hardware-accelerated canvases on older
            // Android versions, so a software layer is used.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        super.onAttachedToWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val dpToPixels = context.resources.displayMetrics.density
        // Recomputed on each layout. At density 2 this gives a 8px corner radius and a 2px border.
        cornerRadius = 4 * dpToPixels
        borderWidth = 1 * dpToPixels
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val totalW = width.toFloat() - paddingLeft - paddingRight
        val totalH = height.toFloat() - paddingTop - paddingBottom

        // Each bit selects one corner for PathUtils. OR-ing both ends gives 0xF, so a single
        // segment is rounded on all four corners.
        val leftCornerRadius = 0x9 // 1001
        val rightCornerRadius = 0x6 // 0110

        val topCornerRadius = 0x3 // 0011
        val bottomCornerRadius = 0xC // 1100

        // draw shadow
        val rect = PathUtils.getRoundedRectPath(
                left = paddingLeft.toFloat(),
                top = paddingTop.toFloat(),
                right = paddingLeft.toFloat() + totalW,
                bottom = paddingTop.toFloat() + totalH,
                _rx = cornerRadius,
                _ry = cornerRadius)
        if (showShadow) {
            paint.style = Paint.Style.FILL
            // The blur radius equals the left padding, with no offset, so the padding must leave
            // room for the shadow.
            paint.setShadowLayer(paddingLeft.toFloat(), 0f, 0f, shadowColor)
            canvas.drawPath(rect, paint)
            // Cleared so the background and segments drawn later with this paint cast no shadow.
            paint.clearShadowLayer()
        }

        // draw background
        paint.apply {
            style = Paint.Style.FILL
            color = barBackgroundColor
        }
        canvas.drawPath(rect, paint)

        // draw border
        fun drawBorder() {
            paint.apply {
                strokeWidth = borderWidth
                style = Paint.Style.STROKE
                color = borderColor
            }
            canvas.drawPath(rect, paint)
        }

        // The border is drawn here so the segments cover it where they overlap.
        if (!borderOverValues) {
            drawBorder()
        }

        // Clipping to the rounded outline keeps inner segment edges and any overflow past total
        // inside the bar.
        canvas.clipPath(rect)

        if (orientation == Orientation.Horizontal) {
            var offset = paddingLeft.toFloat()

            // Rebuilt on every draw with one entry per value, zero widths included, so onTap can
            // index values by position.
            barSize.clear()
            paint.style = Paint.Style.FILL

            // accumulate the values
            values.forEachIndexed { index, value ->
                val d: Float = if (value.value < 0) 0f else value.value / total
                // For example, value 3, total 12, totalW 400 and progress 0.5 give 50px.
                val w = (if (d.isNaN()) 0f else d) * totalW * progress

                val bounds = RectF(offset, paddingTop.toFloat(), offset + w, paddingTop.toFloat() + totalH)
                barSize.add(w)

                if (w > 0f) {
                    var cornerStyle = 0
                    if (index == 0) {
                        cornerStyle = cornerStyle or leftCornerRadius
                    }
                    if (index + 1 == values.size) {
                        cornerStyle = cornerStyle or rightCornerRadius
                    }

                    // get the path according if is first, last or middle
                    val borderRect = PathUtils.getRoundedRectPath(
                            left = bounds.left,
                            top = bounds.top,
                            right = bounds.right,
                            bottom = bounds.bottom,
                            _rx = cornerRadius,
                            _ry = cornerRadius,
                            corners = cornerStyle
                    )

                    when (value.color) {
                        is Color.Solid -> paint.color = value.color.c1
                        is Color.Gradient -> {
                            // The gradient runs horizontally, with c2 at the left edge and c1 at
                            // the right edge.
                            val shader = LinearGradient(
                                    bounds.left,
                                    bounds.top,
                                    bounds.right,
                                    bounds.top,
                                    value.color.c2,
                                    value.color.c1,
                                    Shader.TileMode.CLAMP)
                            paint.shader = shader
                        }
                    }

                    canvas.drawPath(borderRect, paint)
                    // Reset so a later Solid segment is filled with paint.color and not the
                    // previous gradient.
                    paint.shader = null
                    offset += w
                }
            }
        } else {
            var offset = paddingBottom.toFloat()

            barSize.clear()
            paint.style = Paint.Style.FILL

            // accumulate the values
            values.forEachIndexed { index, value ->
                val d: Float = if (value.value < 0) 0f else value.value / total
                val w = (if (d.isNaN()) 0f else d) * totalH * progress
                // This equals height - offset, the bottom edge of this segment. With 10px padding
                // on a 100px view, the first segment ends at 90.
                val h = paddingTop.toFloat() + paddingBottom + totalH - offset
                val bounds = RectF(paddingLeft.toFloat(), h - w, paddingLeft.toFloat() + totalW, h)
                barSize.add(w)
                if (w > 0f) {
                    // values are stacked from the bottom up
                    var cornerStyle = 0
                    if (index == 0) {
                        cornerStyle = cornerStyle or bottomCornerRadius
                    }
                    if (index + 1 == values.size) {
                        cornerStyle = cornerStyle or topCornerRadius
                    }

                    // get the path according if is first, last or middle
                    val borderRect = PathUtils.getRoundedRectPath(
                            left = bounds.left,
                            top = bounds.top,
                            right = bounds.right,
                            bottom = bounds.bottom,
                            _rx = cornerRadius,
                            _ry = cornerRadius,
                            corners = cornerStyle
                    )

                    when (value.color) {
                        is Color.Solid -> paint.color = value.color.c1
                        is Color.Gradient -> {
                            // The gradient runs vertically, with c1 at the top and c2 at the
                            // bottom.
                            val shader = LinearGradient(bounds.left,
                                    bounds.top,
                                    bounds.left,
                                    bounds.bottom,
                                    value.color.c1,
                                    value.color.c2,
                                    Shader.TileMode.CLAMP)
                            paint.shader = shader
                        }
                    }

                    canvas.drawPath(borderRect, paint)
                    paint.shader = null
                    offset += w
                }
            }
        }
        // draw border over values
        if (borderOverValues) {
            drawBorder()
        }
    }

    /**
     * Here we can recognize, if there is only one value, the tap performed
     * no matter where on the bar. It is handy when there are many bars w/ single
     * value. User should be able to tap whenever on the height of bar.
     */
    private fun onTap(x: Float, y: Float) {
        // With a single value, a tap anywhere on the view triggers it, even outside the drawn
        // segment.
        if (recognizeTapOutsideBarWhenOnlyOne && values.size == 1) {
            values.firstOrNull()?.let {
                it.onClick?.invoke()
            }
            return
        }
        var offset = if (orientation == Orientation.Horizontal) paddingLeft.toFloat() else paddingBottom.toFloat()
        // Picks the first segment whose accumulated length, measured from the left or from the
        // bottom, reaches the touch point. Taps past the last segment trigger nothing.
        for (i in 0 until barSize.size) {
            val bar = barSize[i]
            if (orientation == Orientation.Horizontal && offset + bar > x
                    || orientation == Orientation.Vertical && height - offset - y <= bar) {
                values[i].onClick?.invoke()
                break
            }
            offset += bar
        }
    }

    private val barSize = ArrayList<Float>()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (enableTouches) {
            // All events are consumed while enabled so the detector sees the full gesture,
            // starting with DOWN. Returning false otherwise lets the parent handle touches.
            tapDetector.onTouchEvent(event)
            return true
        }
        return false
    }

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Runs regular click handling and accessibility first, then the per-segment action.
            performClick()
            onTap(e.x, e.y)
            return super.onSingleTapUp(e)
        }
    })
}
