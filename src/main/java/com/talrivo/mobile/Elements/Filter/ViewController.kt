package com.talrivo.mobile.Elements.Filter

import android.content.Intent
import android.view.View

/**
 * Views may be null, so callers must allow for having none.
 */
interface ViewController {
    val views: List<View>?
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
