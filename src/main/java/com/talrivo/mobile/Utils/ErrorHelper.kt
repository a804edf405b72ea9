/*
 * Forwards handled sync errors to in-app listeners through LocalBroadcastManager, always sending
 * on the main thread.
 */
package com.talrivo.mobile.Utils

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talrivo.mobile.App
import java.io.Serializable

object ErrorHelper {
    @JvmStatic
    fun logoutIfUnauthorized(e: Exception) {
        val data = SyncExceptionHelper.getExceptionDataWithLogging(null, e)
        // Only soft-logout errors are broadcast; other errors produce no broadcast.
        if (data.isSoftLogout()) {
            sendHandledExceptionBroadcast(data)
        }
    }

    @JvmStatic
    fun sendHandledExceptionBroadcast(data: SyncExceptionHelper.Data) =
        sendBroadcast(Intent("handledErrorRetrieved").apply {
            putExtra("handledErrorData", data as Serializable)
        })

    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        App.runOnMainThread {
            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent)
        }
    }
}
