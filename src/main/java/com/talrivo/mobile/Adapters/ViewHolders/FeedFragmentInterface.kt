package com.talrivo.mobile.Adapters.ViewHolders

/**
 * Lets a view holder ask its feed fragment to show the sync dialog.
 */
interface FeedFragmentInterface {
    fun showSyncDialog()
}
