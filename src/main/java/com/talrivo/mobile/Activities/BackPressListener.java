/*
 * Callback that may consume a back press; returning true skips the default handling.
 */
package com.talrivo.mobile.Activities;

public interface BackPressListener {
    boolean onBackPressed();
}
