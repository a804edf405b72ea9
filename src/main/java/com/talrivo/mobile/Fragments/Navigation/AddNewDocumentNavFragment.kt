/*
 * Shows a screen with three ways to add a document: attach an existing file, scan one or take a
 * photo. A menu choice is turned into a DocumentManager action. The activity result comes back
 * through onResult, which asks the same manager for file paths, logs an analytics create event and
 * opens the attach-document lookup screen with those paths. The manager is built in onCreate and
 * disposed in onDestroy.
 */
package com.talrivo.mobile.Fragments.Navigation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.MenuRes
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.DocScannerActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Documents.DocumentManager
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang

class AddNewDocumentNavFragment : AddNewNavigationFragment() {

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var documentManager: DocumentManager

    @MenuRes
    override fun getMenuResource() = R.menu.menu_document_add_new

    override fun onCustomItemSelected(item: MenuItem): Boolean {
        // Only the three document menu ids map to an action; any other id gives null and goes to
        // the base class handling.
        val action = when (item.itemId) {
            R.id.nav_attach_document -> DocumentManager.Action.ExistingDocument
            R.id.nav_scan_document -> DocumentManager.Action.ScanningDocument
            R.id.nav_take_photo -> DocumentManager.Action.TakingPhoto
            else -> null
        }

        return if (action != null) {
            documentManager.handleAction(action)
            true
        } else {
            super.onCustomItemSelected(item)
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // An empty list is treated like null, so the lookup screen opens only when at least one
        // path came back.
        val paths: List<String>? = documentManager.handleResult(requestCode, resultCode, data)
            ?.takeIf { it.isNotEmpty() }

        if (paths != null) {
            // An unknown request code gives a null source, which skips the analytics event but
            // still opens the lookup screen.
            val source = when (requestCode) {
                BaseActivity.CAMERA_RESULT -> AnalyticsProperties.Source.Photo
                DocScannerActivity.DOC_SCANNER_RESULT -> AnalyticsProperties.Source.Scan
                BaseActivity.PICKFILE_RESULT -> AnalyticsProperties.Source.Attach
                else -> null
            }

            if (source != null) {
                Analytics.instance?.logCreate(CloudObject::class.java, source)
            }

            // Only pick-file and camera codes get a specific action, so scanner results are passed
            // on as None.
            val action = when (requestCode) {
                BaseActivity.PICKFILE_RESULT -> DocumentManager.Action.ExistingDocument
                BaseActivity.CAMERA_RESULT -> DocumentManager.Action.TakingPhoto
                else -> DocumentManager.Action.None
            }

            val screenType = WindowManager.LookupScreenType.ATTACH_DOCUMENT_FRAGMENT

            // The action is cast to Any so that the map's value type covers the Boolean, the path
            // list and the action.
            WindowManager.showLookupScreen(requireActivity(), screenType, LookupScreenParams(screenType, null, null,
                keyValueMap = mutableMapOf("WITH_FLUSH" to true, "FILE_PATHS" to paths, "ATTACHMENT_TYPE" to action as Any)
            ))
        }
        // Returns true even when no paths came back, so every result reaching this override counts
        // as consumed.
        return true
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_create_new_entity, GetLang.strById(R.string.lng_create_new_document))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        documentManager = DocumentManager(baseLayoutActivity)
    }

    override fun onDestroy() {
        // The manager is disposed before super.onDestroy runs.
        documentManager.dispose()
        super.onDestroy()
    }

    override fun isBusy(): Boolean {
        return false
    }
}
