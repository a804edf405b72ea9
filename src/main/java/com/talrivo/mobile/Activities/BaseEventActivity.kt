/*
 * Runs a short-lived event screen: onCreate asks the subclass's create() for a State, then either
 * keeps the screen up, cancels, or finishes with OK and brings up LoginActivity. That launch
 * starts a new task when App.lifecycleHandler tracks no activities, and otherwise sends a
 * launcher-style single-top PendingIntent. The companion's processPendingEvent lets a BaseActivity
 * consume an Event holder once: it clears the holder, runs the adapter's beforeSync, then after a
 * foreground sync refreshes dirty entities, clears the top of the main activity and runs
 * afterSync. Events are held back while the app lock is active, in SyncActivity, or after a
 * background return with high security.
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.talrivo.mobile.App
import com.talrivo.mobile.AppLifecycleHandler
import com.talrivo.mobile.AppLifecycleInterface
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.Notifications.IntentBuilder
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Login.AppLockFragment
import com.talrivo.mobile.Utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseEventActivity : AppCompatActivity(), AppLifecycleInterface{

    /**
     * Show keeps this screen open, Cancel finishes with RESULT_CANCELED, Ok finishes with
     * RESULT_OK and opens LoginActivity.
     */
    enum class State {
        Ok,
        Cancel,
        Show
    }

    /**
     * Mutable holder; a null mEvent means nothing is pending.
     */
    data class Event<T>(var mEvent: T? = null)

    override fun handleBackgroundState() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when(create()){
            State.Show -> return
            State.Cancel -> return workFlowCancel()
            State.Ok -> {}
        }

        workFlowContinue()
    }

    protected fun workFlowCancel(){
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    protected fun workFlowContinue(){
        // The result is set before finish so the caller receives it.
        setResult(Activity.RESULT_OK)
        finish()

        val intent = Intent().apply {
            setClass(this@BaseEventActivity, LoginActivity::class.java)
        }

        if (!isRunningInstance()){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }else{
            intent.run {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates
            // its extras.
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                IntentBuilder.saveRequestOptionsBundle()
            ).send()
        }
    }

    protected abstract fun create(): State

    /**
     * A non-empty stack means the app already has an activity running, so no new task is needed.
     */
    private fun isRunningInstance(): Boolean = App.lifecycleHandler.activitiesStack.isNotEmpty()

    protected fun isAppConnected(): Boolean{
        val model = Initializer.getInstance().globalModel
        // syncManager is checked first, so the database connection is only queried once a sync
        // manager exists.
        return model.syncManager != null && model.serviceContainer.isConnectedToDatabase()
    }

    /**
     * Back is ignored; the screen leaves only through workFlowCancel, workFlowContinue or its own
     * finish.
     */
    override fun onBackPressed() {}

    companion object {
        private fun shouldPendEvents(activity: BaseActivity): Boolean {
            return AppLockFragment.isActive || activity is SyncActivity || (
                    AppLifecycleHandler.wasInBackground &&
                            Initializer.getInstance().globalModel.hasHighSecurity()
                    )
        }

        fun <T, Y,> processPendingEvent(
            activity: BaseActivity,
            event: Event<T>,
            adapter: SuspendBeforeAfterSyncAdapter<T, Y>
        ) {
            if (!shouldPendEvents(activity) && event.mEvent != null ){
                val call = event.mEvent!!

                // Cleared before the coroutine starts, so a repeated call, such as from the next
                // onStart, cannot run the same event twice.
                event.mEvent = null

                activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    Logger.clsLog("BaseEventActivity: executing beforeSync")

                    // A null result from beforeSync ends the work; the event is already cleared
                    // and is not retried.
                    adapter.beforeSync(call)?.let { before ->

                        Initializer.getInstance().invokeAfterForegroundSync() {
                            // Dirty entities are refreshed before afterSync so it reads synced
                            // data.
                            Initializer.getInstance().globalModel.entityManager.refreshDirty()

                            WindowManager.clearTopMainActivity(activity)
                            Logger.clsLog("BaseEventActivity: executing  afterSync")
                            adapter.afterSync(before)
                        }

                    }
                }
                return
            }
            // Reached when events are held back or nothing is pending; a held event stays in the
            // holder for a later call.
            Logger.clsLog("BaseEventActivity: pending event is null: ${event.mEvent == null}")
        }
    }

}
