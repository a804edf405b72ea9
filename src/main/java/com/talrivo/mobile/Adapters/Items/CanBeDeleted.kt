/*
 * Read-only deleted flag for list items; Deletable adds the setter.
 */
package com.talrivo.mobile.Adapters.Items

interface CanBeDeleted {
    fun getIsDeleted(): Boolean
}
