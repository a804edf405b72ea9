/*
 * Callback mapping an argument of type T to a result of type E.
 */
package com.talrivo.mobile.Core;

public interface RunnableEArgT<E,T> {

    public E run(T arg);
}
