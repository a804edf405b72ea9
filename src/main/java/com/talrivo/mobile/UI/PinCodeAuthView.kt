/*
 * Shows a row of PIN cells that mirror the digits typed into a hidden 1×1 edit text, and reports
 * each change to pinCodeListener. The constructor reads the cell count and sizes from XML
 * attributes first, because createEditText and createCell read those fields when they build the
 * views. Tapping the row focuses the edit text and asks for the soft keyboard, and
 * afterTextChanged copies each typed char into its cell. The view watches its own edit text: it
 * drops the watcher on detach and adds it back on attach, where it also sets its width from the
 * measured row.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.talrivo.mobile.R

class PinCodeAuthView : FrameLayout, TextWatcher {
    private object Default {
        const val CELL_NUM = 6
        const val CELL_WIDTH = 25
        const val CELL_HEIGHT = 35
        const val CELL_SPACING = 10
        const val CELL_TEXT_SIZE = 24
        const val CELL_DEFAULT_CHAR = ""
    }

    /**
     * Sets the number of cells and the length cap on the edit text. The cell_num attribute can
     * replace it in the constructor.
     */
    private var CELL_NUM = Default.CELL_NUM

    private var CELL_WIDTH = Default.CELL_WIDTH.px
    private var CELL_HEIGHT = Default.CELL_HEIGHT.px
    private var CELL_SPACING = Default.CELL_SPACING.px
    private var CELL_TEXT_SIZE = Default.CELL_TEXT_SIZE.px
    private var CELL_DEFAULT_CHAR = Default.CELL_DEFAULT_CHAR

    private val editText: AppCompatEditText
    private val cellsLayout: LinearLayout
    private val cells: List<AppCompatTextView>

    /**
     * Called after every text change with the whole current text and whether its length equals
     * CELL_NUM. With six cells, typing gives (false, "123") and later (true, "123456").
     */
    var pinCodeListener: ((isComplete: Boolean, pinCode: String) -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // These reads must run before the views are built below, since the views read the fields
        // when they are created. Each attribute falls back to the field's current value.
        context.obtainStyledAttributes(attrs, R.styleable.PinCodeAuthView)?.apply {
            try {
                CELL_NUM = getInteger(R.styleable.PinCodeAuthView_cell_num, CELL_NUM)

                CELL_WIDTH =
                    getDimensionPixelSize(R.styleable.PinCodeAuthView_cell_width, CELL_WIDTH)
                CELL_HEIGHT =
                    getDimensionPixelSize(R.styleable.PinCodeAuthView_cell_height, CELL_HEIGHT)
                CELL_TEXT_SIZE =
                    getDimensionPixelSize(R.styleable.PinCodeAuthView_cell_text_size, CELL_TEXT_SIZE)
                CELL_SPACING =
                    getDimensionPixelSize(R.styleable.PinCodeAuthView_cell_spacing, CELL_SPACING)
            } finally {
                // Recycling in finally frees the typed array even if a read throws.
                recycle()
            }
        }

        editText = createEditText(context).apply {
            addView(this)
        }
        // createCellsLayout returns the row and its cells together. The cells are kept for
        // afterTextChanged, and the row is added after the edit text so it is drawn on top of it.
        cellsLayout = createCellsLayout(editText, CELL_NUM).let {
            cells = it.second

            it.first
        }.apply {
            this@PinCodeAuthView.addView(this)
        }

    }

    /**
     * Clearing the text goes through afterTextChanged. While the watcher is attached, this resets
     * the cells and the listener gets (false, "").
     */
    fun reset() {
        editText.setText("")
    }

    private fun createEditText(context: Context): AppCompatEditText {
        return AppCompatEditText(context).apply {
            // At 1×1 px, with no minimum size and no background, the edit text takes focus and
            // input without being seen.
            layoutParams = LayoutParams(1, 1)



            setMinHeight(0)
            setMinWidth(0)

            // Caps the text at CELL_NUM chars and allows only the digits 0 to 9, so each char maps
            // to one cell.
            filters = arrayOf(InputFilter.LengthFilter(CELL_NUM))
            inputType = InputType.TYPE_CLASS_NUMBER
            keyListener = DigitsKeyListener.getInstance("0123456789")
            addTextChangedListener(this@PinCodeAuthView)

            setBackgroundColor(Color.TRANSPARENT) // To clear editText background
        }
    }

    private fun createCellsLayout(
        focusableView: View,
        CELL_NUM: Int
    ): Pair<LinearLayout, List<AppCompatTextView>> {
        val cellsLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            isFocusable = false
            isFocusableInTouchMode = false

            // The row itself cannot take focus. A tap moves focus to the hidden edit text and
            // forces the soft keyboard up.
            setOnClickListener {
                focusableView.requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    focusableView,
                    InputMethodManager.SHOW_FORCED
                )
            }
        }

        val cells = ArrayList<AppCompatTextView>()
        // Every cell but the last gets end spacing, so the row has no trailing gap.
        for (i in 0 until CELL_NUM) {
            val cell = createCell(i < CELL_NUM - 1)
            cells.add(cell)
            cellsLayout.addView(cell)
        }

        return Pair(cellsLayout, cells)
    }

    private fun setDimensions(cellsLayout: LinearLayout) {
        // Returns early when no layout params are set yet, leaving the size to the layout.
        if (this.layoutParams == null) return
        // measure(0, 0) passes UNSPECIFIED for both axes, so measuredWidth is the row's natural
        // width. For example, six cells at least 60 px wide with 20 px spacing give at least 6·60
        // + 5·20 = 460 px.
        cellsLayout.measure(0, 0)

        this.layoutParams = this.layoutParams.apply {
            width = cellsLayout.measuredWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * By attach time the parent has set layout params, so the width can be fixed here. The text
     * watcher taken off on detach is put back, removed first so it is never added twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editText.removeTextChangedListener(this)
        editText.addTextChangedListener(this)
        setDimensions(cellsLayout)
    }

    private fun createCell(hasSpace: Boolean): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                if (hasSpace) marginEnd = CELL_SPACING
            }

            minWidth = CELL_WIDTH
            minHeight = CELL_HEIGHT

            text = CELL_DEFAULT_CHAR

            gravity = Gravity.CENTER
            // Sets the size in pixels because CELL_TEXT_SIZE already holds a pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, CELL_TEXT_SIZE.toFloat())

            isFocusable = false
            isFocusableInTouchMode = false

            setTextColor(Color.BLACK)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            setBackgroundResource(R.drawable.button_white_rounded)
        }
    }

    override fun afterTextChanged(content: Editable?) {
        if (content == null) return

        val length = content.length

        // Cell i shows char i while i is below the text length, and the default char otherwise.
        // With six cells and "123", cells 0–2 show 1, 2 and 3, and cells 3–5 are cleared. Only the
        // first CELL_NUM chars can ever be shown.
        for (i in 0 until CELL_NUM) {
            cells[i].text = when(i) {
                in 0 until length -> content[i].toString()
                else -> CELL_DEFAULT_CHAR
            }
        }

        pinCodeListener?.invoke((length == CELL_NUM), content.toString())
    }

    /**
     * Removes the watcher so a detached view stops updating its cells and calling the listener.
     */
    override fun onDetachedFromWindow() {
        editText.removeTextChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
