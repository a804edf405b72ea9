/*
 * Gives activities a shared set of request codes and preference keys, and routes permission
 * results to a lazily built PermissionHelper. Each onStart calls unlockScreen, which drains queued
 * calls, notification intents, shares and app links, but only when
 * LoginActivity.resolveApplockApplication returns false and the activity does not implement
 * AppLifecycleInterface. The callAndLog overloads build a CallLogger for a number and an entity,
 * store it in callLogger and start the call with this activity.
 */
package com.talrivo.mobile.Activities

import android.util.Log

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.AppLifecycleInterface
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Utils.CallLogger
import com.talrivo.mobile.Utils.EntityHolder

/*
    Common functions and consts as a base for other activities
 */
abstract class BaseActivity : BaseActivityJava() {

    /**
     * Request codes are not listed in numeric order (1044, 1059 and 1000 to 1002 sit among higher
     * values), so check the whole list for a clash before adding a new one.
     */
    companion object {
        // startActivityForResult code constants

        const val  VIEW_SETTINGS_REQUEST = 1012
        const val  OWNERSHIP_SETTINGS_REQUEST = 1013
        const val  PROFILES_REQUEST = 1014
        const val  SELECT_PIPELINES_REQUEST = 1015
        const val  SELECT_SALES_STEP_REQUEST = 1016
        const val  OPPTY_MOVE_REQUEST = 1017
        const val  COMMENTS_REQUEST = 1018
        const val  FILTER_REQUEST = 1020
        const val SHARING_LINK_LOOKUP = 1021

        const val  DETAIL_OPPORTUNITY_REQUEST = 1025
        const val  ACCOUNT_CONTACT_LIST_REQUEST = 1027
        const val  OVERVIEW_CHANGE_REQUEST = 1028
        const val  SYNC_SWITCH_SPACE_REQUEST = 1029

        const val  LEAD_QUALIFY_REQUEST = 1058
        const val  NOTIFICATION_SETTINGS_REQUEST = 1060
        const val  REMINDERS_SETTINGS_REQUEST = 1064
        const val  GESTURE_SETTINGS_REQUEST = 1065
        const val  SYNC_FOREGROUND_REQUEST = 1061

        const val  PICKFILE_RESULT = 1067
        const val  OPPTY_CREATE_REQUEST = 1059
        const val  CONTACT_IN_OPPTY_REQUEST = 1068
        const val  ACCOUNT_IN_OPPTY_REQUEST = 1069
        const val  PARENT_ACCOUNT_IN_ACCOUNT_REQUEST = 1070
        const val  ACCOUNT_IN_CONTACT = 1071

        const val USER_SETTINGS_REQUEST = 1072

        const val EMAIL_REQUEST_CODE = 1073
        const val USER_SUPPORT_REQUEST = 1074

        const val LANGUAGE_SETTINGS_REQUEST = 1075


        const val START_WITH_PIPELINER = 1076

        const val RECURRENCE_EDIT = 1077

        const val TAB_SETTINGS_REQUEST = 1078

        const val APPLOCK_SETTINGS_REQUEST = 1079


        const val CHANGE_IDP_SETTINGS_REQUEST = 1080
        const val SMS_REQUEST_CODE = 1081

        const val LOOKUP_FIELD_REQUEST = 1082
        const val LEAD_CREATE_REQUEST = 1083
        const val LEAD_MOVE_REQUEST = 1084
        const val SELECT_LEAD_STEP_REQUEST = 1085

        const val ACTIVITY_TAB_REQUEST = 1044

        const val CAMERA_RESULT = 1000
        const val CROP_FILE = 1001
        const val SELECT_FILE = 1002

        /**
         * Keys under which the last opened item and the global search text are stored.
         */
        const val PREF_LAST_OPENED_CLASS = "LAST_OPENED_CLASS"
        const val PREF_LAST_OPENED_ID = "LAST_OPENED_ID"
        const val PREF_LAST_OPENED_OFFSET = "LAST_OPENED_OFFSET"
        const val PREF_GLOBAL_SEARCH_STRING = "GLOBAL_SEARCH_STRING"

        const val ENABLE_SCREEN_ORIENTATION = "ENABLE_SCREEN_ORIENTATION"

        const val LAST_OPENED_INFO = "LAST_OPENED_INFO"
    }

    /**
     * Created on first access and then reused, so every forwarded permission result reaches the
     * same helper instance.
     */
    val permissionHelper by lazy {
        PermissionHelper(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after the superclass so the helper sees each result once the base handling is done.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected open fun unlockScreen() {
        // Pending work is drained only when this call returns false.
        if (!LoginActivity.resolveApplockApplication(this)) {
            // Process pending calls
            if(this is AppLifecycleInterface) return
            CallLogger.processPendingCalls(this)
            IncomingCallActivity.processPendingCalls(this)
            // A new ReminderNotificationActivity instance is created only to obtain its
            // ReminderProcessIntent for this call.
            NotificationActivity.processPendingIntents(this, ReminderNotificationActivity().ReminderProcessIntent())

            SharingActivity.processPendingSharing(this)
            AppLinksActivity.processPendingLinks(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so items queued while the activity was stopped are handled on the
        // next return.
        unlockScreen()
    }

    /**
     * Default for a number with no entity only logs; subclasses override it to place the call.
     */
    open fun callAndLog(number: String) {
        Log.d("BaseActivity","Call without entity is not implemented")
    }

    fun callAndLog(number: String, entity: AbstractEntity) {
        // Replaces any previous callLogger, so only the latest call is tracked.
        callLogger = CallLogger(this, number, entity)
        callLogger.startCall(this, this)
    }

    protected fun callAndLog(number: String, entityId: String, entityName: String, entityType: String) {
        // The holder carries only id and type; the display name goes to CallLogger separately.
        val entityHolder = EntityHolder(entityId, entityType)
        callLogger = CallLogger(this, number, entityName, entityHolder)
        callLogger.startCall(this, this)
    }

}
