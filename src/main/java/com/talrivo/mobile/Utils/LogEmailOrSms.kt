/*
 * Asks the user whether to log an email or SMS sent to an entity. On Yes it builds a completed
 * Task prefilled from that entity and opens it in the edit form. showDialog stores the current
 * time and shows the prompt. createEmailOrSmsTask runs only from the Yes callback and uses the
 * stored time as the due date. The dialog texts and subject formats both come from the LoggedType.
 */
package com.talrivo.mobile.Utils

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Core.AppRepo.EntityRepository
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.R
import java.util.Date

class LogEmailOrSms(
    val activity: Activity,
    val type: EntityRepository.LoggedType,
    val entity: DisplayableItem,
) {
    /**
     * Holds the dialog currently shown, so that a later showDialog or dismiss can close it.
     */
    var dialog: AlertDialog? = null
    /**
     * Set when the prompt appears, so the task is dated to that moment rather than to when Yes is
     * pressed.
     */
    var date: Date? = null

    fun showDialog() {
        // Closing any earlier prompt first keeps at most one dialog from this instance on screen.
        dismiss()
        date = Date()

        // The !! throws if the type has no dialog strings. Index 0 is the title and index 1 is the
        // description.
        val strs = type.dialogTitleAndDescription!!
        @StringRes val titleId = strs[0]
        @StringRes val descriptionId = strs[1]
        dialog = InfoDialog(activity).show(titleId, descriptionId,
            R.string.lng_yes, { _, _ ->
                createEmailOrSmsTask()
            },
            R.string.lng_no, null
        )
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun createEmailOrSmsTask() {
        val task: Task
        try {
            task = WindowHelper.getNewCreatedEmailOrSms(type, entity)
        } catch (e: CannotUpdateEntityException) {
            CannotUpdateInfoDialog(activity, ExceptionType.Create(Task::class.java), e).show()
            return
        }

        // The time of day is stripped from the date. If no prompt time was stored, the current
        // date is used instead.
        task.dueDate = TimeUtils.getDateNoTimeFromDate(date ?: Date())
        task.priority = PriorityEnum.Medium
        // The task is marked Completed on behalf of the logged-in client, since the email or SMS
        // has already been sent.
        task.setStatus(TaskStatusEnum.Completed, Initializer.getInstance().globalModel.loggedClient)

        // Index 0 is the format used for a person or an email recipient, and index 1 is the format
        // used for an opportunity or lead. The !! on each throws only when its branch needs a null
        // entry.
        val toAndAboutStrs = type.subjectPrefixToAndAbout!!
        val to = toAndAboutStrs[0]
        val about = toAndAboutStrs[1]
        // An entity of any type not listed here keeps whatever subject the new task was created
        // with.
        when (entity) {
            is Account -> task.subject = String.format(to!!, entity.name)
            is Contact -> task.subject = String.format(to!!, FormatterUtils.formatContactName(entity))
            is Opportunity -> task.subject = String.format(about!!, entity.name)
            is Lead -> task.subject = String.format(about!!, entity.name)
            is RemoteEmail -> task.subject = String.format(to!!, entity.to)
        }

        // The prefilled task is handed to the entity edit form, where the user can review it
        // further.
        WindowHelper.openEntityEditForm(activity, task as AbstractEntity?, null)
    }
}
