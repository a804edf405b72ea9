/*
 * Drives a text-message conversation screen. load(id) and send(text) post into two subjects. Each
 * switchMap runs a liveData block on mSerialDispatcher that emits Loading, waits one second, then
 * emits Success or Error. Both result streams yield deduplicated loading flags and error events,
 * and their successful results reach `data`, all wrapped in PEvent. The shared field `aggregate`
 * is set by a load and changed in place by a send, so a send only succeeds after a load has
 * succeeded.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.talrivo.libpipeliner.constants.EmailDirectionEnum
import com.talrivo.libpipeliner.entity.remote.RemoteActor
import com.talrivo.libpipeliner.entity.remote.RemoteTextMessage
import com.talrivo.libpipeliner.entity.remote.RemoteTextMessageConversation
import com.talrivo.libpipeliner.entity.repository.RemoteTextMessageConversationRepository
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.PEvent
import com.talrivo.mobile.Utils.PResult
import kotlinx.coroutines.delay
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat

class TextMessagingViewModel: ViewModel()
{
    /**
     * Keeps the last posted conversation id, which the no-argument load reuses for a reload.
     */
    private val loadSubject = MutableLiveData<Uuid>()
    private val sendSubject = MutableLiveData<String>()

    private val sendError_ = MediatorLiveData<PEvent<Throwable?>>()
    val sendError: LiveData<PEvent<Throwable?>> = this.sendError_

    private val reloadError_ = MediatorLiveData<PEvent<Throwable?>>()
    val reloadError = this.reloadError_

    private val sendLoading_ = MediatorLiveData<PEvent<Boolean>>()
    val sendLoading: LiveData<PEvent<Boolean>> = this.sendLoading_

    private val reloadLoading_ = MediatorLiveData<PEvent<Boolean?>>()
    val reloadLoading: LiveData<PEvent<Boolean?>> = this.reloadLoading_

    private val data_ = MediatorLiveData<PEvent<TextMessagingAggregateInterface?>>()
    val data: LiveData<PEvent<TextMessagingAggregateInterface?>> = this.data_

    @Volatile
    private var aggregate: TextMessagingAggregate? = null

    /**
     * Month abbreviation, day, year and 24-hour time in the default locale.
     */
    private val formatter = SimpleDateFormat("MMM dd, yyyy HH:mm")

    init
    {
        val rtmr = Initializer.getInstance().globalModel.serviceContainer.remoteTextMessageConversationRepository

        // switchMap starts a new liveData block for every posted id. Results of the earlier block
        // are no longer forwarded once a new id arrives.
        val data = loadSubject.switchMap {
            liveData(mSerialDispatcher) {
                emit(PResult.Loading())
                try {
                    delay(1000)
                    // A null result makes loadAllAsync throw, which ends in PResult.Error below.
                    val remoteConversation = rtmr.loadConversation(it)

                    val loadedAggregate = loadAllAsync(remoteConversation)
                    // Kept so that send can add to it. It is written on the worker and read by
                    // the send block, hence @Volatile.
                    aggregate = loadedAggregate

                    emit(PResult.Success(loadedAggregate))
                } catch (ex: Exception) {
                    emit(PResult.Error(ex))
                }
            }
        }

        val data2 = sendSubject.switchMap {
            liveData(mSerialDispatcher) {
                emit(PResult.Loading())
                try {
                    delay(1000)
                    // Throws when no load has succeeded yet; the catch below turns that into an
                    // error result.
                    val sentAggregate = sendMessageAsync(it, rtmr)

                    emit(PResult.Success(sentAggregate))
                } catch (ex: Exception) {
                    emit(PResult.Error(ex))
                }
            }
        }

        // distinctUntilChanged makes one request give a true event on Loading and then a false
        // event on Success or Error, not one event per emission.
        reloadLoading_.addSource(data.map { it.isLoading }.distinctUntilChanged()) {
            reloadLoading_.postValue(PEvent(it))
        }

        sendLoading_.addSource(data2.map { it.isLoading }.distinctUntilChanged()) {
            sendLoading_.postValue(PEvent(it))
        }

        // Only error results post here; Loading and Success produce no event.
        sendError_.addSource(data2) {
            it.requireError?.let {
                sendError_.postValue(PEvent(it))
            }
        }

        reloadError_.addSource(data) {
            it.requireError?.let {
                reloadError_.postValue(PEvent(it))
            }
        }

        // Results of both the load and the send streams feed the same data output
        val allStream = MediatorLiveData<PResult<TextMessagingAggregate>>()
        allStream.addSource(data) { allStream.postValue(it) }
        allStream.addSource(data2) { allStream.postValue(it) }

        // Only successful results reach data. A successful send re-emits the same aggregate
        // instance, now holding the sent message.
        data_.addSource(allStream){
            it.requireData?.let{data_.postValue(PEvent(it))}
        }
    }

    /**
     * postValue may be called from any thread. If several ids are posted before the main thread
     * runs, only the last one is delivered.
     */
    fun load(conversationId: Uuid) = loadSubject.postValue(conversationId)

    /** Reload **/
    fun load() {
        // A no-op until an id has been set on the main thread; otherwise re-posting the same id
        // restarts the load block.
        loadSubject.value?.let { loadSubject.postValue(it) }
    }

    /**
     * Because postValue keeps only the latest value, two sends posted in quick succession from a
     * background thread may reach switchMap as one.
     */
    fun send(message: String) = sendSubject.postValue(message)

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Gives " - " followed by the formatted send time, or an empty suffix when the message has no
     * datetimeSent.
     */
    private fun formatDate(rm: RemoteTextMessage) = rm.datetimeSent?.let {date ->
        " - "+ this.formatter.format(date)
    } ?: ""

    /**
     * Downloads the actor's picture with a blocking HTTP request. Any failure, including a
     * malformed or unreachable URL, leaves the image null instead of failing the load.
     */
    private fun bindRemoteActorAsync(actor: RemoteActor): TextMessagingUserInfoBindingInterface
    {
        val img = try {
            (URL(actor.pictureUrl).openConnection() as HttpURLConnection).let{connection ->
                connection.doInput = true
                connection.connect()
                // `use` closes the stream, and the finally block disconnects even when reading
                // fails.
                try { connection.inputStream.use{it.readBytes()}
                } finally { connection.disconnect() }
            }
        } catch(ex: Exception) { null }

        return TextMessagingUserInfoBinding(img,
            actor.phone,
            actor.name
        )
    }

    @WorkerThread
    @Throws(Exception::class)
    private fun loadAllAsync(conversation: RemoteTextMessageConversation?): TextMessagingAggregate
    {
        // A null conversation is turned into an exception so the load ends as PResult.Error.
        return conversation?.let{
            val myUserInfo = bindRemoteActorAsync(it.client)
            val recipientInfo = bindRemoteActorAsync(it.recipient)

            val img1 = myUserInfo.img
            val name1 = myUserInfo.name

            val img2 = recipientInfo.img
            val name2 = recipientInfo.name

            // Outgoing messages become the user's own bubbles, with the client's picture, name and
            // send status. Every other direction becomes an external bubble with the recipient's
            // picture and name. The order of it.messages is kept.
            val newConversation = it.messages.map{rtm ->
                val date = formatDate(rtm)

                if(rtm.direction == EmailDirectionEnum.OutgoingEmail)
                    TextMessagingMyBinding(img1,
                        rtm.content,
                        name1,
                        date,
                        rtm.status)
                else
                    TextMessagingExternalUserBinding(img2,
                        rtm.content,
                        name2,
                        date)
            }.toMutableList()

            // mutableConversation is not a constructor parameter, so it is set after construction.
            TextMessagingAggregate(it.id, it.canWriteToConversation, myUserInfo, recipientInfo).apply {
                mutableConversation = newConversation
            }

        } ?: throw Exception("TextMessaging: No conversation returned!")
    }

    @WorkerThread
    @Throws(Exception::class)
    private fun sendMessageAsync(msg: String,
                                 rtmr: RemoteTextMessageConversationRepository): TextMessagingAggregate
    {
        // Sending before a successful load throws, and the error surfaces through sendError. The
        // message is added, first as the newest, only after sendTextMessage returns, so a failed
        // send leaves the conversation unchanged.
        return this.aggregate?.apply {
            // The returned message supplies the date and status shown on the new bubble.
            val rtm = rtmr.sendTextMessage(this.id, msg)

            val img1 = this.myUserInfo.img
            val name1 = this.myUserInfo.name

            // Adds to the same instance that `data` already delivered, so observers holding that
            // aggregate see the new bubble once the send result is posted again.
            this.mutableConversation.add(0,
                TextMessagingMyBinding(img1,
                    msg,
                    name1,
                    formatDate(rtm),
                    rtm.status)
            )
        } ?: throw Exception("Prior to sending the message a data must be loaded")
    }
}
