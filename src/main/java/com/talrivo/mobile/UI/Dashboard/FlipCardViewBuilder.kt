/*
 * Builds one dashboard flip card and fills it in two phases. create() makes a FlipCardMainLayout,
 * applies the position, binds the strategy's card data, then creates the front and back content
 * views from the classes set by addFrontView and addBackView and hides them. bind() later shows a
 * progress bar, runs the strategy's loadData on mSerialDispatcher, then binds both sides through
 * the strategy and reveals them. frontView and backView are not stored here but read and written
 * through the current flipCard, and dispose drops every reference.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.Log
import android.view.View

import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.UI.Dashboard.Strategies.FlipCardBindStrategy
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FlipCardViewBuilder(
    var context: Context?,
    var flipCardFactory: FlipCardFactory ?,
    ) {

    /**
     * Must be set through addFrontView before create; otherwise reading it throws,
     * createContentView catches and logs that, and the card gets no content views.
     */
    lateinit var frontViewClass: Class<out View>
    lateinit var backViewClass: Class<out View>
    var strategy: FlipCardBindStrategy<View, View> ?= null


    var flipCard: FlipCardMainLayout?= null
    /**
     * Delegates to flipCard, so it reads null and ignores writes before createCard or after
     * dispose.
     */
    var frontView: View?
        get() = flipCard?.frontContentView
        set(view) {
            flipCard?.frontContentView = view
        }
    var backView: View?
        get() = flipCard?.backContentView
        set(view) {
            flipCard?.backContentView = view
        }
    var tag = ""

    var position: Int = 0


    fun addFrontView(viewClass: Class<out View>) : FlipCardViewBuilder {
        frontViewClass = viewClass
        return this
    }

    fun addBackView(viewClass : Class<out View>) : FlipCardViewBuilder {
        backViewClass = viewClass
        return this
    }

    fun updatePosition(position: Int) {
        this.position = position
        flipCard?.setPosition(position)
    }

    private fun createCard() {
        // context!! throws if create runs after dispose or with a null context.
        flipCard = FlipCardMainLayout(context!!).apply {
            // Back presses go to the strategy together with the back view, and the strategy gets a
            // callback that calls flipCard(), so the strategy decides whether the card flips.
            onBackPressed = {
                this@FlipCardViewBuilder.backView?.let {
                    this@FlipCardViewBuilder.strategy?.onBackPressed(it) {
                        flipCard()
                    }
                }
            }
        }
    }

    /**
     * Order matters: the card must exist first, because the position, the card data and the
     * content-view setters all write into it.
     */
    fun create(position: Int): View {
        createCard()
        updatePosition(position)
        bindCard()
        createContentView()
        // Non-null here, since createCard assigned it in this call.
        return flipCard!!
    }

    private fun createContentView(){
        try {
            frontView = Utility.createViewInstance<View>(frontViewClass, context)
            backView = Utility.createViewInstance<View>(backViewClass, context)
        }catch (exception: Exception){
            Logger.log(context, exception)
        }

        // Content starts hidden and unanimated; only a successful bind reveals it.
        showHideContent(false, false)
    }
    private fun bindCard() {
        flipCard?.bindCardMainLayout(strategy?.cardData)
    }

    /**
     * Call after create. View work after withContext resumes in the caller's coroutine context.
     */
    suspend fun bind() {
        val time = System.currentTimeMillis()

        showProgressBar(true)
        showHideContent(false, false)

        // Data is loaded off the main thread; on failure it is logged and the front is not bound
        val loaded = withContext(mSerialDispatcher) {
                try {
                    loadModelAndData()
                    true
                } catch (throwable: Throwable) {
                    // Rethrown so that cancelling the coroutine still cancels it rather than
                    // counting as a failed load.
                    if (throwable is CancellationException) throw throwable
                    // A throwable without a message is logged as an empty string.
                    val errorMessage = throwable.localizedMessage ?: ""
                    Logger.clsLog(errorMessage)
                    false
                }
        }

        if (!loaded) {
            // The front stays hidden, but the settings side is still bound and shown, so the card
            // can still be changed or deleted.
            try {
                bindBackView()
                backView?.alpha = 1f
            } catch (e: Exception) {
                Logger.log(context, e)
            }
            showProgressBar(false)
            return
        }

        try {
            flipCard?.beforeBind()
            // Each short delay suspends, letting other queued work run before the next step.
            delay(10)

            // == true because strategy may be null; with no strategy the minimum heights stay.
            if (strategy?.canRemoveFrontCardMinimumHeight() == true) {
                flipCard?.removeFrontViewMinHeight()
            }

            if (strategy?.canRemoveBackCardMinimumHeight() == true) {
                flipCard?.removeBackViewMinHeight()
            }

            bindFrontView()
            bindBackView()
            delay(10)

            // Shown with animation only after both sides are bound.
            showHideContent(true, true)
            showProgressBar(false)
            delay(10)

            flipCard?.onBindComplete()
            delay(10)

            // Elapsed time since bind started, e.g. start 1000 ms and now 1250 ms logs 250.
            Log.d("III", "  Measure position: $position with duration: ${System.currentTimeMillis() - time}")

        }catch (e : Exception) {
            Logger.log(context, e)
        }
    }

    private fun loadModelAndData() {
        strategy?.loadData()
    }

    /**
     * Does nothing when the view or the strategy is null.
     */
    fun bindFrontView() {
        frontView?.let {
            strategy?.bindFrontView(it)
        }
    }

    fun bindBackView() {
        backView?.let {
            strategy?.bindBackView(it)
        }
    }

    private fun showProgressBar(isShow : Boolean) {
        flipCard?.showProgressBar = isShow
    }

    private fun showHideContent(show: Boolean, animate : Boolean) {
        flipCard?.showHideContentView(show, animate)
    }


    /**
     * frontView and backView are cleared through the card before flipCard itself is released;
     * create afterwards fails at context!!.
     */
    fun dispose() {
        frontView = null
        backView = null
        flipCard = null
        flipCardFactory = null
        context = null
        strategy = null
    }
}
