/*
 * Keeps the launcher's dynamic app shortcuts in step with what the signed-in user may create.
 * updateShortcuts runs on one shared instance and checks the session under the database download
 * lock. It then asks the logged client's master rights about four entity types: lead, opportunity,
 * task and appointment. Allowed ones go into the dynamic list, and the others are disabled by id.
 * Each shortcut comes from getEntityShortcut, which wraps a fixed id, a target activity, a label
 * resource and an icon into a ShortcutInfo.
 */
package com.talrivo.mobile.Core

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi

import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Activities.LoginActivity
import com.talrivo.mobile.Activities.Shortcuts.AppointmentShortcutActivity
import com.talrivo.mobile.Activities.Shortcuts.LeadShortcutActivity
import com.talrivo.mobile.Activities.Shortcuts.OpptyShortcutActivity
import com.talrivo.mobile.Activities.Shortcuts.TaskShortcutActivity
import com.talrivo.mobile.App
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

@RequiresApi(api = Build.VERSION_CODES.N_MR1)
class ShortcutHelper private constructor() {
    /**
     * Eager singleton: it is created when the companion loads, so every caller gets the same
     * helper, which holds no state of its own.
     */
    companion object {
        private val helperInstance = ShortcutHelper()

        @JvmStatic
        fun getInstance(): ShortcutHelper {
            return helperInstance
        }
    }

    fun updateShortcuts() {
        // ShortcutManager is available from API 25
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val shortcuts: ArrayList<ShortcutInfo> = ArrayList()

        val context = App.getAppContext()
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val globalModel = Initializer.getInstance().getGlobalModel()
        // tryLock does not wait. If the download lock is held elsewhere, the update is skipped and
        // the current shortcuts stay as they are. The lock is taken only after the early returns,
        // so the finally below releases only a lock this call holds.
        if (!LoginActivity.dbDownloadLock.tryLock()) {
            return
        }
        try {
            // If there is no token, the space is suspended or the database is not connected, the
            // list stays empty. The assignment below then removes every dynamic shortcut.
            if (globalModel.getTokenManager().hasToken() &&
                !globalModel.isSpaceSuspended() && globalModel.isDbConnected()
            ) {
                val loggedClient: Client? = globalModel.getLoggedClient()
                // A null client or null rights counts as having no right, so all four shortcuts
                // are disabled.
                val masterRight =
                    loggedClient?.masterRights
                if (masterRight != null && masterRight.canCreateLead()) {
                    shortcuts.add(getLeadShortcut())
                } else {
                    // Disabling needs only the id, so the ShortcutInfo built here serves just to
                    // read it.
                    shortcutManager.disableShortcuts(mutableListOf(getLeadShortcut().id))
                }
                if (masterRight != null && masterRight.canCreateOpportunity()) {
                    shortcuts.add(getOpptyShortcut())
                } else {
                    shortcutManager.disableShortcuts(mutableListOf(getOpptyShortcut().id))
                }
                if (masterRight != null && masterRight.canCreateEntity(Task::class.java)) {
                    shortcuts.add(getTaskShortcut())
                } else {
                    shortcutManager.disableShortcuts(mutableListOf(getTaskShortcut().id))
                }
                if (masterRight != null && masterRight.canCreateEntity(Appointment::class.java)) {
                    shortcuts.add(getAppoShortcut())
                } else {
                    shortcutManager.disableShortcuts(mutableListOf(getAppoShortcut().id))
                }
            }
            // Replaces the whole dynamic set with the allowed shortcuts, kept in the order lead,
            // opportunity, task, appointment. For example, rights for leads and tasks only give
            // two shortcuts, and the other two ids are disabled.
            shortcutManager.dynamicShortcuts = shortcuts
        } finally {
            LoginActivity.dbDownloadLock.unlock()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getEntityShortcut(
        shId: String,
        activityClass: Class<*>,
        lngString: Int,
        icon: Int
    ): ShortcutInfo {
        val context = App.getAppContext()
        val shortcutIntent = Intent(context, activityClass)
        // ShortcutInfo requires its intent to carry an action, so ACTION_VIEW is set even though
        // the target is an explicit activity class.
        shortcutIntent.action = Intent.ACTION_VIEW
        shortcutIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return ShortcutInfo.Builder(context, shId)
            .setIntent(shortcutIntent)
            .setShortLabel(GetLang.strById(lngString))
            .setLongLabel(GetLang.strById(lngString))
            .setIcon(
                Icon.createWithResource(
                    context,
                    icon
                )
            )
            .build()
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getLeadShortcut(): ShortcutInfo {
        // disableShortcuts and later updates match on this id, so each of the four getters must
        // keep a distinct id that does not change.
        return getEntityShortcut(
            "SHORTCUT_CREATE_LEAD",
            LeadShortcutActivity::class.java,
            R.string.lng_shortcut_create_lead,
            R.drawable.icon_lead_shortcut
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getOpptyShortcut(): ShortcutInfo {
        return getEntityShortcut(
            "SHORTCUT_CREATE_OPPTY",
            OpptyShortcutActivity::class.java,
            R.string.lng_shortcut_create_oppty,
            R.drawable.icon_opportunity_shortcut
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getTaskShortcut(): ShortcutInfo {
        return getEntityShortcut(
            "SHORTCUT_CREATE_TASK",
            TaskShortcutActivity::class.java,
            R.string.lng_shortcut_create_task,
            R.drawable.icon_task_shortcut
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getAppoShortcut(): ShortcutInfo {
        return getEntityShortcut(
            "SHORTCUT_CREATE_APPO",
            AppointmentShortcutActivity::class.java,
            R.string.lng_shortcut_create_appo,
            R.drawable.icon_appointment_shortcut
        )
    }
}
