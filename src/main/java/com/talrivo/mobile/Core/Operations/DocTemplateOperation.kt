/*
 * Starts a foreground sync and then opens the document-template lookup, both driven by a
 * DocTemplateState read from the incoming `data` bundle under "DocTemplateData". onCreate launches
 * SyncActivity for a result, with screen orientation disabled, but only when that state is
 * present. onResult reacts only to the sync request code: it reads the bundle again, finds the
 * parent entity and opens the lookup marked as already synced with the preselected ids. If the
 * entity is gone, it stores the originating screen in MainActivityJava.customScreen. The bundle is
 * the only state the two calls share, so onResult depends on the same `data` that onCreate saw.
 */
package com.talrivo.mobile.Core.Operations

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.MainActivityJava
import com.talrivo.mobile.Activities.SyncActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Lookup.DocTemplateState
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

class DocTemplateOperation(
    val activity: AppCompatActivity,
    val data: Bundle?,
    val savedInstance: Bundle?,
) : OperationInterface {

    /**
     * Returns null when `data` is null, when the key is absent or when the stored value is not a
     * DocTemplateState, because the safe cast turns a wrong type into null.
     */
    private fun getRetrieveDocTemplateState(): DocTemplateState? = data?.getSerializable("DocTemplateData")
        ?.let { docState ->
            docState as? DocTemplateState
        }

    /**
     * Returns true only when it has started the sync screen; false means there was no state and
     * nothing was launched.
     */
    override fun onCreate(): Boolean {
        val docTemplateState = getRetrieveDocTemplateState()

        docTemplateState?.let {
            val preferences = Bundle()
            preferences.putBoolean("ENABLE_SCREEN_ORIENTATION", false)
            WindowManager.startActivityWithResult(
                SyncActivity::class.java,
                activity,
                WindowManager.ScreenType.SYNCHRONIZATION,
                BaseActivity.SYNC_FOREGROUND_REQUEST,
                preferences
            )
            return true
        }

        return false
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any other request code is left unhandled by returning false.
        if (requestCode != BaseActivity.SYNC_FOREGROUND_REQUEST) return false

        getRetrieveDocTemplateState()?.let { state ->
            val parentId = state.screenParams.entityID
            val parentClass = state.screenParams.entityClass

            // findById may return null, for example when the entity no longer exists locally; that
            // case takes the else branch below.
            val item = Initializer.getInstance().entityRepository.findById(parentId, parentClass)

            item?.let {
                // The lookup is keyed by the found item's uuid and runtime class, not by the
                // values in the state. The map carries "AlreadySynced" = true and the selected ids
                // from the state.
                val docTemplatesLookupScreenParams = LookupScreenParams(
                    WindowManager.LookupScreenType.DOC_TEMPLATES_LOOKUP_LACO,
                    item.id.uuid,
                    null,
                    item::class.java,
                    keyValueMap = mutableMapOf<String, Any?>(
                        "AlreadySynced" to true,
                        "SelectedIds" to state.selectedItemIds,
                    )
                )

                WindowManager.showLookupScreen(
                    activity,
                    WindowManager.LookupScreenType.DOC_TEMPLATES_LOOKUP_LACO,
                    docTemplatesLookupScreenParams
                )
            } ?: let {
                // Entity not found: remember the originating screen instead
                MainActivityJava.customScreen = state.screenParams.screen
            }

            // Returns true whether the lookup was shown or only customScreen was set; false only
            // when the bundle holds no state.
            return true
        }

        return false
    }
}
