/*
 * Box holding an editable ProfileRanking value view that is stripped down to its input. It reports
 * each rating change as an integer value to the ranking strategy under the view's tag.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.RankingFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.ProfileRanking
import com.talrivo.mobile.Elements.OnElementChangeListener
import com.talrivo.mobile.Utils.Utility

class RankingFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FieldBox<ProfileRanking>(context, attrs, defStyleAttr) {
    override val strategy: RankingFieldStrategy = RankingFieldStrategy()

    override fun createImplicitValueViewInstance(): ProfileRanking {
        return ProfileRanking(context, null).apply {
            // Leaves only the input: no label, description, required mark, on/off switch or
            // separator; the view stays editable with 4 dp of padding on each side.
            setIsEditable(true)
            setDescription(null)
            isRequired(false)
            setLabel(null)
            setIsSwitchElementVisible(false)
            separator?.visibility = View.GONE
            val horizontalMargins = Utility.dpToPixels(4)
            setPadding(horizontalMargins, 0, horizontalMargins, 0)
        }
    }

    override fun bindView(
            view: ProfileRanking,
            data: Any?,
            bindValueStrategy: BindStrategy?,
            filtered: ((String) -> Any?)?
    ): ProfileRanking {
        super.bindView(view, data, bindValueStrategy, filtered)
        // Set after super.bindView, so changes made during the base binding are not reported. Each
        // later change sends integerValue as read at that moment, and the switch callback does
        // nothing.
        view.setOnElementChangeListener(object : OnElementChangeListener {
            override fun onElementValueChange() {
                strategy.onValueChange?.invoke(view.tag.toString(), view.integerValue)
            }

            override fun onOffSwitchChange(value: Boolean) {
            }
        })
        return view
    }
}
