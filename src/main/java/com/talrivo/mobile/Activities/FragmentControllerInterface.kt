/*
 * Contract for an activity that can tear down its current views and fragments.
 */
package com.talrivo.mobile.Activities

interface FragmentControllerInterface {
    fun cleanupViewsAndFragments()
}
