/*
 * Draws a small pill-shaped marker filled with the color of the chosen appointment type, and
 * unconfirmed appointments also get a tiled bitmap pattern. setType stores the type, resolves its
 * color and asks for a redraw. onSizeChanged builds the rounded clip path, so draw relies on the
 * view having been sized first.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

class CalendarAppointmentTypeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    enum class Type(val colorRes: Int) {
        Appointment(R.color.calendarAppointment), AppointmentUnconfirmed(R.color.colorWhite), Task(R.color.calendarTask), TaskCompleted(R.color.calendarTaskCompleted)
    }

    /**
     * The bitmap is decoded only on first use and repeats in both directions, so it tiles across
     * the whole view.
     */
    private val unconfirmed: Paint by lazy {
        val bm = BitmapFactory.decodeResource(resources, R.drawable.bg_unconfirmed_appointment)
        val p = Paint()
        p.shader = BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        p
    }

    private lateinit var roundPath: Path

    private var backColor = 0
    private lateinit var type: Type

    fun setType(type: Type) {
        this.type = type
        backColor = ContextCompat.getColor(context, type.colorRes)
        invalidate()
    }

    /**
     * Sets a starting type so that type and backColor are set before any draw.
     */
    init {
        setType(Type.AppointmentUnconfirmed)
    }

    override fun draw(canvas: Canvas) {
        canvas.clipPath(roundPath)
        canvas.drawColor(backColor)
        // Only unconfirmed appointments get the pattern over their white base color.
        if (type == Type.AppointmentUnconfirmed) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), unconfirmed)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            val r = RectF(0f, 0f, w.toFloat(), h.toFloat())
            // The corner radius is half the width, so a view 20 wide and 60 tall gets semicircular
            // ends of radius 10.
            val cr = w.toFloat() / 2f
            roundPath = Path().apply {
                addRoundRect(r, cr, cr, Path.Direction.CW)
                close()
            }
        }
    }

}
