/*
 * Draws one section of a card behind its children: a shadow drawable first, then a filled rounded
 * path, then that path's border stroke, and last the children through super.draw. The cardPart XML
 * attribute says whether the section is first, middle or last. That choice sets the shadow, the
 * rounded corners, the fill color and how far the path reaches past the padding. borderPath is
 * rebuilt from padding and size on every setPadding and onLayout, so draw only reuses it.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.PathUtils

import kotlin.math.roundToInt

/**
 * cardPart is compared with these three values; any other value draws no shadow, rounds no
 * corners, fills white and extends the path past both padding edges.
 */
private const val first: Int = 0
private const val last: Int = 2
private const val middle: Int = 1

@Suppress("LeakingThis")
open class CardBackgroundView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val whiteColor = Color.WHITE
    private val grayColor = ContextCompat.getColor(context, R.color.colorBlack100)
    private val borderColor = ContextCompat.getColor(context, R.color.colorBlack300)
    private val borderRadius = resources.getDimension(R.dimen.voyager_card_border_radius)
    private val borderWidth = resources.getDimension(R.dimen.voyager_card_border_width)
    private var borderPath = Path()
    /**
     * Stays middle when no attributes are passed, as when CardMiddleBackgroundWrapperView builds
     * the view in code.
     */
    private var cardPart = middle

    private val shadowTopDrawable = ContextCompat.getDrawable(context, R.drawable.card_shadow_top)
    private val shadowMiddleDrawable = ContextCompat.getDrawable(context, R.drawable.card_shadow_middle)
    private val shadowBottomDrawable = ContextCompat.getDrawable(context, R.drawable.card_shadow_bottom)
    private val density = resources.displayMetrics.density
    /**
     * Insets in pixels: at density 2.0 the shadow is inset 16 px on each side, and the first
     * part's shadow starts 12 px down.
     */
    private val shadowLeftRight = (8 * density).roundToInt()
    private val shadowTop = (6 * density).roundToInt()
    private val shadowBottom = (1 * density).roundToInt()

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    init {
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CardBackgroundView, 0, 0)
            cardPart = a.getInt(R.styleable.CardBackgroundView_cardPart, middle)
            a.recycle()
        }

        // A ViewGroup with the will-not-draw flag set can skip draw and only dispatch to its
        // children, so clearing the flag lets the overridden draw paint the background.
        setWillNotDraw(false)
    }

    /**
     * Made final because init calls it: a subclass override would run before the subclass has been
     * initialized, which is what the LeakingThis suppression covers.
     */
    final override fun setWillNotDraw(willNotDraw: Boolean) {
        super.setWillNotDraw(willNotDraw)
    }

    /**
     * The path coordinates come from padding, so any padding change must rebuild the path and
     * redraw.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)

        refreshPath()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        refreshPath()
        invalidate()
    }

    private fun refreshPath() {
        val cornerR = borderRadius
        // The first part's top edge sits at paddingTop; the other parts start one border width
        // higher, so with borderWidth 2 and paddingTop 0 their top edge is at -2, outside the
        // view.
        val tl = paddingTop - when (cardPart) {
            first -> 0f
            else -> borderWidth
        }
        // With height 100, paddingBottom 0 and borderWidth 2, the first part ends at 99, so its
        // bottom stroke spans 98–100 inside the view; the other parts end at 102, below the view.
        val br = height - paddingBottom - when (cardPart) {
            first -> borderWidth / 2
            else -> -borderWidth
        }
        // Corner bit mask: top corners for the first part, bottom corners for the last one
        val cornersMask = when (cardPart) {
            first -> 3
            last -> 12
            else -> 0
        }

        // Left and right follow the padding only, and both corner radii use borderRadius.
        borderPath = PathUtils.getRoundedRectPath(
                paddingLeft.toFloat(),
                tl.toFloat(),
                (width - paddingRight).toFloat(),
                br.toFloat(),
                cornerR,
                cornerR,
                cornersMask)
    }

    override fun draw(canvas: Canvas) {
        when (cardPart) {
            first -> {
                // Only the first part's shadow starts shadowTop below the top edge; the middle and
                // last shadows cover the full height.
                shadowTopDrawable?.setBounds(shadowLeftRight, shadowTop, width - shadowLeftRight, height)
                shadowTopDrawable?.draw(canvas)
            }
            middle -> {
                shadowMiddleDrawable?.setBounds(shadowLeftRight, 0, width - shadowLeftRight, height)
                shadowMiddleDrawable?.draw(canvas)
            }
            last -> {
                shadowBottomDrawable?.setBounds(shadowLeftRight, 0, width - shadowLeftRight, height)
                shadowBottomDrawable?.draw(canvas)
            }
        }

        paint.apply {
            // The first part is filled gray and every other part white.
            color = if (cardPart == first) grayColor else whiteColor
            style = Paint.Style.FILL
        }
        canvas.drawPath(borderPath, paint)

        // The shared paint is stroked over the same path after the fill, so the border sits on
        // top; strokeWidth is set on every draw because the fill pass changed the paint's style.
        paint.apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
        canvas.drawPath(borderPath, paint)

        // Note! We have to call super.draw(canvas) AFTER drawing all other
        // elements since super.draw(canvas) draws children views.
        super.draw(canvas)
    }
}
