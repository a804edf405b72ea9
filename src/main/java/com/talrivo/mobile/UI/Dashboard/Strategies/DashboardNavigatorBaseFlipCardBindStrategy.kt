/*
 * Provides the shared behaviour for dashboard flip cards whose back side is a settings view. Both
 * faces get the same title, description and left icon. When the back view reports a change, the
 * subclass applies the new settings. The data then reloads on mSerialDispatcher inside the
 * factory's render scope, and the front is rebound or hidden. A delete from the back removes the
 * card by its builder tag and disables that item in the widget model.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context
import android.view.View

import com.talrivo.mobile.Activities.MainActivityProtocol
import com.talrivo.mobile.DataModels.Preview.HasWidgetModelLoader
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.FlipCardContent
import com.talrivo.mobile.UI.Dashboard.FlipCardViewBuilder
import com.talrivo.mobile.UI.Dashboard.FlipCardViewData
import com.talrivo.mobile.Utils.Logger

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

abstract class DashboardNavigatorBaseFlipCardBindStrategy<T, F : View, B : View>(
    val context: Context,
    val model: T
)
    : FlipCardBindStrategy<F, B> where T : HasWidgetModelLoader<*> {

    abstract val title: CharSequence
    abstract val description: CharSequence?
    abstract val cardIconRes: Int?

    override val cardData: FlipCardViewData
        get() = FlipCardViewData().apply {
            firstFrontText = title
            secondFrontText = description
            frontLeftIconRes = cardIconRes
            frontRightIconRes = R.drawable.ic_settings
            firstBackText = title
            secondBackText = description
            backLeftIconRes = cardIconRes
            backRightIconRes = R.drawable.icon_back_white
            // The front right tint keeps its default value
            iconTintColors = FlipCardViewData.IconTintColors(
                R.color.colorBlack800,
                backLeftRes = R.color.colorBlack800,
                backRightRes = R.color.blue600
            )
        }

    /**
     * Hook for the reload after a settings change; it runs inside withContext(mSerialDispatcher)
     * and by default just calls loadData.
     */
    protected open fun settingChangesLoadData() {
        loadData()
    }

    /**
     * Stays null until it is assigned; while it is null, both the change and the delete callbacks
     * do nothing.
     */
    override var flipCardViewBuilder: FlipCardViewBuilder? = null

    /**
     * Callbacks are wired only for views that are FlipCardContent, and the change callback passes
     * an empty completion.
     */
    override fun bindBackView(view: B) {
        (view as? FlipCardContent)?.let { card ->
            card.onChanged = { isChanged ->
                onSettingsChanged(view, isChanged) { }
            }
            card.onDelete = {
                onSettingsDeleteClick()
            }
        }
    }

    /**
     * When isChanged is false, nothing runs and completion is never called. When the builder,
     * factory or render scope is missing, the settings are still applied, but nothing reloads and
     * completion is skipped.
     */
    protected open fun onSettingsChanged(view: B, isChanged: Boolean, completion: () -> Unit) {
        if (isChanged) {
            setSettingsChanges(view)
            flipCardViewBuilder?.let { vb ->
                vb.flipCardFactory?.renderScope?.let { scope ->
                    scope.async {
                        vb.flipCard?.showProgressBar = true
                        val loaded = withContext(mSerialDispatcher) {
                            try {
                                settingChangesLoadData()
                                true
                            } catch (e: Throwable) {
                                // Cancellation is rethrown so that a cancelled scope ends the job
                                // instead of being logged as a failed load.
                                if (e is CancellationException) throw e
                                // A failed load is logged and the front is hidden, not rebound;
                                // the progress bar is still hidden.
                                Logger.clsLog(e.localizedMessage ?: "")
                                false
                            }
                        }
                        if (loaded) vb.bindFrontView()
                        // Alpha 1 shows the rebound front; alpha 0 hides it after a failed load.
                        vb.frontView?.alpha = if (loaded) 1f else 0f
                        vb.flipCard?.showProgressBar = false
                        completion()
                    }
                }
            }
        }
    }

    /**
     * Returns early without a builder or widget model. For example, deleting the last enabled item
     * makes areAllItemsDisabled true. Then, if the context is a MainActivityProtocol with a
     * preview screen, that screen is shown.
     */
    protected open fun onSettingsDeleteClick() {
        val builder = flipCardViewBuilder ?: return
        val widgetModel = model.widgetModel ?: return
        val tag = builder.tag
        builder.flipCardFactory?.remove(tag)
        widgetModel.setItemEnabled(tag, false)
        if (widgetModel.areAllItemsDisabled()) (context as? MainActivityProtocol)?.run {
            previewScreen?.let { showPreviewScreen(it) }
        }
    }

    /**
     * Finishes at once; an override can defer completion.
     */
    override fun onBackPressed(settingsView: B, completion: () -> Unit) {
        completion()
    }

    /**
     * Called synchronously before the reload, so the new settings are in place when the data
     * loads.
     */
    protected abstract fun setSettingsChanges(view: B)
}
