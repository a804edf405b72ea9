/*
 * Two-step operation contract: onCreate starts the work, onResult handles the activity result.
 */
package com.talrivo.mobile.Core.Operations

import android.content.Intent

interface OperationInterface {
    fun onCreate(): Boolean
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
