/*
 * Base view holder for profile field boxes edited by typing, which opens a two-field dialog when a
 * "between" value is clicked. The dialog is filled from the range strategy's array value. On OK,
 * the two texts are written back as a new two-element array and the row at that position is
 * rebound. The input type passed in sets the dialog's keyboard.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.text.InputType
import android.view.ViewGroup
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy
import com.talrivo.mobile.Elements.Dialogs.BetweenInputDialogFragment
import com.talrivo.mobile.Elements.EditableProfiles.Field.FieldBox
import com.talrivo.mobile.Utils.Utility

abstract class InputFieldBoxViewHolder<V : FieldBox<*>> (clazz: Class<V>, parent: ViewGroup,
                                                         ruleValueStrategy : ProfileValueStrategy.BaseProfileRuleValueStrategy<*>, rangeValueStrategy: ProfileValueStrategy.BaseProfileRuleValueStrategy<*>?,
                                                         val inputType: Int = InputType.TYPE_CLASS_TEXT) : FieldBoxViewHolder<V>(clazz, parent, ruleValueStrategy, null, rangeValueStrategy) {

    override fun onBetweenValueClick(position: Int, profileRuleValue: ProfileRuleValue) {
        super.onBetweenValueClick(position, profileRuleValue)
        // The range value is expected to be an array whose first two entries hold the from and to
        // texts.
        val array = rangeValueStrategy?.getRuleValue(profileRuleValue) as Array<*>
        BetweenInputDialogFragment().also { dialog ->
            dialog.title = rule.operator.name
            // Entries that are not strings become null through the safe cast, leaving that dialog
            // field unset.
            val from = array[0] as? String
            val to = array[1] as? String
            dialog.fromText = from
            dialog.toText = to
            dialog.inputType = inputType
            // The texts are read when OK is clicked, so whatever the user typed is what gets
            // stored before bindBetweenValue refreshes the row.
            dialog.onOkClick = {
                (rangeValueStrategy as? ProfileValueStrategy.BaseProfileRuleValueStrategy<Array<*>>)
                    ?.setRuleValue(profileRuleValue, arrayOf(dialog.fromText, dialog.toText))
                bindBetweenValue(position, profileRuleValue)
            }
            // The fragment manager comes from the activity found by scanning the view's context.
            Utility.scanForContextActivity(context).supportFragmentManager.let {
                dialog.show(it, "BetweenInputDialogFragment")
            }
        }
    }

}
