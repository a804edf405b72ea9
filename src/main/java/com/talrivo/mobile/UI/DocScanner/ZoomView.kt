/*
 * Shows a round magnifier: a card holding a stretched image of a region cut from the bitmap in
 * bitmap, with a plus icon centred on top. Each updateRegion call builds a new image for the given
 * region and recycles the one shown before it. Detaching the view recycles the last image. Nothing
 * is drawn while bitmap is unset or its referent has been collected.
 */
package com.talrivo.mobile.UI.DocScanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

class ZoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardView(context, attrs, defStyleAttr) {

    private val imageView: AppCompatImageView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    var bitmap: WeakReference<Bitmap>? = null

    init {
        addView(imageView)

        foreground = ContextCompat.getDrawable(context, R.drawable.ic_add_black_24dp)
        foregroundGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        // Posted so that the width is known after layout. A corner radius of half the width makes
        // a square card round.
        post {
            radius = width * 0.5f
        }
    }

    /**
     * Recycles the bitmap now shown, if there is one and it is not yet recycled. It must run
     * before the drawable is replaced, or that bitmap can no longer be reached.
     */
    private fun cleanup() {
        ((imageView.drawable) as? BitmapDrawable)?.bitmap?.let {
            if (!it.isRecycled) it else null
        }?.recycle()
    }

    /**
     * Builds a white bitmap the size of the rect and copies in the part of the source that
     * overlaps it, so anything outside the source stays white. Example: with a 500x500 source and
     * a rect at left -20, top 10, size 100, dx1 is 20, and the copy starts at (0, 10), is 80x100
     * in size and is drawn at (20, 0).
     */
    fun updateRegion(rect: Rect) {
        val bm = bitmap?.get() ?: return

        try {
            val bmBounds = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
            bmBounds.eraseColor(0xffffffff.toInt())
            val canvasBounds = Canvas(bmBounds)

            val dx1 = min(0, rect.left) * -1
            val dy1 = min(0, rect.top) * -1

            // How far the rect passes the source's right and bottom edges.
            val leftOverflow = max(0, (rect.left + rect.width()) - bm.width)
            val topOverflow = max(0, (rect.top + rect.height()) - bm.height)

            val target = Bitmap.createBitmap(bm,
                    max(0, rect.left),
                    max(0, rect.top),
                    rect.width() - dx1 - leftOverflow,
                    rect.height() - dy1 - topOverflow
            )
            canvasBounds.drawBitmap(target, dx1.toFloat(), dy1.toFloat(), null)
            target.recycle()

            cleanup()
            imageView.setImageBitmap(bmBounds)
        } catch (e: Exception) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
    }
}
