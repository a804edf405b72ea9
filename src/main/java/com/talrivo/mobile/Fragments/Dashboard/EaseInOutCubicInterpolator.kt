/*
 * Cubic ease-in-out curve, slow at both ends and fast in the middle; 0.5 maps to 0.5, since f is
 * -1.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.view.animation.Interpolator

class EaseInOutCubicInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if(input < 0.5f) {
            4.0f * input * input * input
        } else {
            val f = 2.0f * input - 2.0f
            1.0f + (input - 1.0f) * f * f
        }
    }
}
