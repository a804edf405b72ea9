/*
 * Shows one text conversation: the screen reads a conversation id from its launch intent, asks the
 * view model to load it on first creation only, then redraws from the view model's live data. Each
 * observer consumes one-shot events through getContentIfNotHandled, so an event already handled is
 * skipped when observers attach again. Loaded data fills the two user headers, the message list
 * and the answering bar, while send and reload errors open a dialog whose retry button calls
 * load() again. initControls must find the views before bindControls subscribes to anything.
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingAdapter
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingViewModel
import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingAnsweringBar
import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingRootLayout
import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingUserInfo
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import java.io.Serializable

class TextMessagingActivity: BaseLayoutActivity(){
    private val viewModel: TextMessagingViewModel by viewModels()

    private lateinit var progressLayout: ViewGroup
    private lateinit var rootLayout: TextMessagingRootLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var myUserInfo:       TextMessagingUserInfo
    private lateinit var externUserInfo:   TextMessagingUserInfo
    private lateinit var answeringBar:     TextMessagingAnsweringBar

    private val tmAdapter: TextMessagingAdapter = TextMessagingAdapter()

    override fun getContentLayoutId(): Int = R.layout.activity_text_messaging

    private fun scrollConversationAtBottom(){
        recyclerView.adapter?.let{
            // With an empty adapter itemCount - 1 is -1, so the target is clamped to 0; with 5
            // items it scrolls to position 4.
            val lastItemPosition = it.itemCount - 1
            recyclerView.smoothScrollToPosition(if(lastItemPosition<0) 0 else lastItemPosition)
        }
    }

    private fun initControls(){
        progressLayout = findViewById(R.id.progressLayout)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.adapter = tmAdapter

        rootLayout = findViewById(R.id.mainLayout)
        rootLayout.setOnRefreshListener {
            viewModel.load()
        }
        myUserInfo     = findViewById(R.id.myUserInfo)
        externUserInfo = findViewById(R.id.externUserInfo)
        answeringBar   = findViewById(R.id.answeringBar)
        // Closing the keyboard scrolls the list back down to the last item.
        answeringBar.isKeyboardActive.observe(this){ isActive->
            if(!isActive) {
                scrollConversationAtBottom()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the extra is absent or of another type, and the load call
        // below needs it non-null.
        val conversationId = intent.getSerializableExtra(TEXT_MESSAGING_CONVERSATION_ATTR) as? Uuid

        initControls()
        bindControls()
        // Loading only when there is no saved state avoids reloading after recreation, since the
        // view model from viewModels() outlives the activity instance.
        if(savedInstanceState == null) {
            viewModel.load(conversationId!!)
        }
    }

    override fun getTabViewPagerContainerId(): Int = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarTitle(): String {
        return GetLang.strById(R.string.lng_tm_title)
    }

    private fun showAlertDialog(isFullReload: Boolean){
        val builder = AlertDialog.Builder(this)
        builder.setMessage(GetLang.strById(R.string.lng_tm_no_internet_msg))

        // A full reload offers Retry, whose positive button reruns load(); otherwise the button is
        // OK and only closes the dialog.
        val buttonId = if(isFullReload) {
            R.string.lng_action_retry
        }else{
            R.string.lng_action_ok
        }
        builder.setPositiveButton(buttonId
        ) { _ , _ ->
            if(isFullReload) {
                viewModel.load()
            }
        }
        builder.setNegativeButton(R.string.lng_cancel
        ) { _ , _ ->

        }
        builder.show()
    }

    private fun bindControls(){
        // bind the answering bar once the window has been laid out
        window.decorView.post {
            answeringBar.bind(viewModel)
        }

        viewModel.data.observe(this){ event ->
            val tmConversationInterlocutors = event.getContentIfNotHandled() ?: return@observe

            progressLayout.visibility = View.GONE
            myUserInfo.bind(tmConversationInterlocutors.myUserInfo)
            externUserInfo.bind(tmConversationInterlocutors.externUserInfo)
            // The list is bound in reverse of the order the view model supplies, and the scroll
            // below then shows its last item.
            tmAdapter.bind(tmConversationInterlocutors.conversation.reversed())
            // The answering bar is hidden when the conversation does not allow writing.
            answeringBar.visibility = if(tmConversationInterlocutors.canWrite){
                View.VISIBLE
            }else{
                View.GONE
            }
            scrollConversationAtBottom()
        }
        viewModel.sendError.observe(this){ event ->
            if(event.getContentIfNotHandled() == null){
                return@observe
            }

            showAlertDialog(false)
        }
        viewModel.reloadError.observe(this) { event ->
            if(event.getContentIfNotHandled()==null){
                return@observe
            }
            // The progress overlay is shown again on a failed reload and stays until a later data
            // event hides it.
            progressLayout.visibility = View.VISIBLE
            showAlertDialog(true)
        }
        viewModel.reloadLoading.observe(this){ event->
            val isLoading = event.getContentIfNotHandled() ?: return@observe
            // Every reloadLoading event stops the pull-to-refresh spinner; the overlay is only
            // shown for true and is hidden by the data observer.
            rootLayout.setRefreshing(false)
            if(isLoading) {
                progressLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Request code for startActivityForResult, so the caller can match this screen's result.
         */
        const val TEXT_MESSAGING_RESULT              = 4565
        const val TEXT_MESSAGING_CONVERSATION_ATTR   = "ConverationId"

        @JvmStatic
        fun launch(activity: Activity, conversationId: Uuid){
            val intent = Intent(activity, TextMessagingActivity::class.java)
            // The cast picks the putExtra overload for Serializable, which onCreate reads back
            // with getSerializableExtra under the same key.
            intent.putExtra(TEXT_MESSAGING_CONVERSATION_ATTR, conversationId as Serializable)
            activity.startActivityForResult(intent, TEXT_MESSAGING_RESULT)
        }
    }

}
