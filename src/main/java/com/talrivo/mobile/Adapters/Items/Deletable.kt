/*
 * Adds a setter to the deleted flag so items can be marked deleted.
 */
package com.talrivo.mobile.Adapters.Items

interface Deletable : CanBeDeleted {
    fun setIsDeleted(isDeleted: Boolean)
}
