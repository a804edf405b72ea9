/*
 * Keeps the scanner's pending PDF name and lookup bitmap in a ViewModel; cleanup recycles the
 * bitmap unless already recycled and clears both.
 */
package com.talrivo.mobile.Fragments.DocScanner.Data

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel

class DocScannerViewModel : ViewModel() {
    var pdfFileName: String? = null
    @Volatile var lookupBitmap: Bitmap? = null

    fun cleanup() {
        pdfFileName = null
        lookupBitmap?.takeIf { !it.isRecycled }?.recycle()
        lookupBitmap = null
    }
}
