/*
 * Lets callers show or hide the voyager button, with or without animation.
 */
package com.talrivo.mobile.UI.BottomMenu

interface BottomMenuViewProtocol {
    fun setIsVoyagerVisible(isVisible: Boolean, animated: Boolean)
}
