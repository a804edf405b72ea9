/*
 * Turns a launcher shortcut tap into creating a new task, appointment, lead or opportunity. Each
 * subclass only names its key. If the launch intent lacks the SHORTCUT_CREATE_GENERAL bundle,
 * onCreate stores that key in the settings preferences and forwards to login. Otherwise it either
 * queues the intent in the shared pendingIntents list or calls processIntent. processIntent reads
 * the stored key back, maps it to an entity class, opens creation for it and clears the key, so
 * addToSharedPrefs must have run before processIntent.
 */
package com.talrivo.mobile.Activities.Shortcuts

import android.content.Intent
import android.os.Bundle
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.BaseLaunchActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility

abstract class ShortcutsActivity : BaseLaunchActivity() {
    companion object {
        /**
         * Static and shared by every instance; intents are added here instead of processed while
         * shouldPendEvents() returns true.
         */
        @JvmStatic
        var pendingIntents = arrayListOf<Intent>()

        const val SHORTCUT_CREATE_TASK = "SHORTCUT_CREATE_TASK"
        const val SHORTCUT_CREATE_APPO = "SHORTCUT_CREATE_APPO"
        const val SHORTCUT_CREATE_LEAD = "SHORTCUT_CREATE_LEAD"
        const val SHORTCUT_CREATE_OPPTY = "SHORTCUT_CREATE_OPPTY"
        const val SHORTCUT_CREATE_GENERAL = "SHORTCUT_CREATE_GENERAL"

        /**
         * Any key other than the opportunity, appointment or lead key maps to Task, including
         * SHORTCUT_CREATE_TASK and unknown strings.
         */
        @JvmStatic
        fun getClassForShortcut(clickedShortcut: String): Class<out AbstractEntity> {
            return when (clickedShortcut) {
                SHORTCUT_CREATE_OPPTY -> Opportunity::class.java
                SHORTCUT_CREATE_APPO -> Appointment::class.java
                SHORTCUT_CREATE_LEAD -> Lead::class.java
                else -> Task::class.java
            }
        }

        /**
         * Unknown keys fall back to TaskShortcutActivity, the same result as the task key.
         */
        @JvmStatic
        fun getActivityForShortcut(clickedShortcut: String): Class<*> {
            return when (clickedShortcut) {
                SHORTCUT_CREATE_OPPTY -> OpptyShortcutActivity::class.java
                SHORTCUT_CREATE_APPO -> AppointmentShortcutActivity::class.java
                SHORTCUT_CREATE_LEAD -> LeadShortcutActivity::class.java
                SHORTCUT_CREATE_TASK -> TaskShortcutActivity::class.java
                else -> TaskShortcutActivity::class.java
            }
        }

    }

    /**
     * Value written to preferences when the launch intent has no SHORTCUT_CREATE_GENERAL bundle;
     * processIntent later maps it through getClassForShortcut.
     */
    abstract fun getBundleKey(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaves before touching preferences or the database while a seamless upgrade is active.
        if (SeamlessUpgradeFragment.isActive()) {
            finish()
            return
        }


        val intent = getIntent()

        val bundle = intent?.extras?.getBundle(SHORTCUT_CREATE_GENERAL)
        // The key is saved before forwarding, so processIntent can still find it after login; the
        // forwarded Bundle is empty.
        if (bundle === null) {
            addToSharedPrefs(getBundleKey())
            forwardToLoginActivity(SHORTCUT_CREATE_GENERAL, Bundle())
            return
        }
        // Only on first creation, so a recreated activity (for example after rotation) does not
        // create the entity a second time.
        if (savedInstanceState == null) {
            super.tryToRestoreDBConnection()

            try {
                // While events must be deferred, the launch intent is queued rather than handled,
                // and the activity still finishes.
                if (shouldPendEvents()) {
                    pendingIntents.add(getIntent())
                } else {
                    processIntent(this, getIntent())
                }
            } catch (e: CannotUpdateEntityException) {
                return
            } catch (e: Exception) {
                // Any other failure is logged and the activity still finishes.
                Logger.log(this, e)
            }
            finish()
        }
    }

    @Throws(Exception::class)
    fun processIntent(activity: BaseActivity, intent: Intent) {
        val pipelinerSettingsSharedPrefs = Utility.getPipelinerSettingsSharedPrefs()
        val clickedShortcut: String =
            pipelinerSettingsSharedPrefs.getString(SHORTCUT_CREATE_GENERAL, "") ?: ""

        // An empty stored value makes this a no-op; the shortcut comes from preferences, not from
        // the intent argument.
        if (!clickedShortcut.isNullOrEmpty()) {
            Initializer.getInstance().globalModel.entityManager.refreshDirty()
            val entityClass = getClassForShortcut(clickedShortcut)
            try {
                WindowHelper.createNewEntityWithLeadOpptyHandle(
                    Utility.scanForContextActivity(activity),
                    entityClass
                )
            } catch (e: CannotUpdateEntityException) {
                CannotUpdateInfoDialog(activity, ExceptionType.Create(entityClass), e).show {
                    finish()
                }
                // Rethrown so onCreate skips its own finish() while the dialog is showing.
                throw e
            } finally {
                // The stored shortcut is consumed whether or not creation succeeded
                val editor = Utility.getPipelinerSettingsSharedPrefs().edit()
                editor.remove(SHORTCUT_CREATE_GENERAL)
                // commit() writes synchronously, unlike the apply() in addToSharedPrefs.
                editor.commit()
            }
        }
    }

    // Remembers the clicked shortcut so it can be handled after login
    private fun addToSharedPrefs(value: String) {
        val editor = Utility.getPipelinerSettingsSharedPrefs().edit()
        editor.putString(SHORTCUT_CREATE_GENERAL, value)
        // apply() writes to disk asynchronously, but later reads of the same preferences already
        // see the value.
        editor.apply()
    }
}
