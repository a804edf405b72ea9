/*
 * Draws a blurred, filled rectangle or circle as a shadow, using a color and blur radius read from
 * XML attributes. A BlurMaskFilter on the paint makes the blur, and its radius also insets the
 * rectangle from the edges along with margin. Shape is RECTANGLE unless the circleShape attribute
 * is true, and it can be changed later through shape.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.R

class ShadowView : android.view.View {
    enum class Shape {
        CIRCLE,
        RECTANGLE,
    }

    private val paint: Paint
    private val rect: Rect = Rect()
    val radius: Float

    /**
     * Extra inset per side, added to the blur radius when the rectangle is placed. Set it before
     * the next draw.
     */
    val margin = Rect()
    var shape = Shape.RECTANGLE



    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)
    {
        // Without attrs both stay 0, so the paint color and the blur radius are 0.
        var radiusSize: Int = 0
        var color: Int = 0

        if (attrs != null) {
            val attr = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, 0, 0)
            radiusSize = attr.getDimensionPixelSize(R.styleable.ShadowView_radius, 0)
            color = attr.getColor(R.styleable.ShadowView_shadowColor, 0)

            if (attr.getBoolean(R.styleable.ShadowView_circleShape, false)) {
                shape = Shape.CIRCLE
            }
            attr.recycle()
        }

        paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        radius = radiusSize.toFloat()
        paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)        
    }

    override fun onAttachedToWindow() {
        // BlurMaskFilter is not drawn under hardware acceleration, so the view switches to a
        // software layer when it attaches.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        super.onAttachedToWindow()
    }

    override fun onDraw(canvas: Canvas) {
        when (shape) {
            Shape.RECTANGLE -> {
                // Insets left and top by margin plus blur radius. For example, margin 4 and radius
                // 10 give a left edge of 14.
                rect.left = margin.left + radius.toInt()
                rect.top = margin.top + radius.toInt()
                rect.right = width - rect.left * 2 - margin.right
                rect.bottom = height - rect.top * 2 - margin.bottom
                canvas.drawRect(rect, paint)
            }

            Shape.CIRCLE -> {
                val cx = width / 2f - radius
                val cy = height / 2f - radius
                canvas.drawCircle(cx, cy, minOf(cx, cy) - radius, paint)
            }
        }

    }
}
