/*
 * Keeps the outcome of one activity result, either a picked contact Uri or a searched Address,
 * until execute passes it on and clears it.
 */
package com.talrivo.mobile.Utils

import android.content.Intent
import android.location.Address
import android.net.Uri

import com.talrivo.mobile.Activities.SearchLocationMapActivity

class ActionHelper
{
    private var contactUri: Uri? = null
    private var locationAddress: Address? = null

    // Both fields are reset first, so only the latest result survives. A PICK_CONTACT result
    // without data falls through to the location check. Always returns false.
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        contactUri = null
        locationAddress = null
        if (requestCode == PICK_CONTACT && data != null)
            contactUri = data.data
        else if (requestCode == SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_ID)
            locationAddress = SearchLocationMapActivity.processIntent(requestCode, resultCode, data)

        return false
    }

    // The address is delivered before the Uri, and each is nulled after delivery so that a second
    // call passes nothing.
    fun execute(onObject: ActionHelperInterface) {
        locationAddress?.let {
            onObject.createWithAddress(it)
            locationAddress = null
        }

        contactUri?.let {
            onObject.createWithUri(it)
            contactUri = null
        }
    }

    companion object {
        val PICK_CONTACT = 1638
    }

}
