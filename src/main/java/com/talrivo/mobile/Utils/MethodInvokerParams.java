/*
 * Callback that takes any number of arguments of one type T.
 */
package com.talrivo.mobile.Utils;

public interface MethodInvokerParams<T> {

    public void invokeMethod(T ...params);

}
