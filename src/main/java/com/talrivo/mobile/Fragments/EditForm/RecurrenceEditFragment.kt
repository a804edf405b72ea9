/*
 * Edits an entity's recurrence rule through a `RecurrenceFormParser` whose state lives in global
 * preferences. It is read when the parser is first built and written back in
 * `onSaveInstanceState`. The end condition is edited in a separate form opened with
 * `RECURRENCE_EDIT`, and that form's result is merged back in `onResult`. Saving writes the parser
 * data onto the entity, removing clears it, and no server submit happens here.
 */
package com.talrivo.mobile.Fragments.EditForm

import android.content.Intent
import android.os.Bundle
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.Fragments.EditForm.Parsers.RecurrenceFormParser
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.RecurrenceUtils
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.getFormRecurrence
import com.talrivo.mobile.Utils.removeFormRecurrenceEnding
import com.talrivo.mobile.Utils.setFormRecurrence

class RecurrenceEditFragment: EntityEditFragment<DetailModelBase>() {

    /**
     * The stored ending is cleared first, so the end-condition form starts only from the ending
     * passed in its params. The user's choice comes back through `onResult`.
     */
    internal fun openRecurrenceEndConditionForm() {
        val globalPref = Utility.getGlobalPref()
        globalPref.removeFormRecurrenceEnding()
        val entityData = entityModel.entityData
        val screenType = WindowManager.LookupScreenType.RECURRENCE_END_CONDITION_FORM
        val params = LookupScreenParams(screenType, entityData.id.uuid, null, entityData.javaClass)
        params.addKeyValue("recurrenceEndConditionParams", recurrenceParser.data.getEnding())
        WindowHelper.openCustomEntityEdit(getContextNn(), screenType, params, BaseActivity.RECURRENCE_EDIT)
    }

    /**
     * Built on first use from the recurrence stored in preferences, so state saved in
     * `onSaveInstanceState` is restored. The parser's remove and ends-condition buttons call back
     * into this fragment.
     */
    private val recurrenceParser: RecurrenceFormParser by lazy {
        val globalPref = Utility.getGlobalPref()!!
        val recurrence = globalPref.getFormRecurrence()
        val parser = RecurrenceFormParser(getContextNn(), recurrence)
        parser.onRemovePressed = {
            removeRecurrence()
        }
        parser.onEndsConditionPressed = {
            openRecurrenceEndConditionForm()
        }
        parser
    }

    override fun getParserInstance(): RecurrenceFormParser = recurrenceParser

    override fun init() {
        super.init()
        // Elements are created after the base init, once the parser is already returned by
        // `getParserInstance`.
        recurrenceParser.onCreateElements()
    }

    override fun saveButtonClickHandler() {
        // Converts the form data to recurrence data and stores it on the entity before the base
        // save, so the base save sees the new rule.
        val entityManager = Initializer.getInstance().globalModel.entityManager!!
        val recurrenceData = recurrenceParser.data.toRecurrenceData(entityManager)
        RecurrenceUtils.setRecurrenceData(recurrenceData, entityModel.entityData)
        super.saveButtonClickHandler()
    }

    /**
     * Reports success at once without sending anything, so saving only updates the local entity.
     */
    override fun submitForm(action: FormFragment.Completion<Boolean>) {
        action.completed(true)
    }

    override fun getTitleString() = GetLang.strById(R.string.lng_recurrence_title)

    internal fun removeRecurrence() {
        RecurrenceUtils.clearRecurrence(entityModel.entityData)
        // Calls the base handler directly; calling this class's override would write the parser
        // data back onto the entity and undo the clear.
        super.saveButtonClickHandler()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val globalPref = Utility.getGlobalPref()!!
        // Persisted to preferences, not to the bundle, and picked up by the lazy parser when the
        // fragment is rebuilt.
        globalPref.setFormRecurrence(recurrenceParser.data)
        super.onSaveInstanceState(outState)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only result code 1 with an extra of type `RecurrenceEnding` updates the form; any other
        // result is ignored here. The base `onResult` is called in every case.
        if(resultCode == 1 && data != null) {
            var extra: RecurrenceEnding? = null
            val serializableExtra = data.getSerializableExtra("recurrenceEndConditionParams")
            if (serializableExtra is RecurrenceEnding) {
                extra = serializableExtra
            }
            if (extra != null) {
                recurrenceParser.data.setEnding(extra)
                recurrenceParser.refreshFields()
            }
        }
        return super.onResult(requestCode, resultCode, data)
    }

    /**
     * Empty on purpose: cancelling leaves the stored recurrence and the entity untouched.
     */
    override fun cancel() {}
}
