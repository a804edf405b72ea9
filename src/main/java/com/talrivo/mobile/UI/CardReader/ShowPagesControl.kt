/*
 * Shows one thumbnail as a stack of up to three copies, each rotated 4 degrees more than the last.
 * When there is more than one page, a round count badge sits at the bottom right. setPages
 * rebuilds all children and sets this layout's width from its current height, so it relies on the
 * view already having a height and layout params. dispatchDraw installs an anti-alias draw filter
 * so rotated edges are smoothed.
 */
package com.talrivo.mobile.UI.CardReader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class ShowPagesControl @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {
  val ANGLE = 4F
  val COUNTER_DIAMETER_DP = 24

  fun setPages(count: Int, thumbnail: Bitmap?) {
    // Children are removed first, so a null thumbnail leaves the control empty.
    removeAllViewsInLayout()

    if (thumbnail == null) return

    val counterDiameterPixels = Utility.dpToPixels(COUNTER_DIAMETER_DP)
    val extraOffset = counterDiameterPixels / 2 // room for the half of the counter that overhangs the images
    val imageHeight = height - extraOffset
    // The width keeps the thumbnail's aspect ratio at the reduced height but is never narrower
    // than the badge. Example: with height 100 and a 24 px badge, imageHeight is 88, and a 200x100
    // thumbnail becomes 176 wide.
    val imageWidth = (thumbnail.width * (imageHeight.toFloat() / thumbnail.height)).toInt().coerceAtLeast(counterDiameterPixels)

    layoutParams = layoutParams.also {
      // Half a badge of extra width lets the badge overhang the images; in the example the total
      // is 176 + 12 = 188.
      it.width = imageWidth + extraOffset
    }

    val pageCount = minOf(3, count)

    for (i in 0 until pageCount) {
      val imageView = createImageView(ANGLE * i, thumbnail)
      val layoutParams = LayoutParams(imageWidth, imageHeight).apply {
        gravity = Gravity.CENTER
      }
      addView(imageView, layoutParams)
    }

    // The badge shows the full count even though at most three copies are drawn.
    if (count > 1) {
      val layoutParams = LayoutParams(counterDiameterPixels, counterDiameterPixels).apply {
        gravity = Gravity.BOTTOM or Gravity.RIGHT
      }
      val counter = createCounter(count)
      addView(counter, layoutParams)
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    canvas.drawFilter = PaintFlagsDrawFilter(
      Paint.ANTI_ALIAS_FLAG,
      Paint.ANTI_ALIAS_FLAG
    )
    super.dispatchDraw(canvas)
  }

  protected fun createCounter(count: Int): TextView {
    val counter = TextView(context)
    counter.background = ContextCompat.getDrawable(context, R.drawable.oval_page_counter)
    counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
    counter.setTextColor(Color.WHITE)
    counter.setGravity(Gravity.CENTER)
    counter.setText(count.toString())
    return counter
  }

  protected fun createImageView(angle: Float, photo: Bitmap): ImageView {
    val imageView = ImageView(context)
    imageView.setBackgroundColor(Color.WHITE)
    // The one-pixel white padding shows as a border around each copy.
    imageView.setPadding(1, 1, 1, 1)
    imageView.setImageBitmap(photo)
    (imageView.drawable as BitmapDrawable).setAntiAlias(true)
    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    imageView.rotation = angle

    return imageView
  }
}
