package com.talrivo.mobile.Elements.Filter

import android.content.Intent
import android.view.View

/**
 * The views to show, in order; never null.
 */
interface ViewController {
    val views: List<View>
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
