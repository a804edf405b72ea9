/*
 * Lets a data strategy supply a radio's checked state after refresh.
 */
package com.talrivo.mobile.Elements.Forms

interface RadioStrategy {
    fun getIsChecked(): Boolean
}
