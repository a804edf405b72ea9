/*
 * Formats a Double amount and its symbol as a localized currency string, recomputed on every read.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import com.talrivo.mobile.Utils.FormatterUtils

class OpptyValue(val value: Double, val symbol: String) : FormattedValue {
    override val formatted: String get() = FormatterUtils.getLocalizedCurrencyValueString(value, symbol)
}
