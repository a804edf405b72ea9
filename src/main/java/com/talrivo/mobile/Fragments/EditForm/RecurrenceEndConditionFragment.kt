/*
 * Edit screen for a recurrence ending. onCreate loads the ending, preferring one stored in global
 * preferences over the screen params. The parser is built lazily from that same object. Save puts
 * the ending into the activity intent under PARAM_ENDING, and onSaveInstanceState writes it back
 * to preferences so a recreated fragment finds it again.
 */
package com.talrivo.mobile.Fragments.EditForm

import android.os.Bundle
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.Fragments.EditForm.Parsers.RecurrenceEndConditionParser
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.getFormRecurrenceEnding
import com.talrivo.mobile.Utils.setFormRecurrenceEnding

class RecurrenceEndConditionFragment : EntityEditFragment<DetailModelBase>() {

    companion object {
        /**
         * One key serves both the screen-params lookup and the intent extra that carries the
         * result back.
         */
        const val PARAM_ENDING = "recurrenceEndConditionParams"
    }

    private lateinit var ending: RecurrenceEnding

    /**
     * The parser reads the lateinit ending on first access, so onCreate must assign ending before
     * anything asks for the parser.
     */
    private val recurrenceParser: RecurrenceEndConditionParser by lazy { RecurrenceEndConditionParser(getContextNn(), ending) }

    override fun getTitleString(): String = GetLang.strById(R.string.lng_recurrence_end)

    override fun getParserInstance(): RecurrenceEndConditionParser = recurrenceParser

    override fun init() {
        super.init()
        // Elements are built only after the base init has finished.
        parserInstance.onCreateElements()
    }

    override fun cancel() {
    }

    override fun submitForm(action: FormFragment.Completion<Boolean>) {
        // Reports success at once without storing anything; the result travels through the intent
        // extra set on save.
        action.completed(true)
    }

    override fun saveButtonClickHandler() {
        val intent = getActivityNn().intent
        // The extra is set before the base save handler runs.
        intent.putExtra(PARAM_ENDING, ending)
        super.saveButtonClickHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val globalPref = Utility.getGlobalPref()!!
        // a stored ending takes precedence over the one passed in the screen params
        ending = globalPref.getFormRecurrenceEnding() ?: (baseLayoutActivity.screenParams as LookupScreenParams).getValue(PARAM_ENDING) as RecurrenceEnding
        // ending is assigned before the base onCreate, so anything in the base lifecycle that
        // reaches the parser finds it set.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val globalPref = Utility.getGlobalPref()!!
        globalPref.setFormRecurrenceEnding(ending)
        super.onSaveInstanceState(outState)
    }
}
