// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.animation.Easing, with the one easing
// the callers use.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        EaseOutQuart;

        @Override
        public float getInterpolation(float input) {
            float t = input - 1f;
            return 1f - t * t * t * t;
        }
    }
}
