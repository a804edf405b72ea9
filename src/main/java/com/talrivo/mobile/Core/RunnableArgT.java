/*
 * Callback taking one argument of type T and returning nothing.
 */
package com.talrivo.mobile.Core;

public interface RunnableArgT<T> {

    void run(T arg);
}
