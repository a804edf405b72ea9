/*
 * Gives any value its display string through formatted.
 */
package com.talrivo.mobile.Fragments.Voyager.View

interface FormattedValue {
    val formatted: String
}
