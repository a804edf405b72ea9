/*
 * Navigation arguments for the edit screen, holding one required string, photoId, under the key
 * "photoId". They convert to and from a Bundle or a SavedStateHandle. Both factory methods throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * photoId.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DocScannerEditFragmentArgs(
  val photoId: String
) : NavArgs {
  @SuppressWarnings("CheckResult")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("photoId", this.photoId)
    return result
  }

  @SuppressWarnings("CheckResult")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("photoId", this.photoId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocScannerEditFragmentArgs {
      // Bundle values are unparcelled with this class's class loader.
      bundle.classLoader = DocScannerEditFragmentArgs::class.java.classLoader
      val __photoId : String?
      if (bundle.containsKey("photoId")) {
        __photoId = bundle.getString("photoId")
        if (__photoId == null) {
          throw IllegalArgumentException("Argument \"photoId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue")
      }
      return DocScannerEditFragmentArgs(__photoId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocScannerEditFragmentArgs {
      // Same checks as fromBundle, but reading from the saved-state handle.
      val __photoId : String?
      if (savedStateHandle.contains("photoId")) {
        __photoId = savedStateHandle["photoId"]
        if (__photoId == null) {
          throw IllegalArgumentException("Argument \"photoId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue")
      }
      return DocScannerEditFragmentArgs(__photoId)
    }
  }
}
