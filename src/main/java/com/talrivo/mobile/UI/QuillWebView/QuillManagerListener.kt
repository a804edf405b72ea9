/*
 * Callbacks for editor text change, focus change and load, each carrying a height.
 */
package com.talrivo.mobile.UI.QuillWebView

interface QuillManagerListener {
    fun onQuillChanged(text: String, height: Int)
    fun onQuillFocused(state: Boolean, height: Int)
    fun onQuillLoaded(height: Int)
}
