/*
 * Draws a line chart with five horizontal grid lines and one curve per Section. Each curve gets a
 * faded gradient fill, a glow and a solid stroke. set stores the raw points, and normalizeValues
 * maps them into view pixels against shared bounds, recomputing only when the size changes. onDraw
 * reads those cached points and reveals them left to right according to progress. Stroke widths
 * stay zero until onSizeChanged has run once.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

import kotlin.math.max
import kotlin.math.min

class ChartView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
	FrameLayout(context, attrs, defStyleAttr) {
	constructor(context: Context) : this(context, null, 0)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	private val black200 = ContextCompat.getColor(context, R.color.colorBlack200)
	private val black400 = ContextCompat.getColor(context, R.color.colorBlack400)
	private val barStrokeWidthDp = 2f
	private val lineStrokeWidthDp = 1f
	private val shadowRadiusDp = 12f
	private var barStrokeWidth = 0f
	private var lineStrokeWidth = 0f
	private var shadowRadius = 0f
	private var rounded = false
	private val paint = Paint().apply {
		style = Paint.Style.STROKE
		strokeCap = Paint.Cap.ROUND
		isAntiAlias = true
	}
	private val gradPaint = Paint().apply {
		isAntiAlias = true
	}
	private val path = Path()
	private val strokePath = Path()
	/**
	 * Fraction of the width revealed, where 1 means fully drawn; set() resets it to 1.
	 */
	private var progress = 1f

	private fun setRounded(value: Boolean) {
		rounded = value
		invalidate()
	}

	fun setProgress(progress: Float) {
		this.progress = progress
		invalidate()
	}

	private var sections: List<Section> = emptyList()
	/**
	 * Kept index-aligned with sections, including empty lists, because onDraw takes each curve's
	 * colour by index.
	 */
	private val normalizedSections = mutableListOf<List<PointF>>()

	init {
		setWillNotDraw(false)
		if (attrs != null) {
			val ta = context.obtainStyledAttributes(attrs, R.styleable.ChartView, 0, 0)
			setRounded(ta.getBoolean(R.styleable.ChartView_rounded, false))
			ta.recycle()
		}
	}

	fun set(sections: List<Section>) {
		this.sections = sections
		setRounded(rounded)
		// Zeroing the cached size stops normalizeValues from skipping the recompute when the view
		// already has a size.
		lastW = 0
		lastH = 0
		normalizeValues()
		setProgress(1f)
	}

	private fun midPointForPoints(p1: PointF, p2: PointF): PointF {
		return PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2)
	}

	/**
	 * The result always has the midpoint's x and p2's y. For example, p1 (0,0) and p2 (10,20) give
	 * a midpoint of (5,10) and a control point of (5,20).
	 */
	private fun controlPointForPoints(p1: PointF, p2: PointF): PointF {
		val controlPoint = midPointForPoints(p1, p2)
		val diffY = Math.abs(p2.y - controlPoint.y)
		if (p1.y < p2.y) controlPoint.y += diffY else if (p1.y > p2.y) controlPoint.y -= diffY
		return controlPoint
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val w = width.toFloat()
		val h = height.toFloat()

		val gridYs = floatArrayOf(
			0f, .25f * h, .5f * h, .75f * h, h
		)

		paint.strokeWidth = lineStrokeWidth
		paint.color = black200
		for (i in gridYs.indices) {
			val y = gridYs[i]
			// The bottom line, the fifth, is drawn darker as the baseline.
			if (i == 4) {
				paint.color = black400
			}
			canvas.drawLine(0f, y, w, y, paint)
		}

		val dW = w / 24f
		paint.strokeWidth = barStrokeWidth

		for (pair in normalizedSections.withIndex()) {
			if (pair.value.isEmpty()) {
				continue
			}
			path.reset()
			strokePath.reset()
			path.moveTo(pair.value[0].x, pair.value[0].y)
			strokePath.moveTo(pair.value[0].x, pair.value[0].y)
			var gradStartY = h
			pair.value.forEach {
				gradStartY = min(gradStartY, it.y)
			}
			// One or two points are joined by a straight segment; a single point gives a
			// zero-length line.
			if (pair.value.size <= 2) {
				val last = pair.value.last()
				path.lineTo(last.x, last.y)
				strokePath.lineTo(last.x, last.y)
			} else if (!rounded) {
				for (i in 1 until pair.value.size) {
					val p = pair.value[i]
					path.lineTo(p.x, p.y)
					strokePath.lineTo(p.x, p.y)
				}
			} else {
				// Each segment is split at its midpoint into two quadratic curves. Their control
				// points sit level with the adjacent data point, so the curve is flat at every
				// point. For example, (0,0) to (10,20) uses the controls (2.5,0) and (7.5,20).
				for (i in 1 until pair.value.size) {
					val p1 = pair.value[i - 1]
					val p2 = pair.value[i]
					val midPoint = midPointForPoints(p1, p2)
					val c1 = controlPointForPoints(midPoint, p1)
					val c2 = controlPointForPoints(midPoint, p2)
					path.quadTo(c1.x, c1.y, midPoint.x, midPoint.y)
					path.quadTo(c2.x, c2.y, p2.x, p2.y)
					strokePath.quadTo(c1.x, c1.y, midPoint.x, midPoint.y)
					strokePath.quadTo(c2.x, c2.y, p2.x, p2.y)
				}
			}

			canvas.save()
			// Later sections are revealed slightly ahead of earlier ones. With w 240 and progress
			// 0.5, section 2 is clipped at 120 + 2×10 = 140.
			canvas.clipRect(RectF(0f, 0f, progress * w + pair.index * dW, h))
			// Closes the fill area down to the bottom edge. strokePath stays open, so only the
			// curve itself is stroked.
			path.lineTo(pair.value.last().x, h)
			path.lineTo(pair.value.first().x, h)
			canvas.save()
			// The glow strokes below are drawn inside this clip, so their shadow only shows within
			// the filled area.
			canvas.clipPath(path, Region.Op.INTERSECT)
			val color = sections[pair.index].color
			// The gradient runs from the highest point to 25% of the way up from the bottom. The
			// mask caps an opaque colour's alpha at 0x1a and fades it to fully transparent.
			gradPaint.shader = LinearGradient(
				0f, gradStartY,
				0f,
				h - (h - gradStartY) * 0.25f,
				color and 0x1aFFFFFF,
				color and 0x00FFFFFF,
				Shader.TileMode.CLAMP
			)
			gradPaint.style = Paint.Style.FILL
			canvas.drawPath(path, gradPaint)
			gradPaint.shader = null
			gradPaint.setShadowLayer(shadowRadius, 0f, 0f, color)
			gradPaint.style = Paint.Style.STROKE
			canvas.drawPath(strokePath, gradPaint)
			// Drawn twice to strengthen the glow.
			canvas.drawPath(strokePath, gradPaint)
			gradPaint.clearShadowLayer()
			canvas.restore()
			paint.color = color
			canvas.drawPath(strokePath, paint)
			canvas.restore()
		}
	}

	override fun onAttachedToWindow() {
		// Renders in software so the shadow layer used for the glow is drawn.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null)
		super.onAttachedToWindow()
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		if (w != oldw || h != oldh) {
			normalizeValues()
			updateDimensions()
		}
	}

	private fun updateDimensions() {
		val scale = context.resources.displayMetrics.density
		barStrokeWidth = barStrokeWidthDp * scale
		lineStrokeWidth = lineStrokeWidthDp * scale
		shadowRadius = shadowRadiusDp * scale
	}

	private var lastW = 0
	private var lastH = 0

	private fun normalizeValues() {
		val w = width
		val h = height
		if (lastW == w && lastH == h) {
			return
		}
		lastW = w
		lastH = h
		normalizedSections.clear()
		if (sections.isEmpty()) {
			return
		}

		var minX = Double.MAX_VALUE
		var maxX = -Double.MAX_VALUE
		var minY = Double.MAX_VALUE
		var maxY = -Double.MAX_VALUE

		val sorted = sections.map { section ->
			val points = section.points.sortedBy { it.x }
			if (points.isEmpty()) {
				return@map points
			}

			val firstX = points.first().x
			val lastX = points.last().x

			minX = min(minX, firstX)
			maxX = max(maxX, lastX)

			// Non-null because empty point lists have already returned.
			val minPointY = points.minBy { it.y }!!.y
			val maxPointY = points.maxBy { it.y }!!.y
			minY = min(minY, minPointY)
			maxY = max(maxY, maxPointY)

			points
		}

		// Pads the y range by 5% at each end; y values from 10 to 30 become 9 to 31.
		val bufferY = (maxY - minY) * 0.05
		maxY += bufferY
		minY -= bufferY
		val divX = maxX - minX
		val divY = maxY - minY

		// Scale points to view coordinates, with the y axis pointing down
		sorted.forEach { points ->
			normalizedSections.add(points.map {
				require(it.x <= maxX) { "${it.x} <= $maxX" }
				require(it.x >= minX) { "${it.x} >= $minX" }
				require(it.y <= maxY) { "${it.y} <= $maxY" }
				require(it.y >= minY) { "${it.y} >= $minY" }
				// If every x or every y is equal, the divisor is zero and the result is NaN, which
				// is drawn at 0. For example, x 5 in 0–10 with w 200 gives 100, and y 20 in 9–31
				// with h 110 gives 55.
				val x = (it.x - minX) / divX * w
				val y = h - (it.y - minY) / divY * h
				require(x <= w || x.isNaN()) { "$x <= $w" }
				require(y <= h || y.isNaN()) { "$y <= $h" }
				PointF(if (x.isNaN()) 0f else x.toFloat(), if (y.isNaN()) 0f else y.toFloat())
			})
		}
	}

	class Section(val color: Int, val points: List<PointD>)
}
