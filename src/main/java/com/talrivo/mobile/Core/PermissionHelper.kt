/*
 * Requests Android runtime permission groups for one Activity and delivers the outcome to
 * callbacks once the system answers. requestPermissionsResult checks each permission in a group
 * and answers at once when all are granted. Otherwise it queues a callback and asks the system
 * with a request code that encodes the group's ordinal. The Activity must forward its
 * onRequestPermissionsResult here, where the code is decoded back to the group, each queued
 * callback for that group runs and is removed, and an error toast may appear. The queue belongs to
 * the instance and has no locking.
 */
package com.talrivo.mobile.Core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat

import com.talrivo.mobile.R

/**
 * These high bits mark request codes owned by this helper; the enum ordinal goes into the low
 * bits.
 */
private const val PERMISSION_HELPER_MASK = 0x6600

class PermissionHelper(private val activity: Activity) {
    enum class Permissions(
        val permissions: Array<String>,
        @StringRes val errorMessage: Int = R.string.lng_request_permissions_denied
    ) {
        CallPhone(
            arrayOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE
            ),
            R.string.lng_request_call_denied
        ),
        Notifications(arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )),
        Camera(
            arrayOf(
                Manifest.permission.CAMERA
            ), R.string.lng_request_camera_denied
        ),
        ExternalStorage(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), R.string.lng_request_external_storage_denied
        ),
        Location(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), R.string.lng_request_location_denied
        ),
        ReadContacts(
            arrayOf(
                Manifest.permission.READ_CONTACTS
            )
        ),
        RecordAudio(
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            )
        ),
        ;

        /**
         * Example: Camera has ordinal 2, so its request code is 0x6600 or 2 = 0x6602.
         */
        fun toRequestCode(): Int = PERMISSION_HELPER_MASK or ordinal

        companion object {
            fun fromRequestCode(requestCode: Int): Permissions? {
                // Codes missing any of the mask bits belong to other requests and are ignored.
                if (requestCode and PERMISSION_HELPER_MASK != PERMISSION_HELPER_MASK) return null
                // Clearing the mask bits leaves the ordinal, so 0x6602 gives 2, which is Camera.
                // An index past the last entry is logged and yields null.
                val idx = requestCode and PERMISSION_HELPER_MASK.inv()
                values().let { perms ->
                    if (idx < perms.size) return perms[idx]
                }
                Log.e("PermissionHelper", "unknown permission: $requestCode")
                return null
            }
        }
    }

    /**
     * Holds one pending request: the group asked for, the caller's result callback, and whether a
     * denial should show a toast.
     */
    private class CallbackData(
        val permission: Permissions,
        val callback: ((isGranted: Boolean) -> Unit)?,
        val showError: Boolean
    )

    private val callbacks = mutableListOf<CallbackData>()

    /**
     * Returns true while a request for this group is queued and not yet answered.
     */
    fun isRequesting(permissions: Permissions): Boolean =
        callbacks.any { it.permission == permissions }

    fun arePermissionsGranted(permissions: Permissions) =
        arePermissionsGranted(permissions, activity)

    @JvmOverloads
    fun requestPermissions(
        permissions: Permissions,
        onGranted: (() -> Unit)?,
        showError: Boolean = true,
        onResult: ((isGranted: Boolean) -> Unit)? = null
    ) {
        // Combines both callbacks into one result callback. onGranted runs only on a grant and
        // runs before onResult, which runs either way.
        requestPermissionsResult(
            permissions,
            { isGranted ->
                if (isGranted) onGranted?.invoke()
                onResult?.invoke(isGranted)
            },
            showError
        )
    }

    @JvmOverloads
    fun requestPermissionsResult(
        permissions: Permissions,
        onResult: ((isGranted: Boolean) -> Unit)?,
        showError: Boolean = true
    ) {
        val ungranted = mutableListOf<String>()

        // Only the permissions of the group that are not yet granted are sent to the system.
        permissions.permissions.forEach { permission ->
            if (ActivityCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ungranted.add(permission)
            }
        }

        // When nothing needs asking, the callback runs synchronously with true and nothing is
        // queued.
        if (ungranted.isEmpty()) {
            onResult?.invoke(true)
        } else {
            // The entry is queued before the system request so the result handler can find it.
            // Repeated requests for one group each add an entry, and a single result answers them
            // all.
            callbacks.add(CallbackData(permissions, onResult, showError))
            ActivityCompat.requestPermissions(
                activity, ungranted.toTypedArray(), permissions.toRequestCode()
            )
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty permissions array counts as not granted.
        val isGranted = (!permissions.isEmpty()) && grantResults.all {
            it == PackageManager.PERMISSION_GRANTED
        }

        // Request codes not made by toRequestCode return here without touching the queue.
        val permission = Permissions.fromRequestCode(requestCode) ?: return
        var showError = false
        // Walking backwards keeps removeAt from shifting entries not yet visited, so callbacks run
        // newest first.
        for (i in (callbacks.size - 1) downTo 0) {
            if (callbacks[i].permission == permission) {
                // A toast is shown if any of the answered requests asked for one.
                showError = showError || callbacks[i].showError
                callbacks[i].callback?.invoke(isGranted)
                callbacks.removeAt(i)
            }
        }

        // An empty result shows no toast even when showError is set.
        if (!isGranted && !permissions.isEmpty() && showError) {
            Toast.makeText(activity, permission.errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * This static variant needs only a Context. Every permission in the group must be granted,
         * and the first missing one returns false.
         */
        fun arePermissionsGranted(permissions: Permissions, context: Context): Boolean {
            permissions.permissions.forEach {
                if (ActivityCompat.checkSelfPermission(context, it) !=
                    PackageManager.PERMISSION_GRANTED
                ) return false
            }

            return true
        }
    }
}
