/*
 * A ConstraintLayout that shows a labelled dropdown of CheckedItem values, with its label, items
 * and visibility taken from a SectionStrategy when bind() runs. Tapping the dropdown container
 * opens a ListPopupWindow anchored to it. Picking an entry marks only that item checked, animates
 * the shown text to the new value and reports the position and item through onConditionChange. The
 * arrow rotates while the popup is open. The latest popup is held through a closure that dismisses
 * it when the view is detached.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrivo.mobile.Adapters.DropdownAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Section.BaseSectionStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Section.SectionStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimationHelper
import com.talrivo.mobile.Utils.viewInvisibleIfFalse

import java.lang.ref.WeakReference

open class FieldSection @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Section {

    /**
     * Replaced each time a popup opens and run from onDetachedFromWindow, so a popup still open is
     * dismissed when the view leaves the window; the default does nothing.
     */
    private var destroyDialogClosure: () -> Unit = {}
    /**
     * When this is null, bind() changes nothing.
     */
    var strategy: SectionStrategy? = BaseSectionStrategy()
    override var onConditionChange: (Int, CheckedItem<*>) -> Unit = { _, _ -> }
    var items: List<CheckedItem<*>> = listOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_field_section_layout, this)
        findViewById<LinearLayout>(R.id.ddContainer).setOnClickListener { onViewClicked() }
    }

    override fun bind() {
        strategy?.let {
            label = it.label
            // This must run before calculateContainerMaxWidth, which reads items; otherwise the
            // width would come from the previous list.
            conditionValues = it.conditionValues
            conditionVisibility = it.conditionVisibility

            calculateContainerMaxWidth()
            // Shows the first item whatever its checked state; with an empty list the text stays
            // null, as calculateContainerMaxWidth cleared it.
            items.firstOrNull()?.run { findViewById<TextView>(R.id.ddConditionText).text = value }
        }
    }

    private fun onViewClicked() {
        val valueTextView = findViewById<TextView>(R.id.ddConditionText)

        // An empty list opens no popup and leaves the arrow unrotated.
        if (items.isEmpty()) return
        val popupWindow = ListPopupWindow(context)
        val adapter = DropdownAdapter(context, items)
        popupWindow.setAdapter(adapter)
        popupWindow.anchorView = findViewById(R.id.ddContainer)
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            rotateAnim(false)
            // The text is swapped only in the closure passed to fadeOut, then alpha is reset to 0
            // so fadeIn starts from transparent.
            AnimationHelper.fadeOut(valueTextView, 100, {}, {
                valueTextView.text = items[position].value
                valueTextView.alpha = 0f
                AnimationHelper.fadeIn(valueTextView, 250)
            })
            // Single selection: after this loop exactly one item, the chosen one, is checked.
            items.forEachIndexed { index, item -> item.setIsChecked(index == position) }
            // Fires at once, before the fade animation finishes.
            onConditionChange.invoke(position, items[position])
            popupWindow.dismiss()
        }
        // Also resets the arrow when the popup closes without a choice.
        popupWindow.setOnDismissListener { rotateAnim(false) }
        popupWindow.show()
        rotateAnim(true)
        // The weak reference keeps the closure from holding the popup alive after it is gone.
        val reference = WeakReference(popupWindow)
        destroyDialogClosure = {
            reference.get()?.dismiss()
        }

    }

    private fun rotateAnim(isExpanded: Boolean) {
        val endRotation = if (isExpanded) 180f else 0f
        findViewById<ImageView>(R.id.imgExpandCollapse).animate()?.setDuration(350)?.rotation(endRotation)
    }

    // Sizes the dropdown container so it fits the longest condition value.
    private fun calculateContainerMaxWidth() {
        val ddConditionText: TextView? = findViewById(R.id.ddConditionText)
        val ddContainer: LinearLayout? = findViewById(R.id.ddContainer)
        // For values "Yes" and "Sometimes" this picks "Sometimes"; for an empty list it is null.
        val longestDropdownValue = items.maxByOrNull { it.value.length }?.value

        ddConditionText?.run {
            // INVISIBLE still counts toward measurement but hides the temporary longest text from
            // view.
            visibility = View.INVISIBLE
            text = longestDropdownValue
        }
        ddContainer?.run {
            // UNSPECIFIED lets the container report its natural width, which is then fixed as its
            // layout width.
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            layoutParams?.width = this.measuredWidth
        }
        ddConditionText?.run {
            text = null
            visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyDialogClosure()
    }

    override var label: CharSequence?
        get() = findViewById<TextView>(R.id.sectionLabel).text
        set(value) {
            findViewById<TextView>(R.id.sectionLabel).text = value
        }

    override var conditionValues: List<CheckedItem<*>>
        get() = items
        set(value) {
            items = value
        }

    override var conditionVisibility: Boolean
        get() = findViewById<LinearLayout>(R.id.ddContainer).visibility == View.VISIBLE
        set(value) {
            val visibility = value.viewInvisibleIfFalse()
            findViewById<LinearLayout>(R.id.ddContainer).visibility = visibility
            findViewById<ImageView>(R.id.imgExpandCollapse).visibility = visibility
        }

}
