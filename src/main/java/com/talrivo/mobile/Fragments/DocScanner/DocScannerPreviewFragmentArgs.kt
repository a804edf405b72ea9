/*
 * Moves the single required string argument "snapshotId" for the preview screen between navigation
 * bundles, saved-state handles and a typed object. toBundle and toSavedStateHandle write the value
 * under that key, and the companion readers reverse them. The readers throw
 * IllegalArgumentException when the key is absent or holds null, so every instance they build has
 * a non-null id.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocScannerPreviewFragmentArgs(
    val snapshotId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("snapshotId", this.snapshotId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("snapshotId", this.snapshotId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocScannerPreviewFragmentArgs {
            bundle.setClassLoader(DocScannerPreviewFragmentArgs::class.java.classLoader)
            val __snapshotId : String?
            if (bundle.containsKey("snapshotId")) {
                __snapshotId = bundle.getString("snapshotId")
                if (__snapshotId == null) {
                    throw IllegalArgumentException("Argument \"snapshotId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"snapshotId\" is missing and does not have an android:defaultValue")
            }
            return DocScannerPreviewFragmentArgs(__snapshotId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DocScannerPreviewFragmentArgs {
            val __snapshotId : String?
            if (savedStateHandle.contains("snapshotId")) {
                __snapshotId = savedStateHandle["snapshotId"]
                if (__snapshotId == null) {
                    throw IllegalArgumentException("Argument \"snapshotId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"snapshotId\" is missing and does not have an android:defaultValue")
            }
            return DocScannerPreviewFragmentArgs(__snapshotId)
        }
    }
}
