/*
 * Immutable pairing of a page id with its photo bitmap, compared by value.
 */
package com.talrivo.mobile.Fragments.DocScanner.Data

import android.graphics.Bitmap

data class AdapterItem(val pageId: String, val photo: Bitmap)
