/*
 * Supplies the value editor for an account-class field as a ProfileAccountClass view that is
 * editable, unlabelled, without its switch and padded 16 dp on every side. FieldBox gets the view
 * from createImplicitValueViewInstance and binds it through bindView. The override runs the base
 * binding first, then attaches a listener that passes each value change to
 * AccountClassFieldStrategy, keyed by the view's tag.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.AccountClassFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.ProfileAccountClass
import com.talrivo.mobile.Elements.OnElementChangeListener
import com.talrivo.mobile.Utils.Utility

class AccountClassFieldBox(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldBox<ProfileAccountClass>(context, attrs, defStyleAttr) {

    /**
     * Declared non-null, so bindView calls the strategy directly without safe calls.
     */
    override val strategy: AccountClassFieldStrategy = AccountClassFieldStrategy()

    override fun createImplicitValueViewInstance(): ProfileAccountClass {
        return ProfileAccountClass(context, null).apply {
            setIsEditable(true)
            setDescription(null)
            isRequired(false)
            setLabel(null)
            setIsSwitchElementVisible(false)

            val padding16dp = Utility.dpToPixels(16)
            setPadding(padding16dp, padding16dp, padding16dp, padding16dp)

            // The bottom margin is zeroed only when the toggle buttons' layout params support
            // margins; other layout param types are left as they are.
            toggleButtons.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) bottomMargin = 0
            }
            mainLayout.visibility = View.GONE
        }
    }

    override fun bindView(
        view: ProfileAccountClass,
        data: Any?,
        bindValueStrategy: BindStrategy?,
        filtered: ((String) -> Any?)?
    ): ProfileAccountClass {
        super.bindView(view, data, bindValueStrategy, filtered)
        view.setOnElementChangeListener(object : OnElementChangeListener {
            override fun onElementValueChange() {
                // A null tag reaches the strategy as the string "null" through Kotlin's nullable
                // toString; the value comes from getIntegerValue at the moment of the change.
                strategy.onValueChange(view.tag.toString(), view.getIntegerValue())
            }

            // Switch changes are ignored; the switch is also hidden when the view is created.
            override fun onOffSwitchChange(value: Boolean) {}
        })
        return view
    }
}
