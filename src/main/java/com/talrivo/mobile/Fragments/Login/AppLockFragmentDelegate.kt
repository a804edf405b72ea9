/*
 * Callbacks AppLockFragment implements: unlock the app, or leave with a cancelled result.
 */
package com.talrivo.mobile.Fragments.Login

interface AppLockFragmentDelegate {
    fun unlock()
    fun getOut()
}
