/*
 * Lets a fragment expose the container and scroll view that get spacing under the bottom menu.
 */
package com.talrivo.mobile.Activities

import android.view.View

interface FragmentUnderBottomMenu {
    fun getMainScrollViewContainer(): View?
    fun getMainScrollView(): View?
}
