/*
 * Narrows the dashboard flip-card base to navigator cards. The title and icon come from the
 * managed item and no description is supplied, while subclasses choose the front and back view
 * types.
 */
package com.talrivo.mobile.Fragments.Navigator.Strategies

import android.content.Context
import android.view.View

import com.talrivo.mobile.Fragments.Navigator.NavigatorManageItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardNavigatorBaseFlipCardBindStrategy
import com.talrivo.mobile.Utils.GetLang

abstract class NavigatorFlipCardBindStrategy<F : View, B : View>(context: Context, item: NavigatorManageItem, model: NavigatorPreviewModel)
    : DashboardNavigatorBaseFlipCardBindStrategy<NavigatorPreviewModel, F, B>(context, model) {
    /**
     * This is a getter, so it reads iconRes at access time even though iconRes is declared below
     * and assigned during construction.
     */
    override val cardIconRes get() = iconRes
    override val description get() = null

    /**
     * Resolved once at construction through GetLang, so this instance keeps that text afterwards.
     */
    override val title: String = GetLang.strById(item.titleRes)
    private val iconRes: Int = item.iconRes
}
