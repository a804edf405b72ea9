/*
 * Builds the recurrence section of an edit form and binds every field to one mutable
 * JavaRecurrenceData held in `data`. `data` comes from restored state, or else is loaded or
 * defaulted from the edited entity, and this happens inside addElementsToList, which then appends
 * opportunity status and step fields, a pattern selector, radio/picker pairs for all four
 * patterns, a start date, an end condition and an optional remove button. Each field reads and
 * writes `data` through closures, so `data` must be set before onCreateElements or any closure
 * runs. Choosing a pattern resets the end defaults and shows only that pattern's radios. Pressing
 * a radio sets its type and toggles its picker, and picker changes write back and re-render the
 * radio label.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import android.view.View
import com.talrivo.libpipeliner.constants.DateDayEnum
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum
import com.talrivo.libpipeliner.constants.DateMonthEnum
import com.talrivo.libpipeliner.constants.DateWeekEnum
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Step
import com.talrivo.libpipeliner.services.domain.recurrence.data.DailyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.MonthlyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.WeeklyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.YearlyRecurrenceTypeEnum
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.DayOfWeekElement
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced
import com.talrivo.mobile.Elements.Forms.EnhancedValueElement
import com.talrivo.mobile.Elements.Forms.FormDatePickerNotDeletable
import com.talrivo.mobile.Elements.Forms.FormDeleteButton
import com.talrivo.mobile.Elements.Forms.ImageCheckboxElement
import com.talrivo.mobile.Elements.Forms.PagerPickerElement
import com.talrivo.mobile.Elements.Forms.PickerElement
import com.talrivo.mobile.Elements.Forms.RadioElement
import com.talrivo.mobile.Elements.Forms.Strategies.ClosureDropdownStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.ClosureRadioStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureButtonFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureDateFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureDayOfWeekFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureDropdownFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureImageCheckboxFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosurePickerFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureValueFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.PickerColumn
import com.talrivo.mobile.Elements.Forms.Strategies.PickerColumnImpl
import com.talrivo.mobile.Elements.Forms.Strategies.PickerDataStrategyImpl
import com.talrivo.mobile.Elements.Forms.Strategies.RecurrencePatternStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.JavaRecurrenceData
import com.talrivo.mobile.Utils.RecurrenceUtils
import com.talrivo.mobile.Utils.getDescription
import com.talrivo.mobile.Utils.getHighlighted
import com.talrivo.mobile.Utils.getMaxDays
import com.talrivo.mobile.Utils.toJavaRecurrence
import com.talrivo.mobile.Utils.ucfirst

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.min

/**
 * When restoredData is non-null it is used as it is, and the entity is not read for recurrence
 * data.
 */
class RecurrenceFormParser(context: Context, private val restoredData: JavaRecurrenceData?) : RecurrenceFormParserBase(context) {

    /**
     * Shared model for every field closure; it is assigned only in getRecurrenceData, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var data: JavaRecurrenceData
        private set

    /**
     * Invoked when the end-condition row is pressed; while null, the press does nothing.
     */
    var onEndsConditionPressed: (() -> Unit)? = null
    /**
     * Invoked by the remove button, which is added only when data.canRemove is true.
     */
    var onRemovePressed: (() -> Unit)? = null

    /**
     * Radio whose picker was toggled last; showPatternPicker uses it to close that picker when
     * another radio is pressed, and it stays null until the first press.
     */
    private var visibleRadioPicker: PatternRadioId? = null


    /**
     * Passes true so that every picker starts hidden, including those of the current pattern.
     */
    override fun onCreateElements() {
        refreshPatternFieldsVisibility(true)
    }

    /**
     * A radio stays visible only when its pattern equals data.pattern. Pickers of other patterns
     * are always hidden, while pickers of the current pattern keep their state unless
     * hideAllPickers is true. The week-day row and the dividers depend on these visibilities, so
     * they are refreshed last.
     */
    private fun refreshPatternFieldsVisibility(hideAllPickers: Boolean = false) {

        val pattern = data.pattern
        for (patternId in PatternRadioId.values()) {

            //hide all radios which are not for selected pattern
            (getFieldElement(patternId.name) as View).visibility =
                if (pattern == patternId.pattern) View.VISIBLE else View.GONE

            //hide all pickers which are not for selected pattern or we are forced to do so
            if (pattern != patternId.pattern || hideAllPickers)
                (getFieldElement(patternId.pickerName) as View).visibility = View.GONE
        }

        refreshWeekDayFieldVisibility()
        refreshDividers()
    }

    /**
     * A radio's divider is made INVISIBLE, which keeps its space, while that radio's picker is
     * open, so no line appears between a radio and its open picker.
     */
    internal fun refreshDividers() {

        for (patternId in PatternRadioId.values()) {

            val radio = getFieldElement(patternId.name) as RadioElement
            val picker = getFieldElement(patternId.pickerName) as PickerElement

            val divider = radio.findViewById<View>(R.id.divider)
            divider.visibility = if (picker.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }

        // The loop above has already set this divider from the picker; it is overridden here
        // because the week-day row follows WeeklyEvery when it is checked. Its picker's divider is
        // always hidden.
        val weeklyEveryRadio = getFieldElement("WeeklyEvery") as RadioElement
        weeklyEveryRadio.findViewById<View>(R.id.divider).visibility = if (weeklyEveryRadio.isChecked) View.INVISIBLE else View.VISIBLE
        (getFieldElement(PatternRadioId.WeeklyEvery.pickerName) as PickerElement).findViewById<View>(R.id.divider).visibility = View.INVISIBLE
    }

    /**
     * The day-of-week row applies only to the Weekly pattern with the Every type; with any other
     * combination it is GONE.
     */
    internal fun refreshWeekDayFieldVisibility() {
        (getFieldElement("WEEKLY_DAY_OF_WEEK") as View).visibility = if (data.pattern == RecurrencePatternEnum.Weekly
                && data.weeklyType == WeeklyRecurrenceTypeEnum.Every
        ) View.VISIBLE else View.GONE
    }

    /**
     * eg. "every 5 weeks" - 5 is rebound value
     */
    internal fun refreshRadioButtonValues() {
        // Each radio's checked state comes from an isChecked closure over `data`, so refreshing
        // all of them after one type change also unchecks the radio that was selected before.
        for (entity in elementList) {
            if (entity.element is RadioElement)
                refreshField(entity)
        }
    }

    /**
     * Pressing the radio that is already open hides its picker again, because the visibility is
     * toggled rather than set. Pressing a different radio first hides the previous picker.
     */
    internal fun showPatternPicker(radioId: PatternRadioId) {

        // A local copy lets the mutable property be smart-cast after the null check.
        val visibleRadioPicker = this.visibleRadioPicker
        if (radioId != visibleRadioPicker && visibleRadioPicker != null)
            (getFieldElement(visibleRadioPicker.pickerName) as? View)?.visibility = View.GONE

        this.visibleRadioPicker = radioId

        val picker = getFieldElement(radioId.pickerName) as? View
        if (picker != null)
            picker.visibility = if (picker.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Resets the end date and occurrence count to defaults for the new pattern, adding months to
     * startDate in UTC. Example: start 31 Jan with Daily gives an end date one month later
     * (Calendar clamps the day to the end of February) and a count of 30. Weekly adds 3 months and
     * a count of 15.
     */
    private fun recalculateEndConditionValues() {

        fun getEndDateForMonthCount(months: Int): Date {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = data.startDate
            calendar.add(Calendar.MONTH, months)
            return calendar.time
        }

        // Local type used only to destructure the pair picked by the when expression below.
        data class Result(val date: Date, val count: Int)

        // The when has no else branch, so it must list every RecurrencePatternEnum value to
        // compile.
        val (date, count) = when (data.pattern) {
            RecurrencePatternEnum.Daily -> Result(getEndDateForMonthCount(1), 30)
            RecurrencePatternEnum.Weekly -> Result(getEndDateForMonthCount(3), 15)
            RecurrencePatternEnum.Monthly -> Result(getEndDateForMonthCount(12), 12)
            RecurrencePatternEnum.Yearly -> Result(getEndDateForMonthCount(60), 5)
        }

        data.endDate = date
        data.occurenceCount = count

        // This id matches endDateField, so the row shows the new defaults straight away.
        refreshField(getElementByGlobalId("recurrence_END"))
    }


    /*
        Elements getters
     */


    private fun getRecurrenceData() {

        // Restored data takes precedence over anything stored on the entity.
        if (restoredData != null) {
            data = restoredData
            return
        }

        // When the entity has no recurrence, defaults are built from it and withData is passed as
        // false to the conversion.
        var recurrenceData = RecurrenceUtils.getRecurrenceData(entityData)
        var withData = true

        if (recurrenceData == null) {
            recurrenceData = RecurrenceUtils.getDefaultRecurrenceData(entityData)
            withData = false
        }

        data = recurrenceData.toJavaRecurrence(withData)
    }

    override fun addElementsToList() {

        // Must run first, because every field getter below builds closures that read `data`.
        getRecurrenceData()

        // Status checkboxes and step dropdown are added only for opportunities; opptyStepField
        // casts entityData to Opportunity.
        if (data.isOppty) {
            addSeparator(R.string.lng_recurrence_oppty_status)

            elementList.addAll(opptyStatusCheckboxFields)
            addSeparator()

            elementList.add(opptyStepField)
        }

        addSeparator(R.string.lng_recurrence_pattern)

        // Form order matters: each radio is followed by its picker, and refreshDividers assumes
        // that layout.
        elementList.add(getPatternField())

        // Fields for all four patterns are always added; refreshPatternFieldsVisibility decides
        // which are visible.
        elementList.addAll(dailyFields)
        elementList.addAll(weeklyFields)
        elementList.addAll(monthlyFields)
        elementList.addAll(yearlyFields)

        addSeparator(R.string.lng_recurrence_duration)

        elementList.add(startOnDateField)
        elementList.add(endDateField)

        // The remove button is added only when data.canRemove is true.
        if (data.canRemove)
            elementList.add(getRemoveButton())
    }

    /**
     * Delegates to onRemovePressed; if no callback is set, pressing the button does nothing.
     */
    private fun getRemoveButton(): FormEntity = createFormEntity(
        "recurrence_REMOVE", R.string.lng_recurrence_remove,
        SimpleStrategy(context),
        ClosureButtonFillStrategy { onRemovePressed?.invoke() },
        FormDeleteButton::class.java)

    /**
     * Each access builds new entities, so it is read once while the list is assembled.
     */
    private val opptyStatusCheckboxFields: Array<FormEntity>
            get() {

                // at least one of the statuses has to stay checked
                val canChange: (Boolean) -> Boolean = { isChecked ->
                    isChecked || (data.recurAfterLost && data.recurAfterWon)
                }

                val wonFillStrategy = ClosureImageCheckboxFillStrategy(R.drawable.icon_won_color,
                        { data.recurAfterWon },
                        { isChecked: Boolean ->
                            if (canChange(isChecked)) data.recurAfterWon = isChecked
                        })

                val archiveFillStrategy = ClosureImageCheckboxFillStrategy(R.drawable.icon_archive_color,
                        { data.recurAfterLost },
                        { isChecked: Boolean ->
                            if (canChange(isChecked)) data.recurAfterLost = isChecked
                        }, true)

                return arrayOf(
                    createFormEntity(
                        "OPPTY_WON_STATUS", R.string.lng_recurrence_won_oppty,
                        SimpleStrategy(context),
                        wonFillStrategy,
                        ImageCheckboxElement::class.java),


                    createFormEntity(
                        "OPPTY_LOST_STATUS", R.string.lng_recurrence_lost_oppty,
                        SimpleStrategy(context),
                        archiveFillStrategy,
                        ImageCheckboxElement::class.java))
            }

    /**
     * Dropdown of the steps in the opportunity's pipeline, ordered by stageOrder. The selection is
     * stored as the step's uuid in data.stageId.
     */
    private val opptyStepField: FormEntity
        get() {
            val entityManager = model.serviceContainer.entityManager

            val strategy = ClosureDropdownStrategy(context, {

                        val pipelineId = (entityData as Opportunity).pipeline

                        val stepRepository = entityManager.getRepository(Step::class.java)
                        // All steps are loaded and then filtered in memory by pipeline.
                        val steps = stepRepository.findAll().objects().filter {
                            it.pipeline == pipelineId
                        }

                        steps.map { step ->
                            object : CheckedItem<Step>(step) {
                                val stageOrder: Int = step.stageOrder
                                override fun getValue(): String? = step.name
                            }
                        }
                            .sortedWith { item1, item2 -> item1.stageOrder - item2.stageOrder }
                    })

            // The `!!` throws if the selected item carries no entity.
            val fillStrategy = ClosureDropdownFillStrategy(get = { data.stageId },
                set = { selectedItem -> data.stageId = selectedItem.selectedEntity!!.id.uuid })

            return createFormEntity("OPPTY_STEP", R.string.lng_recurrence_repeating_in_step,
                strategy, fillStrategy, FormDropdownEnhanced::class.java)
        }

    /**
     * The dropdown id is the pattern's numeric value as a string. The setter parses it back and
     * acts only when the pattern actually changes.
     */
    private fun getPatternField(): FormEntity {
        val strategy = RecurrencePatternStrategy(context)

        val fillStrategy = ClosureDropdownFillStrategy(get = { data.pattern.value.toString() },
                set = { selectedItem ->
                    val selectedItemID = selectedItem.selectedItemID
                    if (selectedItemID != null) {
                        // A null result from getItem makes the `!!` below throw.
                        val newPattern = RecurrencePatternEnum.getItem(selectedItemID.toInt())

                        if (data.pattern != newPattern) {

                            data.pattern = newPattern!!

                            // The end defaults are recalculated before the visibility refresh, so
                            // both reflect the new pattern.
                            recalculateEndConditionValues()
                            refreshPatternFieldsVisibility()
                        }
                    }
                })

        return createFormEntity("PATTERN", R.string.lng_recurrence_frequency, strategy, fillStrategy, PagerPickerElement::class.java)
    }

    /**
     * Uses UTC, like recalculateEndConditionValues. A null date is ignored, so startDate is never
     * cleared from here. Changing it does not recompute the end condition.
     */
    private val startOnDateField: FormEntity
        get() {
            return createFormEntity("recurrence_START_ON", R.string.lng_recurrence_start_on,
                    SimpleStrategy(context),
                    ClosureDateFillStrategy({ data.startDate }, { date: Date? -> if (date != null) data.startDate = date }, TimeZone.getTimeZone("UTC")), FormDatePickerNotDeletable::class.java)
        }

    /**
     * The row only displays the formatted end condition; editing is delegated to
     * onEndsConditionPressed. recalculateEndConditionValues refreshes this row by its id
     * "recurrence_END".
     */
    private val endDateField: FormEntity
        get() {
            val fillStrategy = ClosureValueFillStrategy({
                data.getFormattedEndCondition(context).getHighlighted(context)
            }, { onEndsConditionPressed?.invoke() })

            return createFormEntity(
                "recurrence_END", R.string.lng_recurrence_end,
                SimpleStrategy(context),
                fillStrategy,
                EnhancedValueElement::class.java
            )
        }


    /*
        Basic format converters
     */
    private fun rawWeekToEnum(raw: Int): DateWeekEnum {
        return if (raw == 4) DateWeekEnum.WeekLast else DateWeekEnum.getItem(raw + 1)
    }
    /**
     * Picker index i becomes the flag 1 shl i; for example, index 3 gives flag 8.
     */
    private fun rawDayOfWeekToEnum(raw: Int) = DateDayOfWeekEnum.getItem(1 shl raw)
    /**
     * Used by DateMonthPickerColumn and the yearly setters, which pass picker values 1–12 directly
     * to getItem.
     */
    internal fun rawMonthToEnum(raw: Int): DateMonthEnum {
        return DateMonthEnum.getItem(raw)
    }

    /**
     * Inverse of rawWeekToEnum: value minus 1, and any value below 1 maps to index 4.
     */
    private fun dateWeekToRaw(dwe: DateWeekEnum): Int {
        val raw = dwe.value - 1
        return if (raw < 0) 4 else raw
    }
    /**
     * Returns the index of the lowest set bit among the first 16; flag 8 gives 3. A flag of 0
     * falls back to index 0.
     */
    private fun dayOfWeekToRaw(ddowe: DateDayOfWeekEnum): Int {
        val dayFlag = ddowe.value
        for (i in 0 until 16)
            if (1 shl i and dayFlag > 0) return i

        return 0
    }


    /**
     * Pressing the radio runs setChecked, re-renders all radios, updates the week-day row and the
     * dividers. PatternValueFillStrategy then toggles the picker and refreshes the dividers again.
     */
    private fun createPatternRadioElement(id: PatternRadioId, isChecked: () -> Boolean, setChecked: () -> Unit, text: () -> String): FormEntity {

        val strategy = ClosureRadioStrategy(context, isChecked)
        val fillStrategy = PatternValueFillStrategy(id, text, {
            setChecked()
            refreshRadioButtonValues()
            refreshWeekDayFieldVisibility()
            refreshDividers()
        })

        return createFormEntity(id.name, strategy = strategy, valueStrategy = fillStrategy, cls = RadioElement::class.java)
    }

    /**
     * The picker's id is the radio's pickerName. fillGet receives a column index and returns that
     * column's value. After each change, the matching radio is re-rendered so its label shows the
     * new numbers.
     */
    private fun createPatternPickerElement(radioId: PatternRadioId, columns: List<PickerColumn>, fillGet: (Int) -> Int, fillOnChange: (values: IntArray) -> Unit): FormEntity {

        val strategy = PickerDataStrategyImpl(context, columns)
        val fillStrategy = ClosurePickerFillStrategy(fillGet, { values: IntArray ->
            fillOnChange(values)
            refreshField(getElementByGlobalId(radioId.name))
        })

        return createFormEntity(radioId.pickerName, 0, strategy, fillStrategy, PickerElement::class.java)
    }

    /**
     * Text inserted into the "after closed" labels; which one depends on whether the record is an
     * opportunity or a task.
     */
    private val afterClosedText: String
        get() = GetLang.strById(if (data.isOppty) R.string.lng_recurrence_oppty_has_been_closed else R.string.lng_recurrence_task_has_been_completed)

    /*
        Pattern Fields
     */


    /* DAILY */

    private val dailyFields: Array<FormEntity>
        get() = arrayOf(dailyEveryField, dailyEveryPickerField, dailyAfterClosedField, dailyAfterClosedPickerField)

    /**
     * The count both selects the plural form and fills the text, for example "every 5 days".
     */
    private val dailyEveryField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.DailyEvery,
                { data.dailyType == DailyRecurrenceTypeEnum.Every },
                { data.dailyType = DailyRecurrenceTypeEnum.Every },
                { getResources().getQuantityString(R.plurals.lng_recurrence_every_x_day, data.dailyEveryCount, data.dailyEveryCount) })

    private val dailyEveryPickerField: FormEntity
        get() {
            // A single column of day counts from 1 to 99, written to dailyEveryCount.
            val col1 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_day, it, it) })
            return createPatternPickerElement(PatternRadioId.DailyEvery, listOf(col1), { data.dailyEveryCount }, { data.dailyEveryCount = it[0] })
        }

    private val dailyAfterClosedField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.DailyAfterClosed,
                { data.dailyType == DailyRecurrenceTypeEnum.After },
                { data.dailyType = DailyRecurrenceTypeEnum.After },
                { getResources().getQuantityString(R.plurals.lng_recurrence_x_day_after_closed, data.dailyAfterCount, data.dailyAfterCount, afterClosedText) })


    /**
     * Same column as the daily Every picker, but it writes dailyAfterCount.
     */
    private val dailyAfterClosedPickerField: FormEntity
        get() {
            val col1 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_day, it, it) })
            return createPatternPickerElement(PatternRadioId.DailyAfterClosed, listOf(col1), { data.dailyAfterCount }, { data.dailyAfterCount = it[0] })
        }

    /* END OF DAILY */


    /* WEEKLY */

    private val weeklyFields: Array<FormEntity>
        get() = arrayOf(weeklyEveryField, weeklyEveryPickerField, weeklyDayOfWeekField, weeklyAfterClosedField, weeklyAfterClosedPickerField)

    /**
     * Labels the Every-N-weeks radio; the selected weekdays are edited in the separate
     * WEEKLY_DAY_OF_WEEK row.
     */
    private val weeklyEveryField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.WeeklyEvery,
                { data.weeklyType == WeeklyRecurrenceTypeEnum.Every },
                { data.weeklyType = WeeklyRecurrenceTypeEnum.Every },
                { getResources().getQuantityString(R.plurals.lng_recurrence_every_x_week, data.weeklyEveryCount, data.weeklyEveryCount) })

    private val weeklyEveryPickerField: FormEntity
        get() {
            val col1 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_week, it, it) })
            return createPatternPickerElement(PatternRadioId.WeeklyEvery, listOf(col1), { data.weeklyEveryCount }, { data.weeklyEveryCount = it[0] })
        }

    private val weeklyDayOfWeekField: FormEntity
        get() {

            // Packs the weekday flags into a bitmask with Sunday=1, Monday=2, Tuesday=4 and so on
            // up to Saturday=64. Monday and Friday give 2 or 32 = 34.
            val fillGetDow: () -> Int = {
                var dow = if (data.weeklyEverySunday) 1 else 0

                if (data.weeklyEveryMonday) dow = dow or 2
                if (data.weeklyEveryTuesday) dow = dow or 4
                if (data.weeklyEveryWednesday) dow = dow or 8
                if (data.weeklyEveryThursday) dow = dow or 16
                if (data.weeklyEveryFriday) dow = dow or 32
                if (data.weeklyEverySaturday) dow = dow or 64
                dow
            }

            // Unpacks the same bitmask: 34 sets Monday and Friday to true and the other five days
            // to false.
            val fillSetDow: (Int) -> Unit = { dow ->
                data.weeklyEverySunday = dow and 1 > 0
                data.weeklyEveryMonday = dow and 2 > 0
                data.weeklyEveryTuesday = dow and 4 > 0
                data.weeklyEveryWednesday = dow and 8 > 0
                data.weeklyEveryThursday = dow and 16 > 0
                data.weeklyEveryFriday = dow and 32 > 0
                data.weeklyEverySaturday = dow and 64 > 0
            }

            val fillStrategy = ClosureDayOfWeekFillStrategy({ fillGetDow() }, { dow: Int -> fillSetDow(dow) })
            return createFormEntity("WEEKLY_DAY_OF_WEEK", 0,
                SimpleStrategy(context), fillStrategy, DayOfWeekElement::class.java)
        }

    private val weeklyAfterClosedField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.WeeklyAfterClosed,
                { data.weeklyType == WeeklyRecurrenceTypeEnum.After },
                { data.weeklyType = WeeklyRecurrenceTypeEnum.After },
                { getResources().getQuantityString(R.plurals.lng_recurrence_x_week_after_closed, data.weeklyAfterCount, data.weeklyAfterCount, afterClosedText) })

    private val weeklyAfterClosedPickerField: FormEntity
        get() {
            val col1 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_week, it, it) })
            return createPatternPickerElement(PatternRadioId.WeeklyAfterClosed, listOf(col1), { data.weeklyAfterCount }, { data.weeklyAfterCount = it[0] })
        }


    /* END OF WEEKLY */


    /* MONTHLY */

    private val monthlyFields: Array<FormEntity>
        get() = arrayOf(monthlyRelativeField, monthlyRelativePickerField, monthlyAbsoluteField, monthlyAbsolutePickerField, monthlyAfterClosedField, monthlyAfterClosedPickerField)

    /**
     * The day is shown through its DateDayEnum value, and the month interval selects the plural
     * form.
     */
    private val monthlyRelativeField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.MonthlyRelative,
                { data.monthlyType == MonthlyRecurrenceTypeEnum.EveryRelative },
                { data.monthlyType = MonthlyRecurrenceTypeEnum.EveryRelative },
                { getResources().getQuantityString(R.plurals.lng_recurrence_x_month_relative, data.monthlyEveryRelativeMonth, data.monthlyEveryRelativeMonth, data.monthlyEveryRelativeDay.value) })

    private val monthlyRelativePickerField: FormEntity
        get() {
            // The first column holds the day of the month, 1 to 31. The second holds the month
            // interval, 1 to 99.
            val col1 = PickerColumnImpl(1, 31, { it.toString() })
            val col2 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_month, it, it) })
            return createPatternPickerElement(PatternRadioId.MonthlyRelative, listOf(col1, col2),
                { index ->
                    if (index == 0)
                        data.monthlyEveryRelativeDay.value
                    else
                        data.monthlyEveryRelativeMonth
                }, {

                // The raw day value is converted back through DateDayEnum.getItem.
                data.monthlyEveryRelativeDay = DateDayEnum.getItem(it[0])
                data.monthlyEveryRelativeMonth = it[1]
            })
        }

    private val monthlyAbsoluteField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.MonthlyAbsolute,
                { data.monthlyType == MonthlyRecurrenceTypeEnum.EveryAbsolute },
                { data.monthlyType = MonthlyRecurrenceTypeEnum.EveryAbsolute },
                {
                    // The week description is capitalized with ucfirst so it can start the
                    // sentence.
                    val week = data.monthlyEveryAbsoluteWeek.getDescription(context).ucfirst()
                    val day = data.monthlyEveryAbsoluteDay.getDescription(context)
                    getResources().getQuantityString(R.plurals.lng_recurrence_x_month_absolute, data.monthlyEveryAbsoluteMonth, data.monthlyEveryAbsoluteMonth, week, day)
                })

    private val monthlyAbsolutePickerField: FormEntity
        get() {
            // Week column 0–4 via rawWeekToEnum, weekday column 0–6 via rawDayOfWeekToEnum, and
            // month interval 1–99.
            val col1 = PickerColumnImpl(0, 4, { rawWeekToEnum(it).getDescription(context).ucfirst() }, false)
            val col2 = PickerColumnImpl(0, 6, { rawDayOfWeekToEnum(it).getDescription(context) }, false)
            val col3 = PickerColumnImpl(1, 99)
            return createPatternPickerElement(PatternRadioId.MonthlyAbsolute, listOf(col1, col2, col3),
                    { index ->

                        when (index) {
                            // Enum values are converted back to picker indices so the columns open
                            // on the stored selection.
                            0 -> dateWeekToRaw(data.monthlyEveryAbsoluteWeek)
                            1 -> dayOfWeekToRaw(data.monthlyEveryAbsoluteDay)
                            else -> data.monthlyEveryAbsoluteMonth
                        }
                    }, {
                data.monthlyEveryAbsoluteWeek = rawWeekToEnum(it[0])
                data.monthlyEveryAbsoluteDay = rawDayOfWeekToEnum(it[1])
                data.monthlyEveryAbsoluteMonth = it[2]
            })
        }

    private val monthlyAfterClosedField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.MonthlyAfterClosed,
                { data.monthlyType == MonthlyRecurrenceTypeEnum.After },
                { data.monthlyType = MonthlyRecurrenceTypeEnum.After },
                { getResources().getQuantityString(R.plurals.lng_recurrence_x_month_after_closed, data.monthlyAfterCount, data.monthlyAfterCount, afterClosedText) })

    private val monthlyAfterClosedPickerField: FormEntity
        get() {
            val col1 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_month, it, it) })
            return createPatternPickerElement(PatternRadioId.MonthlyAfterClosed, listOf(col1), { data.monthlyAfterCount }, { data.monthlyAfterCount = it[0] })
        }


    /* END OF MONTHLY */


    /* YEARLY */

    private val yearlyFields: Array<FormEntity>
        get() = arrayOf(yearlyRelativeField, yearlyRelativePickerField,
            yearlyAbsoluteField, yearlyAbsolutePickerField,
            yearlyAfterClosedField, yearlyAfterClosedPickerField)

    private val yearlyRelativeField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.YearlyRelative,
                { data.yearlyType == YearlyRecurrenceTypeEnum.EveryRelative },
                { data.yearlyType = YearlyRecurrenceTypeEnum.EveryRelative }, {

            // Uses a plain string rather than a plural, since the yearly rule has no interval
            // count.
            val month = data.yearlyEveryRelativeMonth.getDescription(context)

            GetLang.strById(R.string.lng_recurrence_year_every_x, month, data.yearlyEveryRelativeDay.value)
        })

    private val yearlyRelativePickerField: FormEntity
        get() {
            // The day column's initial maximum comes from the month stored now. col2 is captured
            // by the setter below, so changing its maximum changes the same column object the
            // picker was given.
            val col1 = DateMonthPickerColumn()
            val col2 = PickerColumnImpl(1, getMaxDays(data.yearlyEveryRelativeMonth))
            return createPatternPickerElement(PatternRadioId.YearlyRelative, listOf(col1, col2), { index ->
                when (index) {
                    0 -> data.yearlyEveryRelativeMonth.value
                    else -> data.yearlyEveryRelativeDay.value
                }
            }, {
                data.yearlyEveryRelativeMonth = rawMonthToEnum(it[0])
                data.yearlyEveryRelativeDay = DateDayEnum.getItem(it[1])

                // day column range depends on the selected month
                val newMaximum = getMaxDays(data.yearlyEveryRelativeMonth)
                // Only when the month change alters the maximum does the day get clamped and
                // column 1 reload. Example: day 31 with a new maximum of 30 is stored as day 30.
                if (newMaximum != col2.maximum) {
                    col2.maximum = newMaximum
                    data.yearlyEveryRelativeDay = DateDayEnum.getItem(min(it[1], newMaximum))
                    (getFieldElement(PatternRadioId.YearlyRelative.pickerName) as PickerElement).reloadPickerValues(1)
                }
            })
        }

    private val yearlyAbsoluteField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.YearlyAbsolute,
                { data.yearlyType == YearlyRecurrenceTypeEnum.EveryAbsolute },
                { data.yearlyType = YearlyRecurrenceTypeEnum.EveryAbsolute }, {

            // The week, day and month descriptions are filled into one yearly sentence, with the
            // week capitalized.
            val week = data.yearlyEveryAbsoluteWeek.getDescription(context).ucfirst()
            val day = data.yearlyEveryAbsoluteDay.getDescription(context)
            val month = data.yearlyEveryAbsoluteMonth.getDescription(context)

            GetLang.strById(R.string.lng_recurrence_year_absolute, week, day, month)
        })

    private val yearlyAbsolutePickerField: FormEntity
        get() {
            val col1 = PickerColumnImpl(0, 4, { rawWeekToEnum(it).getDescription(context).ucfirst() }, false)
            val col2 = PickerColumnImpl(0, 6, { rawDayOfWeekToEnum(it).getDescription(context) }, false)
            // The month column reuses DateMonthPickerColumn, so its values go through
            // rawMonthToEnum.
            val col3 = DateMonthPickerColumn()
            return createPatternPickerElement(PatternRadioId.YearlyAbsolute, listOf(col1, col2, col3), { index ->
                when (index) {
                    0 -> dateWeekToRaw(data.yearlyEveryAbsoluteWeek)
                    1 -> dayOfWeekToRaw(data.yearlyEveryAbsoluteDay)
                    else -> data.yearlyEveryAbsoluteMonth.value
                }
            }, {
                // The same index conversions as the monthly absolute picker, plus a month
                // conversion.
                data.yearlyEveryAbsoluteWeek = rawWeekToEnum(it[0])
                data.yearlyEveryAbsoluteDay = rawDayOfWeekToEnum(it[1])
                data.yearlyEveryAbsoluteMonth = rawMonthToEnum(it[2])
            })
        }

    private val yearlyAfterClosedField: FormEntity
        get() = createPatternRadioElement(PatternRadioId.YearlyAfterClosed,
                { data.yearlyType == YearlyRecurrenceTypeEnum.After },
                { data.yearlyType = YearlyRecurrenceTypeEnum.After },
                { getResources().getQuantityString(R.plurals.lng_recurrence_x_year_after_closed, data.yearlyAfterCount, data.yearlyAfterCount, afterClosedText) })

    /**
     * Same shape as the other after-closed pickers, counting years from 1 to 99.
     */
    private val yearlyAfterClosedPickerField: FormEntity
        get() {
            val col1 = PickerColumnImpl(1, 99, { getResources().getQuantityString(R.plurals.lng_recurrence_year, it, it) })
            return createPatternPickerElement(PatternRadioId.YearlyAfterClosed, listOf(col1), { data.yearlyAfterCount }, { data.yearlyAfterCount = it[0] })
        }


    /* END OF YEARLY */

    // MARK: Pickers

    // month column for the yearly pickers
    private inner class DateMonthPickerColumn : PickerColumnImpl(1, 12, { rawMonthToEnum(it).getDescription(context) })

    /**
     * Shows the radio label highlighted. On press it runs the radio's own handler, then toggles
     * the picker. Dividers are refreshed after the toggle because they depend on the picker's new
     * visibility.
     */
    private inner class PatternValueFillStrategy(radioId: PatternRadioId, get: () -> String, onPressed: () -> Unit) : ClosureValueFillStrategy(
        { get().getHighlighted(context) },
        {
            onPressed()
            showPatternPicker(radioId)
            refreshDividers()
        })
}
