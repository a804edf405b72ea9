/*
 * Navigation directions from the start screen: one action carries no arguments, and the other puts
 * a snapshotId into its Bundle. The private constructor leaves the companion factories as the way
 * to get them.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talrivo.mobile.R

class DocScannerStartFragmentDirections private constructor() {
    private data class ActionToPreview(val snapshotId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_preview
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the argument name the preview destination reads.
            result.putString("snapshotId", this.snapshotId)
            return result
        }
    }

    companion object {
        fun actionToPages(): NavDirections = ActionOnlyNavDirections(R.id.action_to_pages)
        fun actionToPreview(snapshotId: String): NavDirections =
            ActionToPreview(snapshotId)
    }
}
