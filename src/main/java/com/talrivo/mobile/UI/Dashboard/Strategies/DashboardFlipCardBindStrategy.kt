package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context
import android.view.View

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel

/**
 * Base of the dashboard cards; they all read the same dashboard model.
 */
abstract class DashboardFlipCardBindStrategy<F : View, B : View>(context: Context, model: DashboardPreviewModel)
    : DashboardNavigatorBaseFlipCardBindStrategy<DashboardPreviewModel, F, B>(context, model)
