/*
 * Autocomplete input whose suggestions come from an AutoCompleteAdapter of CheckedItem entries.
 * Picking a suggestion, or selecting one by id, writes its value into the field through
 * updateValue. Typed text goes through the text watcher, which forwards to textChangeListener,
 * stores the text, clears the error and redraws the field.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.talrivo.mobile.Adapters.AutoCompleteAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ListItem
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput

open class AutocompleteEnhanced(
		context: Context,
		attrs: AttributeSet?
) : EnhancedInput(context, attrs) {

	var selectedItem: CheckedItem<*>? = null

	override fun initializeElements() {
		super.initializeElements()
		editTextInput.threshold = 1
		editTextInput.setSingleLine()
	}

	override fun initializeElementsListeners() {
		super.initializeElementsListeners()
		editTextInput.setOnItemClickListener { adapterView, _, position, _ ->
			((adapterView.adapter as AutoCompleteAdapter).getItem(position) as CheckedItem<*>).also {
				selectedItem = it
				updateValue(it)
			}
		}
	}

	/**
	 * Checks the one item whose id matches and unchecks all others. When none matches it returns
	 * false, with every item unchecked and the text unchanged. It leaves selectedItem as it was.
	 */
	fun selectItemById(id: String): Boolean {
		var found: CheckedItem<*>? = null
		(editTextInput.adapter as AutoCompleteAdapter).items.forEach {
			if (it.id == id) {
				if (found != null) {
					// Two items with the same id are rejected.
					throw IllegalStateException("more items are checked")
				}
				found = it as CheckedItem<*>
				it.setIsChecked(true)

			} else {
				(it as CheckedItem<*>).setIsChecked(false)
			}
		}
		if (found != null) {
			updateValue(found!!)
			return true
		} else {
			return false
		}
	}

	fun updateValue(item: CheckedItem<*>) {
		editTextInput.setText(item.value, TextView.BufferType.EDITABLE)
		// setText above has already run the text watcher; this assignment makes the stored value
		// the item's value whatever the watcher did.
		this.inputTextValue = item.value
		editTextInput.setSelection(editTextInput.length())
	}

	override fun initTextChangeListener() {

		editTextInput.addTextChangedListener(object: TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
				if (textChangeListener != null) {
					textChangeListener!!.beforeTextChanged(s, start, count, after)
				}
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				if (textChangeListener != null) {
					textChangeListener!!.onTextChanged(s, start, before, count)
				}

				// Text that starts with this prefix of CheckedItem's class name is not treated as
				// input, so the value, error and redraw steps are skipped, although the listener
				// above was still called.
				if (s.startsWith(CheckedItem::class.java.canonicalName?.subSequence(0, 25) ?: "")) {
					return
				}

				inputTextValue = s.toString()
				errorTextValue = ""
				isPopulated = false
				raiseOnElementValueChange()
				setupRequiredText()
				setupInfoAndErrorIcon()
				setupBackground()
			}

			override fun afterTextChanged(s: Editable) {
				if (textChangeListener != null) {
					textChangeListener!!.afterTextChanged(s)
				}
			}
		})

	}

	fun setItems(items: List<ListItem<*>>, filter: AutoCompleteAdapter.CustomFilter?) {
		editTextInput.setAdapter(AutoCompleteAdapter(context, items, filter))
	}

}
