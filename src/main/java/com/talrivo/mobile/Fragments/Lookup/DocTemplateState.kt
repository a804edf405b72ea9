/*
 * A Serializable pairing of screen parameters with the ids of the selected items.
 */
package com.talrivo.mobile.Fragments.Lookup

import com.talrivo.mobile.UI.ScreenParams.ScreenParams

import java.io.Serializable

data class DocTemplateState(
        val screenParams: ScreenParams,
        val selectedItemIds: List<String>
): Serializable
