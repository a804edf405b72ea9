/*
 * Callback with no arguments and no result, invoked by its holder.
 */
package com.talrivo.mobile.Utils;

public interface MethodInvoker {

    public void invokeMethod();

}
