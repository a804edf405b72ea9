/*
 * Holds a fixed set of text replacements and tracks whether any of them was activated since the
 * last reset.
 */
package com.talrivo.mobile.Utils.localization

open class BaseDecoratorParams constructor(val replacements: Set<Replacement>) {
    fun traverse(closure: (Replacement) -> Boolean) {
        replacements.forEach {
            if (closure(it)) {
                isReseted = false
            }
        }
    }

    /**
     * Becomes false once any traverse callback returns true.
     */
    var isReseted = true
        private set

    fun reset() {
        replacements.forEach { it.isActive = false }
        isReseted = true
    }
}
