/*
 * A single-method callback that produces a value of type T and may throw any Exception, which
 * @Throws declares for Java callers.
 */
package com.talrivo.mobile.Utils

interface Func<T> {
    @Throws(Exception::class)
    fun execute(): T
}
