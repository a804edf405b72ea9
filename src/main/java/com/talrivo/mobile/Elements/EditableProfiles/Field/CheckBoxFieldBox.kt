/*
 * Presents a yes/no field as a TwoStateToggleButton and reports each toggle to
 * CheckBoxFieldStrategy under the view's tag. The init block hides the add-value control, clears
 * the values container background and then assigns the strategy.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.R
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.CheckBoxFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoStateToggleButton
import com.talrivo.mobile.Utils.GetLang

class CheckBoxFieldBox(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldBox<TwoStateToggleButton>(context, attrs, defStyleAttr) {

    override val bottomPaddingDp: Int get() = 16

    /**
     * Starts as null and is set in init. Until that runs, including during any superclass
     * constructor code that reads it, the property is still null.
     */
    override var strategy: CheckBoxFieldStrategy? = null

    init {
        addValueVisibility = false
        binding.viewValuesContainer.background = null

        strategy = CheckBoxFieldStrategy()
    }

    override fun createImplicitValueViewInstance(): TwoStateToggleButton {
        return TwoStateToggleButton(context).apply {
            // The first state is labelled yes and the second no, with both strings looked up by
            // resource id through GetLang.
            firstText = GetLang.strById(R.string.lng_yes)
            secondText = GetLang.strById(R.string.lng_no)
        }
    }

    override fun bindView(
        view: TwoStateToggleButton,
        data: Any?,
        bindValueStrategy: BindStrategy?,
        filtered: ((String) -> Any?)?
    ): TwoStateToggleButton {
        super.bindView(view, data, bindValueStrategy, filtered)
        // The toggle's isChecked value goes straight to the strategy; when the strategy is null,
        // the change is dropped.
        view.setOnCheckChangeListener { isChecked ->
            strategy?.onValueChange?.invoke(view.tag.toString(), isChecked)
        }
        return view
    }
}
