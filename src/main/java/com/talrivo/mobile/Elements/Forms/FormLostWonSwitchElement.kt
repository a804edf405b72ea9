/*
 * Switch row that chooses which tasks get completed on lost or won. While it is switched on, a
 * click opens a task lookup screen that receives the entity id and the current excluded ids. The
 * lookup result replaces excludedIds in the shared LostWonCompleteTasksFillStrategy. updateStatus
 * sets the second text line to say whether all tasks or only the chosen tasks will be completed.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Forms.Strategies.LostWonCompleteTasksFillStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class FormLostWonSwitchElement @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): FormAdvancedSwitchWithText(context, attrs) {

    /**
     * Throws ClassCastException if the value strategy is of any other type.
     */
    private val valStrategy: LostWonCompleteTasksFillStrategy
        get() = dataStrategy.valueStrategy as LostWonCompleteTasksFillStrategy

    init {
        // A click while unchecked does nothing, and activity!! throws if scanForContextActivity
        // returns null.
        onClick = setOnClick@{
            if (!isChecked) {
                return@setOnClick
            }

            val activity = Utility.scanForContextActivity(context)
            val type = WindowManager.LookupScreenType.LOOKUP_LOST_WON_COMPLETE_TASKS

            WindowManager.showLookupScreen(
                activity!!, type, LookupScreenParams(
                    type,
                    valStrategy.entityModel.entityId,
                    valStrategy.excludedIds.toMutableList(),
                    Task::class.java,
                    null,
                    mutableMapOf("lookupEntityClass" to entityModel.entityData.javaClass)
                )
            )
        }
    }

    fun updateStatus(checkedAllTasks: Boolean) {
        val textRes = if (checkedAllTasks) {
            R.string.lng_won_lost_complete_all_tasks
        } else {
            R.string.lng_won_lost_complete_custom_tasks
        }

        view.setSecondText(GetLang.strById(textRes))
    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Returns false and leaves excludedIds unchanged when the intent or its NotSelectedIds
        // array is missing.
        val ids = intent?.getStringArrayExtra("NotSelectedIds") ?: return false
        valStrategy.excludedIds = ids.toList()
        return true
    }
}
