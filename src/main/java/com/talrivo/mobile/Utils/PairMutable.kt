/*
 * Mutable two-value holder whose toString prints "(first, second)".
 */
package com.talrivo.mobile.Utils

data class PairMutable<A, B>(
        var first: A,
        var second: B
) {

    override fun toString(): String {
        return "($first, $second)"
    }
}
