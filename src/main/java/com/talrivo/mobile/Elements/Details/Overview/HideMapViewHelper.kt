/*
 * Lets a view react to an in-app HIDE_MAPVIEW broadcast by tying a receiver on the owning activity
 * to the view's window attachment. The owner calls onAttachedToWindow and onDetachedFromWindow
 * from its own matching callbacks. While registered, the receiver runs onHideMap for each matching
 * intent.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.talrivo.mobile.Utils.Utility

class HideMapViewHelper(
    private val activity: Activity,
    private val onHideMap: () -> Unit
) {

    companion object {
        const val HIDE_MAPVIEW = "HideMapViewHelper.HIDE_MAPVIEW"

        fun fromContext(context: Context, onHideMap: () -> Unit): HideMapViewHelper? {
            return Utility.scanForContextActivity(context)?.let { activity ->
                HideMapViewHelper(activity, onHideMap)
            }
        }
    }

    private var broadcastReceiver: BroadcastReceiver? = null

    fun onAttachedToWindow() {
        // The null check stops a second attach from registering a duplicate receiver.
        if (broadcastReceiver == null) {
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == HIDE_MAPVIEW) {
                        onHideMap()
                    }
                }
            }
            // From API 33 the receiver is registered as not exported, so other apps cannot deliver
            // this action to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(
                    broadcastReceiver,
                    IntentFilter(HIDE_MAPVIEW),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                activity.registerReceiver(broadcastReceiver, IntentFilter(HIDE_MAPVIEW))
            }
        }
    }

    fun onDetachedFromWindow() {
        broadcastReceiver?.let {
            activity.unregisterReceiver(it)
            // Clearing the field lets a later attach register a fresh receiver.
            broadcastReceiver = null
        }
    }
}
