/*
 * Draws a decoded photo or a drawable resource inside a rounded square or a circle, with a border
 * ring around it. setImageData and setImageResource each clear the previous image first, and draw
 * uses whichever one is present. draw first paints the inset shape in an opaque background color.
 * It then draws the bitmap with SRC_IN, so only its pixels inside that shape remain. Last, it
 * paints the full-size shape in the border color with DST_OVER, so the border shows only where
 * nothing was drawn yet.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import com.talrivo.mobile.R
import kotlin.math.min

class DetailPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    val density = context.resources.displayMetrics.density
    /**
     * Corner radius of 10 density units: at density 2.0 this is 20 px.
     */
    private val squareBorderRadius = 10.0F * density

    private val rect = Rect()
    private val rectf = RectF()
    private val srcRect = Rect()
    private var drawable: Drawable? = null
    private var drawableWidth = 0
    private var drawableHeight = 0

    private val xferSrcIn = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private val xferDstOver = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Each styling setter calls invalidate, so a change is redrawn without any further call.
     */
    var isCircle = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Only the RGB bits are used, because draw forces the alpha to 0xff, so this default draws as
     * opaque white.
     */
    var circleBackgroundColor = 0x00ffffff
        set(value) {
            field = value
            invalidate()
        }

    var borderColor: Int = 0x4debf7ff
        set(value) {
            field = value
            invalidate()
        }

    /**
     * -1 means unset, and init replaces any negative value with one density unit.
     */
    var borderWidth = -1.0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        if (attrs != null) {
            val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.DetailPhotoView, 0, 0)
            isCircle = attrsArray.getBoolean(R.styleable.DetailPhotoView_photoIsCircle, false)
            borderWidth = attrsArray.getDimension(R.styleable.DetailPhotoView_photoBorderWidth, -1.0f)
            borderColor = attrsArray.getColor(R.styleable.DetailPhotoView_photoBorderColor, borderColor)
            attrsArray.recycle()
        }
        // A missing or negative border width falls back to one density unit
        borderWidth = if (borderWidth < 0) density else borderWidth
    }

    private fun clear() {
        // The old Bitmap is recycled here, so anything still holding it must not draw it after a
        // new image is set.
        bitmap?.recycle()
        bitmap = null
        drawable = null
        invalidate()
    }

    /**
     * Returns false when the bytes do not decode, which leaves the view with no image. srcRect
     * keeps left and top at 0 and takes the bitmap's size, for cropping in draw.
     */
    fun setImageData(data: ByteArray): Boolean {
        clear()
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        if (bitmap == null) return false

        srcRect.right = bitmap!!.width
        srcRect.bottom = bitmap!!.height

        return true
    }

    /**
     * A resId of 0 only clears the view. An explicit width or height replaces the intrinsic size,
     * and draw centers the drawable at that size without scaling it.
     */
    fun setImageResource(@DrawableRes resId: Int, width: Int? = null, height: Int? = null) {
        clear()
        if (resId != 0) {
            val d: Drawable = resources.getDrawable(resId, null)
            drawableWidth = width ?: d.intrinsicWidth
            drawableHeight = height ?: d.intrinsicHeight
            drawable = d
        }
    }

    override fun onAttachedToWindow() {
        // A software layer makes the SRC_IN and DST_OVER modes blend against this view's own
        // pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        super.onAttachedToWindow()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        // All coordinates below are relative to the content area inside the padding.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        val paddingH = paddingLeft + paddingRight
        val paddingV = paddingTop + paddingBottom
        val w = width - paddingH
        val h = height - paddingV

        val wf = w.toFloat()
        val hf = h.toFloat()

        val wfh = wf / 2.0F
        val hfh = hf / 2.0F

        val bw = borderWidth

        // The inner corner radius shrinks by the border width, so a 20 px radius with a 2 px
        // border gives 18 px.
        val dfr = squareBorderRadius - bw

        rectf.left = bw
        rectf.top = bw
        rectf.right = wf - bw
        rectf.bottom = hf - bw

        paint.strokeWidth = bw
        // The fill is forced opaque so that the SRC_IN bitmap shows at full strength everywhere
        // inside the shape.
        paint.color = circleBackgroundColor or (0xff shl 24)

        // Background shape that the image is then clipped into (SRC_IN)
        if (isCircle) {
            // Example: a 100x80 area with a 2 px border gives a radius of (80 - 4) / 2 = 38,
            // centered at (50, 40).
            canvas.drawCircle(wfh, hfh, (min(w, h) - 2 * bw) / 2.0F, paint)
        } else {
            canvas.drawRoundRect(rectf, dfr, dfr, paint)
        }

        // The border width is truncated for the integer destination rect, so 2.75 becomes 2.
        val offset = bw.toInt()
        rect.left = offset
        rect.top = offset
        rect.right = w - offset
        rect.bottom = h - offset

        paint.xfermode = xferSrcIn

        val b = bitmap
        val d = drawable
        if (b != null) {

            // These are source pixels per destination pixel along each axis. The axis with the
            // larger ratio is trimmed equally on both sides, which always leaves a square,
            // centered window.
            val sourceAspectRatio = srcRect.width().toFloat() / rect.width()
            val destAspectRatio = srcRect.height().toFloat() / rect.height()

            // Example: a 400x300 bitmap into a 100x100 rect gives ratios 4.0 and 3.0, so delta =
            // 50 and the source window is 50..350 by 0..300.
            val srcRectDst = if (destAspectRatio < sourceAspectRatio) {
                val delta = ((srcRect.width() - srcRect.height()) * 0.5).toInt()
                Rect(srcRect.left + delta, srcRect.top, srcRect.right - delta, srcRect.bottom)
            } else {
                val delta = ((srcRect.height() - srcRect.width()) * 0.5).toInt()
                Rect(srcRect.left, srcRect.top + delta, srcRect.right, srcRect.bottom - delta)
            }

            canvas.drawBitmap(b, srcRectDst, rect, paint)
        } else if (d != null) {
            // Integer centering: with w = 100 and drawableWidth = 48, left = 26.
            val left = (w - drawableWidth) / 2
            val top = (h - drawableHeight) / 2
            d.setBounds(left, top, left + drawableWidth, top + drawableHeight)
            d.draw(canvas)
        } else {
            Log.w("DetailPhotoView", "Image is null")
        }

        // The border uses the full content bounds, inside the padding, rather than the inset rect.
        rectf.left = 0.0F
        rectf.top = 0.0F
        rectf.right = wf
        rectf.bottom = hf

        // Border drawn behind the existing content (DST_OVER)
        paint.color = borderColor
        // DST_OVER paints only where pixels are still transparent, which is the ring between the
        // inset shape and the full bounds.
        paint.xfermode = xferDstOver
        if (isCircle) {
            canvas.drawCircle(wfh, hfh, min(wfh, hfh), paint)
        } else {
            canvas.drawRoundRect(rectf, squareBorderRadius, squareBorderRadius, paint)
        }
        canvas.restore()
    }
}
