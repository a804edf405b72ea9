/*
 * Pairs front and back view classes with a strategy typed to those same classes.
 */
package com.talrivo.mobile.UI.Dashboard

import android.view.View

import com.talrivo.mobile.UI.Dashboard.Strategies.FlipCardBindStrategy

class FlipCardViewStruct<F : View, B : View>(
    val frontView : Class<F>,
    val backView: Class<B>,
    val strategy: FlipCardBindStrategy<F, B>?,
)
