/*
 * Sends each WebView JavaScript console message to the debug log under the NoteElement tag, with
 * its line number, then returns the default handling result.
 */
package com.talrivo.mobile.UI.QuillWebView

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class QuillConsoleClient internal constructor() : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d(
            "NoteElement",
            consoleMessage.message() + " line: " + consoleMessage.lineNumber()
        )
        return super.onConsoleMessage(consoleMessage)
    }
}
