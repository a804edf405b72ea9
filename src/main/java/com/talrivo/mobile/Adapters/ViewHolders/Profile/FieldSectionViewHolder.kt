/*
 * Binds the header of one profile entity box section and, when needed, a condition dropdown that
 * chooses between all entries and primary ones only. entityBoxWrapper must be set before bindView;
 * while it is null no dropdown appears and the label is not changed. A choice in the dropdown is
 * written to the entity box's applyOnlyPrimary setting. For lookup fields that support primary,
 * the choice is also appended to the section label and the view is bound again.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Elements.EditableProfiles.Section.FieldSection
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileFilterCustomFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class FieldSectionViewHolder: BaseViewHolder<FieldSection> {

    var entityBoxWrapper: ProfileFilterCustomFragment.ProfileEntityBoxWrapper? = null

    constructor(parent: ViewGroup?): this (
        LayoutInflater.from(parent?.context).inflate(R.layout.profile_field_section_layout_view, parent, false) as FieldSection
    )

    constructor(view: FieldSection): super(view)

    override fun bindView() {
        super.bindView()

        // Reset to hidden on every bind so a recycled holder does not keep the dropdown of an
        // earlier section.
        view?.strategy?.conditionVisibility = false

        // if it's LookupField with hasLookupIsPrimary or isWrapperAndVisibleDropdown
        // show dropdown with 'All' and 'Primary' options
        if (
            entityBoxWrapper?.isConditionDropdownVisible == true
            && entityBoxWrapper?.profileEntityBox?.lookupField == null
            ||
            isLookupFieldWithPrimary()
        ) {
            // we update section condition value based on entityBox
            view?.strategy?.conditionVisibility = true

            // Since && binds tighter than ||, this branch runs for a wrapper flagged visible
            // without a lookup field, or for any lookup field that supports primary. Id "1" is
            // primary, matching isPrimarySelected, and each checked flag mirrors the entity box's
            // current setting.
            val items = listOf(
                CheckedItem<DisplayableItem>("0", GetLang.strById(R.string.lng_ep_all), !isPrimary()),
                CheckedItem<DisplayableItem>("1", GetLang.strById(R.string.lng_ep_primary), isPrimary())
            )
            view?.strategy?.conditionValues = items

            // Position 1 sets applyOnlyPrimary true and any other position sets it false.
            view?.onConditionChange = { position, _ ->
                val isPrimary = isPrimarySelected(position)

                entityBoxWrapper?.profileEntityBox?.setApplyOnlyPrimary(isPrimary)

                if (isLookupFieldWithPrimary()) {
                    // update section label
                    updateSectionLabel(isPrimary)

                    // Binds again at once so the new label shows without waiting for the adapter
                    // to rebind.
                    view?.bind()
                }
            }
        }

        // update section label if needed
        if (isLookupFieldWithPrimary()) {
            // For primary-capable lookup fields the label gains the current choice; otherwise the
            // entity box label is used as it is.
            updateSectionLabel(isPrimary())
        } else {
            entityBoxWrapper?.profileEntityBox?.label?.let {
                view?.strategy?.label = it
            }
        }

        // binding the view based on updated values
        view?.bind()

        // Applied after view.bind(), straight on the dropdown's text view, using the stored
        // primary setting.
        if (isLookupFieldWithPrimary()) {
            val selectedConditionText =
                if (isPrimary()) GetLang.strById(R.string.lng_ep_primary)
                else GetLang.strById(R.string.lng_ep_all)

            // set the condition text directly on the view
            val ddConditionText = view?.findViewById<TextView>(R.id.ddConditionText)
            ddConditionText?.text = selectedConditionText
        }
    }

    /**
     * Builds "<entity box label> <All or Primary text>"; with no entity box label the current
     * label stays.
     */
    private fun updateSectionLabel(isPrimary: Boolean) {
        entityBoxWrapper?.profileEntityBox?.label?.let {
            val primaryLabelString =
                if (isPrimary) GetLang.strById(R.string.lng_ep_primary)
                else GetLang.strById(R.string.lng_ep_all)

            view?.strategy?.label = "$it $primaryLabelString"
        }
    }

    private fun isLookupFieldWithPrimary() = entityBoxWrapper?.profileEntityBox?.lookupField?.hasLookupIsPrimary() == true
    private fun isPrimary() = entityBoxWrapper?.profileEntityBox?.applyOnlyPrimary() ?: false
    /**
     * Matches the dropdown order, where index 1 is the primary option.
     */
    private fun isPrimarySelected(position: Int) = position == 1

}
