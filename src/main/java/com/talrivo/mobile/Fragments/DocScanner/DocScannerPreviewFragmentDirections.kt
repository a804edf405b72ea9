/*
 * Builds the navigation action from the preview screen to the edit screen. actionPreviewToEdit
 * wraps the photo id in a private NavDirections whose action id is R.id.action_preview_to_edit and
 * whose arguments bundle carries the id under "photoId".
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talrivo.mobile.R

class DocScannerPreviewFragmentDirections private constructor() {
    private data class ActionPreviewToEdit(
        val photoId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_preview_to_edit

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("photoId", this.photoId)
                return result
            }
    }

    companion object {
        /**
         * The return type is NavDirections, so callers cannot read photoId back from the result.
         */
        fun actionPreviewToEdit(photoId: String): NavDirections = ActionPreviewToEdit(photoId)
    }
}
