/*
 * Runs a lookup screen where the user picks document templates for an entity, attaches them either
 * as they are or as PDF, and then opens that entity's detail screen on its documents. setupView
 * seeds the selection from the model or from ids in the launching intent, and the toolbar attach
 * actions exist only while something is chosen. Template processing and page loading both run as
 * coroutines on a Main-plus-job scope. Each hands its work to mSerialDispatcher and touches the UI
 * afterwards only if the fragment is still attached. A failed load is kept in exception, so the
 * empty list can show an error image and text instead of the usual placeholder.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.DocTemplateViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder
import com.talrivo.mobile.Activities.MediatorActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Lookups.DocTemplatesLookupModel
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.CustomSnackBar
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.WrapperUtility
import com.talrivo.mobile.Utils.localization.getDrawableCompat
import com.talrivo.mobile.Utils.makeSnapshotAndCleanContent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Serves as its own adapter's load-more listener and as the coroutine scope for every background
 * run it starts.
 */
class DocTemplatesLookupFragment : LacoLookupFragment<DocTemplatesLookupModel>(),
        LacoLookupRecyclerViewAdapter.LoadMoreDataListener, CoroutineScope
{
    // The selected-ids and already-synced keys are read from the activity intent through
    // LookupScreenParams, while the data key is written into the bundle handed to
    // MediatorActivity.
    companion object {
        const val DOC_TEMPLATE_DATA_ATTR = "DocTemplateData"
        const val DOC_TEMPLATE_SELECTED_IDS_ATTR = "SelectedIds"
        const val DOC_TEMPLATE_ALREADY_SYNCED_ATTR = "AlreadySynced"
    }

    // loadItems sets this to null on success and to the caught exception on failure;
    // setEmptyListVisible and loadMoreData read it.
    private var exception : Exception? = null

    // Parent of every coroutine started with async here; cancelling it in onDestroy stops pending
    // runs, and loadMoreData counts its children to avoid overlapping work.
    private val job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    // Checked after each background step, before any UI is touched, because by then the view may
    // be gone or the fragment removed.
    private val invalidState: Boolean
        get() = view == null || isDetached || !isAdded || isRemoving

    override fun onDestroy() {
        job.cancel()
        // A cancelled template run never closes its progress dialog, so it is closed here.
        setProgressDialog(false)
        super.onDestroy()
    }

    override fun getTitleResource() = R.string.lng_doc_template_title

    override fun enabledActivityLocking(): Boolean = true

    override fun enabledSwipeToRefresh(): Boolean = true

    override fun isAddNewButtonVisible(): Boolean = false

    override fun setupView(view: View) {
        // chosenIds is read here, before dataModel.clearItems runs below, so an existing selection
        // survives the reset.
        val chosenIds = dataModel.chosenItemsMap.values.map { it.entity.id.uuid }
        val selectedIds = LookupScreenParams.extractValue<List<Any?>>(
                DOC_TEMPLATE_SELECTED_IDS_ATTR,
                lifecycleActivity?.intent)

        val alreadyChosen =
            when {
                // Intent ids are used only when the model has nothing chosen yet. For example,
                // with no model selection and intent ids [a, b], only items in aeItems whose uuid
                // is a or b become chosen, and ids with no matching item are dropped by the
                // filter.
                selectedIds != null && chosenIds.isEmpty() -> selectedIds
                else -> chosenIds
            }.let { chosenIds ->
                aeItems.filter { chosenIds.contains(it.id.uuid) }
            }
            .map { WrapperUtility.createItemWrapperInstance(it) }

        dataModel.clearItems()
        dataModel.selectTheseItems(alreadyChosen, true)
        super.setupView(view)
    }

    override fun getModelClass() = DocTemplatesLookupModel::class.java

    override fun getAdapterInternal(): LacoLookupRecyclerViewAdapter<out DisplayableItem> {
        // The adapter lists aeItems, and its infinite flag from the model decides whether
        // scrolling asks for more pages.
        val prototype = DocTemplateLookupAdapter(context, LookupItemCreator(), aeItems)

        return prototype.also {
            it.setLoadMoreDataListener(this)
            it.setInfinite(dataModel.isInfinite)
        }
    }

    override fun needsLoadMoreData() = loadMoreData()

    // Any exception from the base load is swallowed and recorded, so callers must check exception
    // afterwards rather than rely on a throw.
    override fun loadItems() {
        try {
            super.loadItems()
            exception = null
        } catch (e: Exception) {
            exception = e
        }
    }

    override fun setEmptyListVisible(visible: Boolean) {
        val hasError = exception != null

        emptyListImage.setImageDrawable(getEmptyListDrawable(hasError))
        emptyListText.text = getEmptyListText(hasError)

        super.setEmptyListVisible(visible)
    }

    // The error branch yields null when there is no context, while the normal branch uses
    // requireContext and throws instead.
    private fun getEmptyListDrawable(hasError: Boolean): Drawable? {
        return if(hasError)
            context?.let { it.getDrawableCompat(R.drawable.icon_error_emptyscreen_placeholder) }
        else
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_general_emptyscreen_placeholder)
    }

    // Without an error, the no-results string is substituted into the lng_empty_list format.
    private fun getEmptyListText(hasError: Boolean): String? {
        return if(hasError)
            GetLang.strById(R.string.lng_entry_network_error)
        else
            String.format(
                GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_empty_list_no_results))
    }

    // False when the intent carries no value. When true, the snackbar is hidden and a
    // non-cancelled finish goes straight to the entity detail.
    private val alreadySynced: Boolean
        get() = (LookupScreenParams.extractValue(
            DOC_TEMPLATE_ALREADY_SYNCED_ATTR,
            lifecycleActivity?.intent) as Boolean?)
                ?: false

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        (view?.findViewById(R.id.snackBar) as CustomSnackBar?)?.apply {
            view?.post {
                visibility = if(alreadySynced) View.GONE else View.VISIBLE
            }

            // Packs the screen params and the current selection into a DocTemplateState under
            // DOC_TEMPLATE_DATA_ATTR, then starts MediatorActivity with the DocTemplates action on
            // a posted runnable, after the keyboard is hidden.
            setAction {
                val selectedIds = dataModel.chosenItemsMap.values.map { it.entity.id.uuid }
                val docTemplateScreenParams =
                    ScreenParams(
                        dataModel.preview as WindowManager.Screen,
                        dataModel.entityData.id.uuid,
                        dataModel.curEntity())

                val data = Bundle().apply {
                    putSerializable(DOC_TEMPLATE_DATA_ATTR, DocTemplateState(docTemplateScreenParams, selectedIds))
                }

                Utility.hideKeyboard(requireActivity().window.currentFocus)
                view?.post {
                    MediatorActivity.launch(requireActivity(), MediatorActivity.Actions.DocTemplates, data)
                }
            }
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        // Rebuilds the toolbar actions from whether any template is currently chosen.
        moreButtons(dataModel?.chosenItemsMap?.isNotEmpty() == true)
    }

    override fun finishLookup(isCanceled: Boolean) =
        when {
            !isCanceled && alreadySynced -> openEntityDetail()
            else -> super.finishLookup(isCanceled)
        }

    override fun setupDoneButton() {
        super.setupDoneButton()
        // Forces the options menu to be rebuilt so setMenuItems runs again.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onToolbarSearchTextChanged(toolbar: CustomToolbar, searchString: CharSequence?) {
        dataModel.setActualSearchString(searchString.toString())
        // Debounce the reload while the user is typing
        view?.apply {
            removeCallbacks(searchClosure)
            // Each keystroke cancels the pending runnable and posts a new one, so typing "abc"
            // quickly gives a single reload 400 ms after the "c".
            postDelayed(searchClosure, 400)
        }
    }

    private val searchClosure = Runnable { reload(true) }

    // The model is cleared before the base reload repopulates it.
    override fun reload(clearCache: Boolean) {
        dataModel.clear()
        super.reload(clearCache)
    }

    // Existing menu and text buttons are always removed first, so with enabled false the toolbar
    // ends up with no actions.
    private fun moreButtons(enabled: Boolean) {
        toolbarHelper?.apply {
            clearMenuItemsOnly()
            clearTextButtonsOnly()
        }
        if (!enabled) return

        toolbarHelper?.addMenuButton(R.string.lng_doc_template_action_attach) { _ ->
            processTemplates(false)
        }

        toolbarHelper?.addMenuButton(R.string.lng_doc_template_action_attach_as_pdf) { _ ->
            processTemplates(true)
        }
    }

    // With nothing chosen, only an error dialog appears. Otherwise a modal progress dialog covers
    // the processing on mSerialDispatcher, and any exception is caught into loadError. The dialog
    // is closed whatever the outcome, and the result is handled only if the fragment is still
    // valid.
    fun processTemplates(attachAsPdf: Boolean) {
        if (dataModel.chosenItemsMap.isEmpty()) {
            showError(R.string.lng_doc_template_select_template)
            return
        }
        setProgressDialog(true)
        async() {
            var loadError : Exception? = null
            withContext(mSerialDispatcher) {
                try {
                    dataModel.processTemplatesAsync(attachAsPdf)
                } catch (e : Exception) {
                    loadError = e
                }
            }

            setProgressDialog(false)
            if (invalidState) return@async

            if (loadError != null) {
                var messageRes = R.string.lng_doc_template_common_error
                var buttonRes = R.string.lng_action_ok
                var okHandler : (() -> Unit)? = null

                (loadError as? RemoteLoadException)?.let {
                    if (it.getHttpStatusCode() == RemoteLoadErrorCode.NoInternet.value) {
                        messageRes = R.string.lng_entry_network_error
                        buttonRes = R.string.lng_action_retry
                        okHandler = {
                            processTemplates(attachAsPdf)
                        }
                    }
                }

                showError(messageRes, buttonRes, okHandler)

                return@async
            }

            // On success the entity manager is flushed and the creation logged before navigating
            // to the entity detail.
            Initializer.getInstance().globalModel.entityManager.flush()

            Analytics.instance?.logCreate(
                CloudObject::class.java,
                AnalyticsProperties.Source.Template)

            openEntityDetail()

            try {
                // An IllegalStateException from the snapshot is ignored after navigation has
                // already started.
                baseLayoutActivity.makeSnapshotAndCleanContent()
            }
            catch (e : IllegalStateException) {}
        }
    }

    private fun loadMoreData() {
        // No page load starts while any coroutine on this scope is running, including a template
        // run.
        if (job.children.count() != 0) {
            return
        }

        // Events stay disabled for the whole load; the finally block re-enables them even if the
        // coroutine is cancelled.
        baseLayoutActivity.setDisableEvents(true)

        async(CoroutineName("MoreData")) {
            try {
                withContext(mSerialDispatcher) {
                    loadItems()
                }
            } finally {
                baseLayoutActivity?.setDisableEvents(false)
            }

            if (invalidState) return@async

            // After a failed load the model and list are emptied, so itemCount becomes 0 and
            // setEmptyListVisible shows the error placeholder.
            if (exception != null) {
                dataModel.clear()
                clearItems()
            }

            lacoAdapter.apply {
                setInfinite(dataModel.isInfinite)
                setItems(aeItems, true)
                setEmptyListVisible(itemCount == 0)
            }.let { adapter ->
                sectionIndexer.setRecyclerView(recyclerView)
                sectionIndexer.refresh()
            }
        }
    }

    private var progressDialog: AlertDialog? = null

    // Turning the dialog on does nothing if one is already showing; otherwise it creates a modal
    // and disables activity events. Turning it off dismisses a showing dialog, re-enables events
    // after the dismiss, and always drops the reference.
    protected fun setProgressDialog(enabled: Boolean) {
        if (enabled) {
            progressDialog?.let { dialog ->
                if (dialog.isShowing) return
            }

            progressDialog = ProgressDialog.createAsModal(
                requireContext(),
                GetLang.strById(R.string.lng_document_download))

            progressDialog?.let { dialog ->
                baseLayoutActivity.setDisableEvents(true)
                dialog.show()
            }
        } else {
            progressDialog?.let { dialog ->
                if (dialog.isShowing) {
                    try {
                        dialog.dismiss()

                        baseLayoutActivity.setDisableEvents(false)
                    } catch (e: IllegalStateException) {
                    }
                }
            }

            progressDialog = null
        }
    }

    // Clears the main activity's top before opening the detail screen for dataModel.entityData,
    // with clickedItem set so it lands on the documents action.
    protected fun openEntityDetail() {
        val activity = requireActivity()
        val entityData = dataModel.entityData
        val screen = WindowHelper.getDetailScreenForEntity(entityData)!!
        val screenParams = WindowHelper.getDetailScreenParams(entityData)

        screenParams.clickedItem = FeedPreviewViewHolder.Action.OpenDocuments

        WindowManager.clearTopMainActivity(activity)
        WindowHelper.openEntityDetail(activity, screen, screen.id, screenParams)
    }

    // The dialog cannot be cancelled, and a Cancel button is added only when okHandler is given,
    // so a plain error offers just the positive button.
    protected fun showError(msg: Int, button: Int = R.string.lng_action_ok, okHandler: (() -> Unit)? = null) {
        AlertDialog.Builder(requireContext()).setTitle(R.string.lng_search_location_error)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(button) { _, _ ->
                okHandler?.invoke()
            }.apply {
                if (okHandler != null) {
                    setNegativeButton(R.string.lng_cancel, null)
                }
            }
            .create()
            .show()
    }

    // Every row uses DocTemplateViewHolder with the checked item layout; viewType is only passed
    // through.
    class DocTemplateLookupAdapter(context: Context?,
                                   adapterCreator: CommonRecyclerViewAdapter.AdapterCreator<*>,
                                   dataSource: List<DisplayableItem>) :
        LacoLookupRecyclerViewAdapter<DisplayableItem>(context, adapterCreator, dataSource) {

        override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = DocTemplateViewHolder(
            R.layout.element_account_in_oppty_item_checked_view,
            parent, viewType)
    }

}
