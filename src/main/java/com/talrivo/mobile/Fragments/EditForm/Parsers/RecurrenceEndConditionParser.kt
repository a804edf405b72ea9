/*
 * Builds the recurrence-ending section of an edit form: three radio options (never, on a date,
 * after a number of repeats), a date field and a count picker. All values are read from and
 * written to the shared `data` object, and `isRepeatPickerVisible` tracks whether the count picker
 * is shown. Tapping a radio runs `setCondition`, which stores the new condition, shows or hides
 * the picker and refreshes the radios so each one re-checks its selected state. Editing the date
 * or the count writes to `data` and then refreshes the radio labels that display that value.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceEndingCondition
import com.talrivo.mobile.Elements.Forms.FormDatePickerNotDeletable
import com.talrivo.mobile.Elements.Forms.PickerElement
import com.talrivo.mobile.Elements.Forms.RadioElement
import com.talrivo.mobile.Elements.Forms.Strategies.ClosureRadioStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureDateFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosurePickerFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureValueFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.PickerColumnImpl
import com.talrivo.mobile.Elements.Forms.Strategies.PickerDataStrategyImpl
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy
import com.talrivo.mobile.Fragments.EditForm.RecurrenceEnding
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.RecurrenceUtils
import com.talrivo.mobile.Utils.getHighlighted
import java.util.Date
import java.util.TimeZone

/**
 * Field names used both to create the entities and to look them up again through `getFieldElement`
 * and the refresh calls.
 */
private const val RADIO_NEVER = "RADIO_NEVER"

private const val RADIO_ON_DATE = "RADIO_ON_DATE"
private const val ON_DATE_DATE = "ON_DATE_DATE"

private const val RADIO_AFTER_REPEAT = "RADIO_AFTER_REPEAT"
private const val AFTER_REPEAT_PICKER = "AFTER_REPEAT_PICKER"

class RecurrenceEndConditionParser(context: Context, private val data: RecurrenceEnding):
        RecurrenceFormParserBase(context) {

    /**
     * Read by `setCondition` and `refreshSeparators`; starts false because the picker is hidden in
     * `onCreateElements`.
     */
    private var isRepeatPickerVisible = false

    /**
     * Each access looks the element up again, and the `as` cast throws ClassCastException if the
     * element under that name is of another class.
     */
    private val onDateDateField
        get() = getFieldElement(ON_DATE_DATE) as FormDatePickerNotDeletable

    private val afterRepeatRadioField
        get() = getFieldElement(RADIO_AFTER_REPEAT) as RadioElement

    private val afterRepeatPickerField
        get() = getFieldElement(AFTER_REPEAT_PICKER) as PickerElement

    /**
     * Entities are appended in this order: each radio option comes before the field it controls.
     */
    override fun addElementsToList() {
        elementList.add(neverRadioElement)
        elementList.add(onDateElement)
        elementList.add(onDateDateElement)
        elementList.add(afterRepeatElement)
        elementList.add(afterRepeatPickerElement)
    }

    /**
     * The date field and the picker start hidden; in this class only `setCondition` changes the
     * picker's visibility.
     */
    override fun onCreateElements() {
        onDateDateField.visibility = View.GONE
        afterRepeatPickerField.visibility = View.GONE
    }

    private fun refreshRadioFields() {
        refreshFieldsWithId(
                setOf(
                        RADIO_NEVER,
                        RADIO_ON_DATE,
                        RADIO_AFTER_REPEAT
                )
        )
    }

    /**
     * Picker visibility must be computed before `data.condition` is overwritten, because the
     * toggle compares against the old condition. For example, with Count selected and the picker
     * shown, tapping Count again hides it; tapping Never or On date always hides it.
     */
    private fun setCondition(condition: RecurrenceEndingCondition) {

        // Selecting "after repeat" shows the picker; selecting it again while shown hides it
        isRepeatPickerVisible =
                condition == RecurrenceEndingCondition.Count &&
                        !(data.condition == condition && isRepeatPickerVisible)

        afterRepeatPickerField.visibility =
                (if (isRepeatPickerVisible) View.VISIBLE else View.GONE)

        // Must run after `isRepeatPickerVisible` is updated, since it reads that flag.
        refreshSeparators()

        if (condition == RecurrenceEndingCondition.Date) focusOnDateField()

        data.condition = condition
        // Refreshing makes each radio's closure re-evaluate `data.condition == value`, so only the
        // newly chosen option shows as checked.
        refreshRadioFields()
    }

    private fun refreshSeparators() {
        // While the picker is open, the divider under the after-repeat radio is set to INVISIBLE,
        // not GONE, so it still takes up its space.
        afterRepeatRadioField
                .findViewById<View>(R.id.divider)
                .visibility =
                (if (isRepeatPickerVisible) View.INVISIBLE else View.VISIBLE)
    }

    private fun focusOnDateField() {
        onDateDateField.editTextClickHandler()
    }

    /**
     * The checked-state closure reads `data.condition` each time it runs rather than capturing it,
     * so a refresh reflects later changes.
     */
    private fun createRadioElement(
            customName: String,
            value: RecurrenceEndingCondition,
            valueStrategy: FillStrategy
    ): FormEntity {
        return createFormEntity(
                customName = customName,
                strategy = ClosureRadioStrategy(
                context
        ) {
            data.condition == value
        }, valueStrategy = valueStrategy, cls = RadioElement::class.java
        )
    }

    private val neverRadioElement: FormEntity
        get() {
            // `fill1` supplies the highlighted label and `fill2` runs when the option is chosen.
            val fill1: () -> SpannableString = {
                GetLang.strById(R.string.lng_recurrence_ends_never).getHighlighted(context)
            }
            val fill2: () -> Unit = {
                setCondition(RecurrenceEndingCondition.Forever)
            }
            val strategy = ClosureValueFillStrategy(fill1, fill2)

            return createRadioElement(
                    RADIO_NEVER,
                    RecurrenceEndingCondition.Forever,
                    strategy
            )
        }

    private val onDateElement: FormEntity
        get() {
            val fill1: () -> SpannableString = {
                val formattedDate = RecurrenceUtils.formatDate(data.date ?: Date())
                GetLang.strById(R.string.lng_recurrence_on, formattedDate)
                        .getHighlighted(context)
            }
            val fill2: () -> Unit = {
                setCondition(RecurrenceEndingCondition.Date)
            }
            val strategy = ClosureValueFillStrategy(fill1, fill2)

            return createRadioElement(
                    RADIO_ON_DATE,
                    RecurrenceEndingCondition.Date,
                    strategy
            )
        }

    private val onDateDateElement: FormEntity
        get() {
            val fill1: () -> Date? = {
                data.date
            }
            // Refreshes the radios so the on-date label shows the newly picked date.
            val fill2: (Date?) -> Unit = {
                data.date = it
                refreshRadioFields()
            }

            val strategy = ClosureDateFillStrategy(
                    fill1,
                    fill2,
                    TimeZone.getTimeZone("UTC")
            )
            return createFormEntity(
                    customName = ON_DATE_DATE,
                    labelRes = 0,
                    strategy = SimpleStrategy(context),
                    valueStrategy = strategy,
                    cls = FormDatePickerNotDeletable::class.java
            )
        }

    private val afterRepeatElement: FormEntity
        get() {
            val fill1: () -> SpannableString = {
                val val1 = data.occurrenceCount
                val string = getResources().getQuantityString(
                        R.plurals.lng_recurrence_after, val1, val1
                )
                string.getHighlighted(context)
            }
            val fill2: () -> Unit = {
                setCondition(RecurrenceEndingCondition.Count)
            }
            val strategy = ClosureValueFillStrategy(fill1, fill2)

            return createRadioElement(
                    RADIO_AFTER_REPEAT,
                    RecurrenceEndingCondition.Count,
                    strategy
            )
        }

    private val afterRepeatPickerElement: FormEntity
        get() {
            // A single column limits the count to values from 1 to 999.
            val col = PickerColumnImpl(1, 999)
            val dataStrategy = PickerDataStrategyImpl(
                    context,
                    listOf(col)
            )

            // The column index argument is ignored, and the current `occurrenceCount` is returned
            // as the selected value.
            val fill1: (Int) -> Int = {
                data.occurrenceCount
            }
            // Only the first column's value is used. For example, picking 5 stores a count of 5,
            // and the after-repeat label is refreshed to show it.
            val fill2: (IntArray) -> Unit = {
                data.occurrenceCount = it[0]
                refreshField(RADIO_AFTER_REPEAT)
            }

            val strategy = ClosurePickerFillStrategy(
                    fill1,
                    fill2
            )

            return createFormEntity(
                    customName = AFTER_REPEAT_PICKER,
                    labelRes = 0,
                    strategy = dataStrategy,
                    valueStrategy = strategy,
                    cls = PickerElement::class.java
            )
        }
}
