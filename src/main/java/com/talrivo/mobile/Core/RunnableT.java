/*
 * Callback with no arguments that returns a value of type T.
 */
package com.talrivo.mobile.Core;

public interface RunnableT<T> {

    public T run();
}
