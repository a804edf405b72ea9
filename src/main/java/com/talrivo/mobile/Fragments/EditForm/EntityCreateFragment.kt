/*
 * Adds a duplicate-name check for Account and Contact records to the create form. After rendering,
 * the name inputs get this fragment as their watcher. When a field loses focus, or the user taps
 * save, a name lookup starts on a serial dispatcher. Each new lookup cancels the earlier ones and
 * records a loader id, so only the newest result updates the banner in the top info container. On
 * save, that result decides whether the user is asked before saving. Picking a match from the
 * lookup screen opens that record instead.
 */
package com.talrivo.mobile.Fragments.EditForm

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput
import com.talrivo.mobile.Elements.Forms.TextFormElement
import com.talrivo.mobile.Elements.Forms.TopInfoGroup
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Runs lookups in its own coroutine scope on the main dispatcher.
 */
open class EntityCreateFragment : AbstractEntityCreateFragment<DetailModelBase>(), TextFormElement.InputWatcher, CoroutineScope {
    /**
     * Time of the last save click that was accepted, used for the 500 ms guard.
     */
    protected var lastClick: Long = 0
    /**
     * Makes the startup duplicate check run on the first render only.
     */
    private var checkEntitiesAtStartup = true
    /**
     * Taken from the base class in setPropertiesToModel, returned by getRequestToJump and passed
     * along when a matching record is opened.
     */
    private var requestJumpId: Int = 0
    /**
     * Start time of the newest lookup; a finished lookup whose stamp differs leaves the UI alone.
     */
    internal var thisLoaderId: Long = 0
    // Save closure still waiting for a lookup result; a newer lookup takes it over.
    private var pendingSaveClosure: ((String, Int) -> Unit)? = null

    /**
     * A SupervisorJob means one failed lookup does not cancel the scope; onDestroy cancels it.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * True once the fragment can no longer touch its views; async code checks it before any UI
     * work.
     */
    internal val invalidState: Boolean
        get() = view == null || topInfoContainer == null || isDetached || !isAdded || isRemoving

    override fun doAfterRendering() {
        super.doAfterRendering()
        val nameFields = arrayOf("first_name", "last_name")
        // Keeps account name fields, plus only the first_name and last_name fields of a contact
        // name.
        val set = parser.elementList.filter { elementData ->
            val field = elementData.fieldData.`fieldOrAssociationOrComposite` ?: return@filter false
            when (field.formType) {
                FieldType.AccountName -> true
                FieldType.ContactName -> elementData.fieldData.apiName in nameFields
                else -> false
            }
        }

        // Only direct children of container that are EnhancedInput with a matching globalId get
        // this fragment as watcher.
        repeat(container.childCount) { idx ->
            (container.getChildAt(idx) as? EnhancedInput)?.also { input ->
                if (set.any { it.globalId == input.dataStrategy.`fieldData`.`globalId` }) {
                    input.setInputTextWatcher(this)
                }
            }
        }

        if (checkEntitiesAtStartup) {
            checkEntitiesAtStartup = false
            detectSimilarEntities()
        }
    }

    /**
     * Text edits start no lookup; only a loss of focus does.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            detectSimilarEntities()
        }
    }

    override fun saveButtonClickHandler() {
        // ignore repeated clicks within 500 ms
        val currentTime = System.currentTimeMillis()
        // A click at 1000 ms is accepted; one at 1400 ms is ignored; one at 1600 ms is accepted,
        // measured from the last accepted click.
        if (currentTime - lastClick < 500) return
        lastClick = currentTime

        val curEntityClass = dataModel.entityData::class
        // Any other entity type saves at once, with no lookup.
        if (curEntityClass !in arrayOf(Account::class, Contact::class)) {
            super.saveButtonClickHandler()
            return
        }

        // Save stays disabled until the lookup calls the closure, which enables it again while the
        // fragment is still valid.
        toolbarHelper?.saveButton?.isEnabled = false
        val closure: (String, Int) -> Unit = { entityName, count ->
            if (!invalidState) {
                toolbarHelper?.saveButton?.isEnabled = true
                // A nonzero count shows a dialog that cannot be dismissed; Yes runs the base save
                // and No does nothing.
                if (0 != count) {
                    val builder = AlertDialog.Builder(requireActivity())
                    builder
                            .setTitle(GetLang.strById(R.string.lng_found_similar_entities_title, entityName))
                            .setMessage(GetLang.strById(R.string.lng_found_similar_entities_confirm_save, count, entityName))
                            .setCancelable(false)
                            .setNegativeButton(R.string.lng_no, null)
                    builder.setPositiveButton(R.string.lng_yes) { _, _ ->
                        super.saveButtonClickHandler()
                    }
                    builder.create().show()
                } else {
                    super.saveButtonClickHandler()
                }
            }
        }
        detectSimilarEntities(closure)

    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            // Result code 1 with an ENTITY_ID extra opens the chosen record. It returns true once
            // the id is present, even when no record is found.
            WindowManager.LookupScreenType.LOOKUP_SIMILAR_ENTITIES.id -> {
                when (resultCode) {
                    1 -> {
                        if (data != null) {
                            val similarEntityId = data.getStringExtra("ENTITY_ID")
                            if (null != similarEntityId) {
                                val entityClass = dataModel.curEntity()
                                val appRepository = dataModel.appRepo
                                val item = appRepository.findById(similarEntityId, entityClass)
                                if (null != item) {
                                    dataModel.cancel()
                                    val id = item.id.uuid
                                    WindowManager.setLastOpenedInfo(id, 0, entityClass)
                                    WindowHelper.openEntityDetail(requireContext(), item, null, requestJumpId)
                                }
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.onResult(requestCode, resultCode, data)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)
        // Read after the base properties are set, so the stored value comes from the base class.
        requestJumpId = super.getRequestToJump()
    }

    override fun onDestroy() {
        // Cancels lookups before the base teardown so none of them reach destroyed views.
        job.cancel()
        super.onDestroy()
    }

    override fun getRequestToJump(): Int {
        return requestJumpId
    }

    private fun detectSimilarEntities(closure: ((String, Int) -> Unit)? = null) {
        // Cancelling a running lookup does not lose its save closure, because pendingSaveClosure
        // carries it into this call.
        job.cancelChildren()
        val saveClosure = closure ?: pendingSaveClosure
        pendingSaveClosure = saveClosure
        // only the most recent lookup may update the UI
        val currentLoaderId = System.currentTimeMillis()
        thisLoaderId = currentLoaderId
        val entityData = entityModel.entityData
        async {
            // An empty account name skips the query. A contact is only queried when both first and
            // last names are set. Any other type gives an empty result.
            val (entityName, entityTypeName, entityList) = withContext(mSerialDispatcher) {

                when (entityData) {
                    is Account -> {
                        val name = entityData.name
                        val list = when {
                            name.isEmpty() -> emptyList()
                            else -> WindowHelper.getRepository(Account::class.java).findByName(name)
                        }
                        Triple(name, GetLang.getProfileEntityTypePlural(ProfileEntityType.Account), list)
                    }
                    is Contact -> {
                        val name = FormatterUtils.formatContactName(entityData)
                        val list = when {
                            entityData.firstName.isNotEmpty() && entityData.lastName.isNotEmpty() -> WindowHelper.getRepository(Contact::class.java).findByName(name)
                            else -> emptyList()
                        }
                        Triple(name, GetLang.getProfileEntityTypePlural(ProfileEntityType.Contact), list)
                    }
                    else -> Triple("", "", emptyList<AbstractEntity>())
                }
            }
            pendingSaveClosure = null
            // Applies the result only if the coroutine is still active, this is still the newest
            // loader and the views are valid.
            if (isActive && currentLoaderId == thisLoaderId && !invalidState) {
                // The banner is found by its tag. It is created hidden on the first lookup only
                // and reused after that.
                var topInfo: TopInfoGroup? = topInfoContainer.findViewWithTag<View>("showSimilarEntitiesTag") as TopInfoGroup?
                if (null == topInfo) {
                    topInfo = TopInfoGroup(context, null)
                    topInfo.visibility = View.GONE
                    topInfo.setBtnActionText(GetLang.strById(R.string.lng_found_similar_entities_view))
                    topInfoContainer.addView(topInfo)
                }
                topInfo.tag = "showSimilarEntitiesTag"

                val show = entityList.isNotEmpty()
                // True only when visibility must flip: for example, the banner is visible but
                // there are no matches now.
                val needUpdate = topInfo.visibility == View.VISIBLE != show
                if (show) {
                    // Passing the match count makes the save closure show the confirmation dialog.
                    saveClosure?.invoke(entityTypeName, entityList.size)
                    topInfo.setInfoText(GetLang.strById(R.string.lng_found_similar_entities_info, entityList.size, entityTypeName))
                    topInfo.bringToFront()
                    topInfo.setBtnActionOnClickListener {
                        context?.let {
                            val screenParams = LookupScreenParams(
                                    WindowManager.LookupScreenType.LOOKUP_SIMILAR_ENTITIES,
                                    entityClass = entityList.first()::class.java,
                                    keyValueMap = mutableMapOf("name" to entityName))
                            WindowManager.showLookupScreen(it, WindowManager.LookupScreenType.LOOKUP_SIMILAR_ENTITIES, screenParams)
                        }
                    }
                } else {
                    saveClosure?.invoke("", 0)
                }
                // Fades and resizes the banner together, then shows or hides the container through
                // setToInfoContainerVisibility.
                if (needUpdate && !invalidState) {
                    val transition = TransitionSet()
                    transition.ordering = TransitionSet.ORDERING_TOGETHER
                    transition.addTransition(ChangeBounds())
                    transition.addTransition(Fade())
                    TransitionManager.beginDelayedTransition(view as ViewGroup, transition)
                    topInfo.visibility = if (!show) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    setToInfoContainerVisibility(show)
                }
            } else {
                // A stale or invalid result reports zero matches, so a waiting save goes ahead
                // without asking.
                saveClosure?.invoke("", 0)
            }

        }
    }
}
