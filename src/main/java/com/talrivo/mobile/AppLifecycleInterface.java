/*
 * Lets an activity report that it handled the return from background itself.
 */
package com.talrivo.mobile;

public interface AppLifecycleInterface {
    boolean handleBackgroundState();
}
