/*
 * A display-only form input that loads a rollup field value asynchronously and shows it, along
 * with any error or warning. Setting vModel or pressing the refresh button calls reload, which
 * asks the model to load only while the view is attached to a window. On attach, the view acts as
 * its own lifecycle owner and observes the model's loadValueForId results. Those results switch a
 * ViewFlipper between child 0 (loading), child 1 (value) and child 2 (error). A successful value
 * passes through a malformed check, warning mapping and RollupMapper into an InputState, which
 * setState then applies to the base input's fields in one pass.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.content.Context
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.talrivo.libpipeliner.constants.RollupFieldWarning
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.rollup.RollupFieldValue
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.Common.VModel
import com.talrivo.mobile.DataModels.Common.VModelView
import com.talrivo.mobile.DataModels.Rollup.Result
import com.talrivo.mobile.DataModels.Rollup.RollupMapper
import com.talrivo.mobile.DataModels.Rollup.RollupVModel
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragmentWithoutButtons
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.EntityUtilsKt.isLacota
import java.lang.ref.WeakReference

/**
 * Implements LifecycleOwner itself, so the observer registered in onAttachedToWindow is tied to
 * this view's attach and detach rather than to an activity.
 */
class RollupInput(context: Context, attrs: AttributeSet) : EnhancedInput(context, attrs),
    VModelView<RollupVModel>,
    LifecycleOwner {

    /**
     * Collects text, error, warning and unit symbol during one binding before anything touches the
     * view; the setters return this so calls can be chained.
     */
    private class InputState {
        lateinit var input: Input
        lateinit var error: String
        lateinit var warning: String
        lateinit var symbol: String

        /**
         * reset assigns every lateinit field, so none can be read before it is initialized.
         */
        init {
            reset()
        }

        /**
         * The variant decides the movement method in setState: a spannable text needs link
         * handling so its ClickableSpan receives taps.
         */
        sealed class Input {
            data class normalText(val text: String) : Input()
            data class spanText(val text: SpannableString) : Input()
        }

        fun reset() {
            error = ""
            warning = ""
            input = Input.normalText("")
            symbol = ""
        }

        fun setInput(value: String): InputState {
            input = Input.normalText(value)
            return this
        }

        fun setInput(value: SpannableString): InputState {
            input = Input.spanText(value)
            return this
        }

        fun setError(value: String): InputState {
            error = value
            return this
        }

        fun setSymbol(value: String): InputState {
            symbol = value
            return this
        }

        fun setWarning(value: String): InputState {
            warning = value
            return this
        }
    }

    /**
     * Kept so onDetachedFromWindow can dismiss a dialog still showing when the view leaves the
     * window.
     */
    private var extractDialogFragment: ExtractDialogFragmentWithoutButtons? = null

    /// region lifecycle owner impl
    private val lifeCycleRegistry = LifecycleRegistry(this)
    /**
     * The registry starts in INITIALIZED, so LiveData observers stay inactive until
     * onAttachedToWindow moves it to RESUMED.
     */
    override fun getLifecycle(): Lifecycle = lifeCycleRegistry
    /// endregion

    override var vModel: RollupVModel? = null
        set(value) {
            field = value
            // reload does nothing while the view is detached; the load that applies on attach is
            // driven by the observer registered there.
            reload()
        }

    override var parentModelView: WeakReference<VModelView<out VModel>>? = null
    override fun setParent(parent: WeakReference<VModelView<out VModel>>?) { parentModelView = parent }

    /**
     * A non-empty value puts the input in warning state; setState assigns it on every binding, an
     * empty string included.
     */
    protected var warningTextValue: String? = null

    override fun afterInit() {
        super.afterInit()
    }

    override fun getViewResources(): IntArray {
        return intArrayOf(R.layout.element_rollup_input)
    }

    override fun inflateLayout(resource: Int) {
        inflater.inflate(resource, this, true)
    }

    override fun setupSecondIcon() {
        icon2.visibility = View.VISIBLE
        icon2.setImageResource(R.drawable.icon_roll_up_gray)
        icon2.setOnClickListener(null)
    }

    /**
     * Hides the second icon as a side effect, while setupSecondIcon shows it; both leave it
     * without a click listener.
     */
    override fun getIconResource(): Int {
        icon2.visibility = View.GONE
        icon2.setOnClickListener(null)
        return R.drawable.icon_roll_up_gray
    }

    override fun initializeElements() {
        super.initializeElements()
        separator.visibility = View.GONE
        // Not focusable and TYPE_NULL, so no keyboard opens and the text can't be edited; clicks
        // and long presses still reach the field.
        editTextInput.isFocusable = false
        editTextInput.isFocusableInTouchMode = false
        editTextInput.inputType = InputType.TYPE_NULL
    }

    val isWarningState: Boolean
        get() {
            return !TextUtils.isEmpty(warningTextValue)
        }

    /**
     * Precedence is error, then warning, then description; -1 means no icon.
     */
    override fun getDescrIconResource(): Int {
        return if (isErrorState) {
            R.drawable.icon_error_red

        } else if (isWarningState) {
            R.drawable.icon_warning_notification

        } else if (isDescriptionState) {
            R.drawable.icon_info_outline_blue

        } else {
            -1
        }
    }

    /**
     * Uses the same precedence as the icon, so the dialog explains whichever state the icon shows;
     * with no state nothing opens.
     */
    override fun onDescrErrorClickHandler() {
        data class State(val title: String, val text: String)

        var state: State? = null
        if (isErrorState) {
            state = State(
                GetLang.strById(R.string.lng_default_element_error_title),
                errorTextValue ?: ""
            )

        } else if (isWarningState) {
            state = State(
                GetLang.strById(R.string.lng_rollup_warning_description),
                warningTextValue ?: ""
            )

        } else if (isDescriptionState) {
            state = State(
                GetLang.strById(R.string.lng_default_element_info_title),
                descriptionTextValue
            )
        }

        if (state != null) {
            val (title, text) = state
            val dialog = InfoDialog(context)
            dialog.show(title, text)
        }
    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()
        findViewById<AppCompatImageButton>(R.id.button_refresh)
            .setOnClickListener {
                reload()
            }
    }

    override fun setIsEditable(isEditable: Boolean) {
        super.setIsEditable(isEditable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        vModel?.run {
            // The observer's owner is this view, not the model, so the ON_DESTROY in
            // onDetachedFromWindow removes it.
            loadValueForId?.observe(this@RollupInput, Observer {
                when (it) {
                    is Result.loading -> {
                        handleLoading()
                    }
                    is Result.success -> {
                        handleBinding(it.value)
                    }
                    is Result.error -> {
                        handleError(it.error)
                    }
                }
            })
        }
    }

    private fun handleLoading() {
        findViewById<ViewFlipper>(R.id.flipper_input_layout).displayedChild = 0
    }

    /**
     * Any failure gets the generic icon and message and is logged. A RemoteLoadException whose
     * status equals NoInternet instead shows the offline icon and network message and is not
     * logged.
     */
    private fun handleError(e: Exception) {
        var errRes = R.drawable.icon_error_red
        var errMsg = R.string.lng_rollup_something_went_wrong

        if (e is RemoteLoadException) {
            if (e.httpStatusCode == RemoteLoadErrorCode.NoInternet.value) {
                errRes = R.drawable.icon_cloud_sync_off
                errMsg = R.string.lng_entry_network_error
            } else {
                Logger.log(context, e)
            }
        } else {
            Logger.log(context, e)
        }
        findViewById<AppCompatImageView>(R.id.icon_error).setImageResource(errRes)
        findViewById<TextView>(R.id.error_msg).setText(errMsg)
        findViewById<ViewFlipper>(R.id.flipper_input_layout).displayedChild = 2
    }

    /**
     * Returns false when metadata marks the rollup malformed; the input becomes empty with no
     * error text, and the caller skips mapping.
     */
    private fun setupMalformed(inputState: InputState): Boolean {
        val vModel = vModel
        if (vModel != null && vModel.fieldMetadata != null && vModel.fieldMetadata?.isRollupMalformed() == true) {
            inputState.setInput("")
            return false
        }
        return true
    }

    /**
     * Applied when mapping throws: shows the malformed error text and the not-available
     * placeholder instead of a value.
     */
    private fun setupUndefined(inputState: InputState) {
        val errorText = GetLang.strById(R.string.lng_rollup_error_malformed)
        inputState.setError(errorText)
        inputState.setInput(GetLang.strById(R.string.lng_dashboard_top_oppty_na))
    }

    /**
     * Splits warnings into two groups. Errors (codes 3000, 3001, 3004, 3007) replace the value
     * with the not-available text and return false, so binding stops. Warnings (3002, 3003, 3005,
     * 3006) keep the value and let mapping continue. Other values leave both messages empty. For
     * example, RelationDeleted sets only the warning and returns true.
     */
    private fun setupWarningState(inputState: InputState, warning: RollupFieldWarning): Boolean {
        var errorMessage = ""
        var warningMessage = ""
        when (warning) {
            RollupFieldWarning.FilterContainsNotAccessibleField ->
                errorMessage = GetLang.strById(R.string.lng_rollup_error_3000)
            RollupFieldWarning.SummarizeFieldNotAccessible ->
                errorMessage = GetLang.strById(R.string.lng_rollup_error_3001)
            RollupFieldWarning.SummarizeFieldIsDeleted ->
                warningMessage = GetLang.strById(R.string.lng_rollup_error_3002)
            RollupFieldWarning.RelationDeleted ->
                warningMessage = GetLang.strById(R.string.lng_rollup_error_3003)
            RollupFieldWarning.InsufficientMasterRights ->
                errorMessage = GetLang.strById(R.string.lng_rollup_error_3004)
            RollupFieldWarning.FilterContainsDeletedField ->
                warningMessage = GetLang.strById(R.string.lng_rollup_error_3005)
            RollupFieldWarning.SortingFieldIsDeleted ->
                warningMessage = GetLang.strById(R.string.lng_rollup_error_3006)
            RollupFieldWarning.SortingFieldNotAccessible ->
                errorMessage = GetLang.strById(R.string.lng_rollup_error_3007)
            else -> {
            }
        }
        inputState.setError(errorMessage).setWarning(warningMessage)
        if (errorMessage.isNotEmpty()) {
            inputState.setInput(GetLang.strById(R.string.lng_dashboard_top_oppty_na))
            return false
        }
        return true
    }

    private fun setState(inputState: InputState) {
        // Clears both values first so a spannable from an earlier binding doesn't outlive a
        // plain-text one.
        inputTextValue = ""
        spannableTextValue = null
        when (val input = inputState.input) {
            is InputState.Input.normalText -> {
                editTextInput.movementMethod = ArrowKeyMovementMethod.getInstance();
                inputTextValue = input.text
            }
            is InputState.Input.spanText -> {
                editTextInput.movementMethod = LinkMovementMethod.getInstance();
                inputTextValue = input.text.toString();
                spannableTextValue = input.text
            }
        }
        // Values are assigned before setupTextField renders them; calling it earlier would show
        // the previous binding's error, warning and symbol.
        setupFieldValue()
        errorTextValue = inputState.error
        warningTextValue = inputState.warning
        rightTextValue = inputState.symbol
        setupTextField()
    }

    private fun handleExtract(entity: AbstractEntity) {
        // The activity is found from the view's context, and its fragment manager hosts the
        // dialog.
        extractDialogFragment = ExtractDialogFragmentWithoutButtons().also {
            it.setEntity(entity, null)
        }
        extractDialogFragment?.show(Utility.scanForContextActivity(context).supportFragmentManager, BaseDialogFragment.TAG)
    }

    private fun handleDetail(entity: AbstractEntity) {
        // Opens the detail only when isLacota accepts the entity; other entities make the tap do
        // nothing.
        if (isLacota(entity)) WindowHelper.openEntityDetail(context, entity as DisplayableItem, listOf())
    }

    private fun handleBinding(value: RollupFieldValue) {
        val state = InputState()
        // Cleared on every binding so a previous value's long press can't open an entity the new
        // value no longer has.
        editTextInput.setOnLongClickListener(null)
        val finish = {
            setState(state)
            findViewById<ViewFlipper>(R.id.flipper_input_layout).displayedChild = 1
        }
        // Without a model this returns before finish, so the flipper keeps showing whatever child
        // it had.
        val vModel = vModel ?: return
        if (!setupMalformed(state)) {
            finish()
            return
        }

        if (!setupWarningState(state, value.warning)) {
            finish()
            return
        }

        try {
            val mapResult = RollupMapper.map(value, vModel.fieldMetadata)

            state.setInput(mapResult.text).setSymbol(mapResult.symbol)

            // In a read-only form the whole text, from 0 to its length, becomes one clickable span
            // that opens the entity. In an editable form a long press opens the extract dialog
            // instead.
            if (isInReadOnlyForm) {
                if (mapResult.entity != null) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            handleDetail(mapResult.entity!!)
                        }

                    }
                    val ss = SpannableString(mapResult.text)
                    ss.setSpan(clickableSpan, 0, mapResult.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    state.setInput(ss)
                }
            } else {
                if (mapResult.entity != null) {
                    editTextInput.setOnLongClickListener {
                        handleExtract(mapResult.entity!!)
                        true
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.log(context, e)
            setupUndefined(state)
        }
        finish()
    }


    /// region actions
    override fun reload() {
        // Guard against loading while detached, which covers vModel being set before attachment.
        if (!isAttachedToWindow) return
        vModel?.load()
    }
    /// endregion


    /// region lifecycle
    override fun onDetachedFromWindow() {
        // Order on detach: dismiss the dialog, destroy the lifecycle so the observer is removed,
        // then dispose the model before the base class detaches.
        extractDialogFragment?.dismissAllowingStateLoss()
        extractDialogFragment = null

        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        vModel?.dispose()
        super.onDetachedFromWindow()
    }
    /// endregion

}
