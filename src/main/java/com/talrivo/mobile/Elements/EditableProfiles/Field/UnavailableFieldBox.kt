/*
 * Shows one fixed red message with an error icon in place of the field's values. The constructor
 * hides the add-value control, pads the container and installs an UnavailableFieldStrategy. bind
 * then clears any earlier views and values and binds a single value view under a fixed key, and
 * its bindView ignores the data and writes the message text.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.UnavailableFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

import java.util.AbstractMap

/**
 * Box widget that shows the field is unavailable due to security settings.
 */
class UnavailableFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FieldBox<TextView>(context, attrs, defStyleAttr) {
    /**
     * Declared without an initializer and assigned once in init.
     */
    override val strategy: FieldStrategy<*>?

    override fun setOnAddValueButtonClick(action: () -> Unit) {
        /// Because can't add value in this box
    }

    init {
        super.addValueVisibility = false
        // 16 dp bottom padding, the same value bottomPaddingDp returns.
        binding.mainContainer.setPadding(0, 0, 0, Utility.dpToPixels(16))
        strategy = UnavailableFieldStrategy()
    }

    override fun bindView(view: TextView, data: Any?, bindValueStrategy: BindStrategy?, filtered: ((String) -> Any?)?): TextView {
        super.bindView(view, data, bindValueStrategy, filtered)
        view.setText(R.string.lng_field_security_unavailable)
        return view
    }

    override fun bind() {
        binding.viewValuesContainer.removeAllViews()
        fieldValues.clear()
        wrapperViews.clear()
        label = strategy?.label
        // Only one value view ever exists here: the key is fixed and the value is null, so no data
        // from the strategy reaches the view.
        bindValueView(AbstractMap.SimpleEntry<String, Nothing?>("UnavailableFieldBox", null), null, null)
    }

    override fun createImplicitValueViewInstance(): TextView {
        val dateMinHeight = Utility.dpToPixels(56)
        val horizontalMargins = Utility.dpToPixels(16)
        val imgDimension = Utility.dpToPixels(20)
        val compoundDrawablePad = Utility.dpToPixels(15)
        return TextView(context).apply {
            maxLines = 1
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
            compoundDrawablePadding = compoundDrawablePad
            // The !! throws if the drawable cannot be loaded. Bounds are set by hand because
            // setCompoundDrawables draws at the drawable's own bounds, which gives a 20 dp square
            // icon with 15 dp between it and the text.
            ContextCompat.getDrawable(context, R.drawable.icon_form_field_error)!!.apply {
                bounds = Rect(0, 0, imgDimension, imgDimension)
                setCompoundDrawables(this, null, null, null)
            }
            setTextColor(ContextCompat.getColor(context, R.color.colorRed600))
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            // Height is fixed at 56 dp rather than wrapping the content, with 16 dp side margins
            // like the ones InputFieldBox uses.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dateMinHeight).apply {
                leftMargin = horizontalMargins
                rightMargin = horizontalMargins
            }
        }
    }

    override val bottomPaddingDp: Int get() {
        return 16
    }
}
