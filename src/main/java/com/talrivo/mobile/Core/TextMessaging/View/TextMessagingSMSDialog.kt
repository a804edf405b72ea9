/*
 * Shows a dialog listing phone entries for sending an SMS. Tapping an entry either passes it to
 * the default-app callback or, when the in-app radio option is checked, looks up a conversation
 * for that number and passes its id to the other callback. Callers set both callback properties
 * and then call show(), which keeps the created AlertDialog so dismiss() and isShowing act on it.
 * A lookup shows progress and locks the view while loading, shows error text on failure and
 * dismisses on success. Only the latest lookup's observer stays attached, and dismissing detaches
 * it.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Dialogs.DialogUtils
import com.talrivo.mobile.Fragments.Login.RemoteLoadExceptionResolver
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ContextMenuFactory
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.PResult
import com.talrivo.mobile.databinding.TextMessagingDialogSmsBinding
import kotlinx.coroutines.delay

/**
 * The activity is the lifecycle owner for lookups and is passed to both callbacks; hasRole shows
 * or hides the option to choose between the default app and the in-app conversation.
 */
internal class TextMessagingSMSDialog(
    val activity: AppCompatActivity,
    val country: String,
    items: List<ContextMenuFactory.SpannableTwoLineString>,
    hasRole: Boolean
) : AlertDialog.Builder(activity) {

    /**
     * Carries a ready-made user-facing message, which the error branch shows as is instead of
     * resolving it through RemoteLoadExceptionResolver.
     */
    class SMSException(val msg: String) : Exception(msg)

    /**
     * Each callback is called after the dialog is dismissed; if it is null, a click only closes
     * the dialog.
     */
    var onHandleDefaultApp: ((AppCompatActivity, ContextMenuFactory.SpannableTwoLineString/*clicked item*/) -> Unit)? = null
    var onHandlePipelinerApp: ((AppCompatActivity, Uuid/*conversation id*/) -> Unit)? = null
    private val binding = TextMessagingDialogSmsBinding.inflate(LayoutInflater.from(context), null, false)
    private val view = binding.root

    private var alertDialog: AlertDialog? = null

    /**
     * Current lookup and its observer, kept so removeLoadObserver can detach them; both are null
     * when no lookup is pending.
     */
    private var activeLoadData: LiveData<PResult<Uuid>>? = null
    private var activeLoadObserver: Observer<PResult<Uuid>>? = null

    init {
        binding.radioGroup.visibility = if (hasRole) View.VISIBLE else View.GONE

        binding.listView.adapter = createAdapter(items)
        binding.listView.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position) as ContextMenuFactory.SpannableTwoLineString
            when (binding.radioGroup.checkedRadioButtonId) {
                // The entry's second line is used as the phone number to look up.
                R.id.radioPipelinerApp -> tryToLoadConversationAsync(item.secondLine.toString(), country)
                else -> handleDefaultApp(item)
            }
        }

        // Switching the option clears any error left over from an earlier lookup.
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            handleError(null)
        }

        setNegativeButton(context.resources.getText(android.R.string.cancel)) { _, _ -> }

        // Any dismissal (cancel, success or default-app choice) detaches a pending lookup, so a
        // late result cannot fire callbacks after the dialog is gone.
        setOnDismissListener { removeLoadObserver() }
        setView(view)
    }

    /**
     * Use this instead of create().show(); otherwise alertDialog stays null and dismiss() and
     * isShowing have no effect.
     */
    override fun show(): AlertDialog {
        val builder = this.create()
        builder.setCustomTitle(
            DialogUtils.getCustomTitle(context, GetLang.strById(ContextMenuFactory.MenuType.Sms.resId))
        )
        this.alertDialog = builder
        builder.show()
        return builder
    }

    val isShowing: Boolean
        get() = alertDialog?.isShowing ?: false

    fun dismiss() {
        alertDialog?.dismiss()
    }

    private fun createAdapter(items: List<ContextMenuFactory.SpannableTwoLineString>): ArrayAdapter<ContextMenuFactory.SpannableTwoLineString> {
        return object : ArrayAdapter<ContextMenuFactory.SpannableTwoLineString>(
            context, R.layout.simple_list_item_custom, items
        ) {
            /**
             * super.getView inflates or recycles the row's TextView, then its text is replaced by
             * the first and second lines joined by a newline; TextUtils.concat keeps any spans.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val tv = super.getView(position, convertView, parent) as TextView
                val stringInfo = items[position]
                tv.text = TextUtils.concat(
                    stringInfo.firstLine,
                    "\n",
                    stringInfo.secondLine
                )
                return tv
            }
        }
    }

    private fun removeLoadObserver() {
        activeLoadObserver?.let { activeLoadData?.removeObserver(it) }
        activeLoadObserver = null
        activeLoadData = null
    }

    private fun handleDefaultApp(item: ContextMenuFactory.SpannableTwoLineString) {
        dismiss()
        onHandleDefaultApp?.invoke(activity, item)
    }

    private fun handleProgress(isLoading: Boolean) {
        // The view is locked during loading, and the progress bar is shown.
        view.isLocked = isLoading
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun handleError(errorMsg: String?) {
        if (errorMsg == null) {
            binding.errorTextView.visibility = View.GONE
        } else {
            binding.errorTextView.text = errorMsg
            binding.errorTextView.visibility = View.VISIBLE
        }
    }

    private fun tryToLoadConversationAsync(phoneNr: String, country: String) {
        val conversationRepository =
            Initializer.getInstance().globalModel.serviceContainer.remoteTextMessageConversationRepository

        val loadData: LiveData<PResult<Uuid>> = liveData(context = mSerialDispatcher) {
            emit(PResult.Loading())

            // The result arrives at least one second after Loading, so the progress bar is always
            // visible for at least that long.
            delay(1000L)

            // A null id becomes an SMSException with the localized "conversation does not exist"
            // text; RemoteLoadException becomes an Error; other exceptions are not caught here.
            val result: PResult<Uuid> = try {
                val conversationId = conversationRepository.findConversationByPhone(phoneNr, country)
                if (conversationId != null) {
                    PResult.Success(conversationId)
                } else {
                    PResult.Error(SMSException(GetLang.strById(R.string.lng_tm_conversation_not_exists)))
                }
            } catch (e: RemoteLoadException) {
                PResult.Error(e)
            }

            emit(result)
        }

        // Each click builds a new LiveData whose observer is bound to the activity's lifecycle,
        // not the dialog's; it is removed on the next click or when the dialog is dismissed.
        removeLoadObserver()
        val observer = Observer<PResult<Uuid>> { response ->
            when (response) {
                is PResult.Loading -> {
                    handleError(null)
                    handleProgress(true)
                }

                is PResult.Error -> {
                    handleProgress(false)
                    // A message for other exceptions is derived through
                    // RemoteLoadExceptionResolver.
                    val exception = response.exception as Exception
                    val errorMsg = if (exception is SMSException) {
                        exception.msg
                    } else {
                        RemoteLoadExceptionResolver.resolveErrorState(context, exception)
                    }

                    handleError(errorMsg)
                }

                is PResult.Success -> {
                    // Dismissing runs the dismiss listener, which removes this observer before the
                    // callback opens the conversation.
                    dismiss()
                    onHandlePipelinerApp?.invoke(activity, response.data)
                }
            }
        }
        activeLoadData = loadData
        activeLoadObserver = observer
        loadData.observe(activity, observer)
    }
}
