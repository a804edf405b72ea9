/*
 * Receives the space row the user tapped in the picker.
 */
package com.talrivo.mobile.Adapters.Login

interface SelectSpaceCreatorListener {
    fun onItemClick(item: TokenSpaceItem)
}
