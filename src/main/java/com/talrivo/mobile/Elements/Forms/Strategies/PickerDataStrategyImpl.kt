package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context

/**
 * A simple strategy that holds the column list passed to its constructor.
 */
class PickerDataStrategyImpl(context: Context, override val columns: List<PickerColumn>) :
    SimpleStrategy(context), PickerDataStrategy {
}
