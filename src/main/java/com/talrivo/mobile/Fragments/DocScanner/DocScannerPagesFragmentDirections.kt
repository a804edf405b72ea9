/*
 * Navigation actions out of the pages screen: one goes to edit and carries a photoId, the other
 * goes to reorder with no arguments. The private constructor leaves the companion factories as the
 * only entry points.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talrivo.mobile.R

class DocScannerPagesFragmentDirections private constructor() {
  private data class ActionPagesToEdit(
    val photoId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_pages_to_edit

    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Uses the same "photoId" key that DocScannerEditFragmentArgs.fromBundle reads on the edit
        // side.
        result.putString("photoId", this.photoId)
        return result
      }
  }

  companion object {
    @CheckResult
    fun actionPagesToEdit(photoId: String): NavDirections =
        ActionPagesToEdit(photoId)

    /**
     * An action with no arguments, so it needs no dedicated directions class.
     */
    fun actionPagesToReorder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pages_to_reorder)
  }
}
