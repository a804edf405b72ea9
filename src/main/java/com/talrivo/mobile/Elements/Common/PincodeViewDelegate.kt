/*
 * Callback that receives the entered pin once every pin position is filled.
 */
package com.talrivo.mobile.Elements.Common

interface PincodeViewDelegate {
    fun pincodeSet(pincode: String)
}
