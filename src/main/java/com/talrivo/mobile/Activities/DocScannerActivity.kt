package com.talrivo.mobile.Activities

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.Utils.GetLang
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

/**
 * Writes a JPEG at quality 100 under a random UUID name in Download. An IOException is only
 * printed, and the Uri is returned even if nothing was written.
 */
private fun saveImageToExternalStorage(bitmap: Bitmap): Uri {
    val mainDir = File(Environment.getExternalStorageDirectory(), "Download")
    val file = File(mainDir, UUID.randomUUID().toString() + ".jpg")
    var stream: OutputStream? = null
    try {
        stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return Uri.parse(file.absolutePath)
}

fun showDocScannerDisclaimer(
        activity: Activity,
        @StringRes title: Int,
        @StringRes msg: Int,
        @StringRes button: Int,
        onDiscard: () -> Unit
) {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setNegativeButton(button) { _, _ ->
                onDiscard.invoke()
            }.setPositiveButton(R.string.lng_cancel, null)
    val alertDialog = builder.create()
    // The window is kept unfocusable while showing so that it does not change the system bars. The
    // activity's systemUiVisibility is then copied, and focus is re-enabled so the dialog accepts
    // input.
    alertDialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

    alertDialog.show()
    alertDialog.window?.decorView?.systemUiVisibility = activity.window.decorView.systemUiVisibility
    alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
}

fun showDocScannerProgressView(activity: Activity, @StringRes stringId: Int = R.string.lng_document_download): AlertDialog {
    val alert = ProgressDialog.createAsModal(activity, GetLang.strById(stringId))
    // If the dialog has no window, it is returned without being shown.
    alert.window?.let { window ->
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        alert.show()
        window.decorView?.systemUiVisibility = activity.window.decorView.systemUiVisibility
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
    return alert
}
