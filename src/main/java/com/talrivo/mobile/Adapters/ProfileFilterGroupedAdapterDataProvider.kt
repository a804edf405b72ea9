/*
 * Grouped adapter data provider that keeps the given profile entity box wrappers and exposes a
 * fixed string id, CLEAR_FILTER_BUTTON_ID.
 */
package com.talrivo.mobile.Adapters

import com.talrivo.mobile.Fragments.EditableProfiles.ProfileFilterCustomFragment

class ProfileFilterGroupedAdapterDataProvider(val profileEntityBoxes: List<ProfileFilterCustomFragment.ProfileEntityBoxWrapper>) : GroupedAdapterDataProvider() {
    companion object {
        const val CLEAR_FILTER_BUTTON_ID = "CLEAR_FILTER_BUTTON_ID"
    }
}
