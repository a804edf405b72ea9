/*
 * Adapts the preview screen for tabs. A reload runs only when afterFirstInit is true, and a
 * returned result reloads this tab only when it is the primary fragment.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import android.content.Intent
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase

/**
 * Базовый фрагмент для табов.
 */
abstract class PreviewInScreenFragment<D : PreviewModelBase> : PreviewFragment<D>() {

    override fun reload(afterFirstInit: Boolean) {
        if (afterFirstInit) {
            super.reload(afterFirstInit)
        }
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isPrimaryFragment) {
            reload(true)
        }
    }

    override fun onTabSelect(isPrimaryFragment: Boolean, tabPosition: Int) {
        super.onTabSelect(isPrimaryFragment, tabPosition)
        // Selecting a tab reloads it only when it has a data model and is now primary.
        if (dataModel != null && isPrimaryFragment) {
            reload(true)
        }
    }

}
