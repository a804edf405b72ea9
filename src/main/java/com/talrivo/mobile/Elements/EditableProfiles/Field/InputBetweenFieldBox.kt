/*
 * Between-style field box whose value views are EditTexts, bound through an InputFieldStrategy
 * that uses BindInputBetweenStrategy.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.InputFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindInputBetweenStrategy

class InputBetweenFieldBox @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : BetweenFieldBox<EditText>(context, attrs, defStyleAttr) {
    /**
     * Each instance creates its own strategy, and the override makes it public.
     */
    public override val strategy: InputFieldStrategy = InputFieldStrategy(BindInputBetweenStrategy())

    /**
     * A new unconfigured EditText is made on each call.
     */
    override fun createInstanceViewBetween(): EditText {
        return EditText(context)
    }
}
