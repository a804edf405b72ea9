/*
 * Receiver for ActionHelper.execute, which ignores the Boolean from createWithAddress.
 */
package com.talrivo.mobile.Utils

import android.location.Address
import android.net.Uri

interface ActionHelperInterface
{
    fun createWithUri(uri: Uri)
    fun createWithAddress(address: Address): Boolean
}
