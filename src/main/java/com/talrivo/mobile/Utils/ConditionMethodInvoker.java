/*
 * Callback that evaluates a boolean condition from any number of arguments.
 */
package com.talrivo.mobile.Utils;

public interface ConditionMethodInvoker<T> {

    boolean invoke(T... args);
}
