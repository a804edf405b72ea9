/*
 * Base activity for notification taps: it reads a nested bundle stored in the intent extras under
 * a key chosen by the subclass, then either forwards it to login when this activity is the task
 * root or hands the intent to the subclass's processor. When shouldPendEvents is true, the intent
 * is queued in a static list shared by all subclasses instead. processPendingIntents later drains
 * that queue and clearPendingIntents drops entries by extra key. Every path through the first
 * creation finishes the activity, so it never stays on screen.
 */
package com.talrivo.mobile.Activities

import android.content.Intent
import android.os.Bundle
import com.talrivo.mobile.AppLifecycleInterface
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment
import com.talrivo.mobile.Utils.Logger

abstract class NotificationActivity : BaseLaunchActivity(), AppLifecycleInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Notifications are ignored while a seamless upgrade is running
        if (SeamlessUpgradeFragment.isActive()) {
            finish()
            return
        }
        if (intent.extras == null) {
            finish()
            return
        }
        val bundle = bundle
        if (bundle == null) {
            finish()
            return
        }
        // Handling runs only on first creation, so a recreated activity does not process the same
        // intent twice.
        if (isTaskRoot) {
            forwardToLoginActivity(bundleKey, bundle)
        } else if (savedInstanceState == null) {
            // Calling super reaches the inherited restore, because this class's own override is
            // empty.
            super.tryToRestoreDBConnection()
            try {
                if (shouldPendEvents()) {
                    pendingIntents.add(intent)
                } else {
                    processIntentInstance.processIntent(this, intent)
                }
            } catch (e: Exception) {
                // Failures are only logged and the activity still finishes.
                Logger.log(this, e)
            }
            finish()
        }
    }

    override fun handleBackgroundState(): Boolean {
        return true
    }

    protected val bundle: Bundle?
        get() {
            val intent = intent
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    // Returns null when the intent, its extras or the entry under bundleKey is
                    // absent.
                    return bundle.getBundle(bundleKey)
                }
            }
            return null
        }

    abstract val bundleKey: String

    abstract class ProcessIntent {
        /**
         * Returning true marks the intent as handled, and only handled intents leave the pending
         * queue.
         */
        abstract fun processIntent(activity: BaseActivity, intent: Intent): Boolean
    }

    abstract val processIntentInstance: ProcessIntent

    override fun onBackPressed() {
        // No backward
    }

    override fun tryToRestoreDBConnection() {
        //hide default behaviour
    }

    override fun unlockScreen() {
        //hide default behaviour
    }

    companion object {
        @JvmStatic
        var pendingIntents = ArrayList<Intent>()

        @JvmStatic
        fun processPendingIntents(activity: BaseActivity, processorInstance: ProcessIntent) {
            synchronized(pendingIntents) {
                val processed: MutableList<Intent?> = ArrayList()
                for (intent in pendingIntents) {
                    if (processorInstance.processIntent(activity, intent!!)) {
                        processed.add(intent)
                    }
                }
                // Removal happens after the loop, because changing the list while iterating it
                // would throw ConcurrentModificationException.
                pendingIntents.removeAll(processed)
            }
        }

        @JvmStatic
        fun clearPendingIntents(key: String) {
            synchronized(pendingIntents) {
                val list = ArrayList<Intent>()
                for (intent in pendingIntents) {
                    // Only top-level extras are checked for the key, not the nested bundle.
                    if (intent.extras != null && intent.extras!!.containsKey(key)) {
                        list.add(intent)
                    }
                }
                pendingIntents.removeAll(list)
            }
        }
    }
}
