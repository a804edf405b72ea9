/*
 * Builds a settings form for a voyager data model, with a period-type dropdown, a card-order list
 * and a top-most count segment, each under its own separator. setModel must run before
 * addElementsToList, because the element builders read and write the model and the settings object
 * that it stores. Each fill strategy writes user edits straight into that settings object and sets
 * the changed flag. saveSettings then assigns the settings back to the model and saves it only
 * when the flag is set.
 */
package com.talrivo.mobile.Fragments.Voyager

import android.content.Context
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.DataModels.Voyager.VoyagerDataModel
import com.talrivo.mobile.DataModels.Voyager.VoyagerSettingsWrapper
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced
import com.talrivo.mobile.Elements.Forms.ItemOrderFillStrategy
import com.talrivo.mobile.Elements.Forms.ItemsOrderElement
import com.talrivo.mobile.Elements.Forms.ItemsOrderStrategy
import com.talrivo.mobile.Elements.Forms.SegmentElement
import com.talrivo.mobile.Elements.Forms.SegmentElementFillStrategy
import com.talrivo.mobile.Elements.Forms.SegmentElementStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.ClosureDropdownStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureDropdownFillStrategy
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomFormParserBase
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserHelper
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.localization.GetLangKt.getPeriodType

class VoyagerSettingsParser<M : VoyagerDataModel<*, S>, S : VoyagerSettingsWrapper<*, L>, L>(context: Context)
    : CustomFormParserBase(context), FormParserHelper {

    private lateinit var dataModel: M
    private lateinit var settings: S
    private var changed = false

    override fun getContext(): Context = super.getContext()

    override fun setModel(_dataModel: DataModelBase) {
        // Unchecked cast: a model that is not an M fails here with a ClassCastException, before
        // settings or the base class are touched.
        dataModel = _dataModel as M
        settings = dataModel.settings

        super.setModel(_dataModel)
    }

    /**
     * Returns whether any form element reported an edit; when false the model is neither
     * reassigned nor saved.
     */
    fun saveSettings(): Boolean {
        if (changed) {
            dataModel.settings = settings
            dataModel.save()
        }

        return changed
    }

    private fun getCardOrderElement(titleId: Int): FormEntity {
        val input = settings.getParts()
        val inputStrategy = ItemsOrderStrategy(context, input)
        // Runs when the user reorders the parts: it stores the new order in the settings and marks
        // the form as changed.
        val fillStrategy = ItemOrderFillStrategy<L> {
            changed = true
            settings.setParts(it)
        }

        return createFormEntity(CARD_ORDER, titleId, inputStrategy, fillStrategy, ItemsOrderElement::class.java)
    }

    private fun getPeriodTypeDropdown(): FormEntity {
        val items = VoyagerHelper.availablePeriodTypes.map {
            // Each item's id is the enum ordinal as a string, so the setter below can turn the
            // selected id back into an Int for PeriodType.getItem; for example, an ordinal of 2
            // becomes the id "2" and then getItem(2).
            CheckedItem<AbstractEntity>(it.ordinal.toString(), getPeriodType(it))
        }

        val inputDropdownStrategy = ClosureDropdownStrategy(context) { items }
        val fillStrategy = ClosureDropdownFillStrategy(null, {
            // Reports the current period with the same ordinal-string id scheme, so it matches one
            // of the dropdown items.
            settings.base.period.ordinal.toString()

        }, {
            changed = true

            it.selectedItemID?.let {
                settings.base.period = PeriodType.getItem(it.toInt())
            }
        })

        return createFormEntity(PERIOD_TYPE, R.string.lng_voyager_change_period_type, inputDropdownStrategy, fillStrategy, FormDropdownEnhanced::class.java)
    }

    private fun getNumberSegmentElement(): FormEntity {
        // The only counts offered in the segment control are 3, 5 and 10.
        var countShowedVariants = intArrayOf(3, 5, 10)
        val labelForm = R.string.lng_voyager_settings_number_of_top_most
        val inputStrategy = SegmentElementStrategy(context, countShowedVariants)
        val fillStrategy = SegmentElementFillStrategy(
                //get
                {
                    settings.base.countShowed
                },

                //set
                {
                    settings.base.countShowed = it
                    changed = true
                })

        return createFormEntity(NUMBER_TOP_MOST, labelForm, inputStrategy, fillStrategy, SegmentElement::class.java)
    }

    override fun addElementsToList() {
        addSeparator(R.string.lng_voyager_settings_global_period)
        elementList.add(getPeriodTypeDropdown())

        val cardOrderSectionName = dataModel.cardOrderName

        // The same string resource serves as both the separator label and the card-order element's
        // title.
        addSeparator(cardOrderSectionName)
        elementList.add(getCardOrderElement(cardOrderSectionName))

        addSeparator()
        elementList.add(getNumberSegmentElement())
    }
}

/**
 * Keys that identify each element when it is passed to createFormEntity.
 */
private const val PERIOD_TYPE = "periodType"
private const val NUMBER_TOP_MOST = "numberOfTopMost"
private const val CARD_ORDER = "cardOrder"
