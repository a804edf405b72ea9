/*
 * Wraps an Int as an inline value class whose formatted text is its plain toString.
 */
package com.talrivo.mobile.Fragments.Voyager.View

@JvmInline
value class IntValue(val value: Int) : FormattedValue {
    override val formatted: String get() = value.toString()
}
