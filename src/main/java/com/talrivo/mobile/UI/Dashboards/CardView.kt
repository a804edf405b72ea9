/*
 * Draws a card behind the FrameLayout's children. It first fills a rounded rectangle with a soft
 * drop shadow, then strokes a thin border over the same rectangle, both inset 8dp from every edge.
 * The color and radius properties each trigger a redraw when set. Default colors come from app
 * color resources, and XML attributes can override them. The view switches to software layering
 * when attached, because a shadow layer on shapes may not render under hardware acceleration.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R

class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val paint: Paint
    private val rect = RectF()

    /**
     * Radius in dp; onDraw multiplies it by display density before drawing.
     */
    var borderRadius = 4f
        set(value) {
            field = value
            invalidate()
        }

    var cardBorderColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var cardBackgroundColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint = Paint()
        // FrameLayout skips onDraw by default, so without this the card and border would never be
        // painted.
        setWillNotDraw(false)
        cardBorderColor = ContextCompat.getColor(context, R.color.colorBlack300)
        cardBackgroundColor = ContextCompat.getColor(context, R.color.colorWhite)

        // XML values, when present, replace the resource defaults set just above, and the current
        // value is the fallback for a missing attribute.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CardView)
            cardBorderColor = typedArray.getColor(R.styleable.CardView_cardBorderColor, cardBorderColor)
            cardBackgroundColor = typedArray.getColor(R.styleable.CardView_cardBackgroundColor, cardBackgroundColor)
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        super.onAttachedToWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val density = context.resources.displayMetrics.density
        // Example: at density 2 the inset is 16px, so a 200x100 view draws its card from (16,16)
        // to (184,84), which leaves room for the shadow to spread.
        val inset = 8f * density
        val radius = borderRadius * density
        val right = width - inset
        val bottom = height - inset
        val borderWidth = 1f * density
        rect.left = inset
        rect.top = inset
        rect.right = right
        rect.bottom = bottom

        // The shadow is blurred by 6dp and offset one border width right and down, in black at low
        // alpha; only the fill pass carries it.
        paint.setShadowLayer(6f * density, borderWidth, borderWidth, 0x25000000)
        paint.style = Paint.Style.FILL
        paint.color = cardBackgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)

        // The paint is shared by both passes and by every frame, so the shadow must be cleared
        // here or the border stroke would cast one too.
        paint.clearShadowLayer()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.color = cardBorderColor
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
