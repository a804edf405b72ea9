/*
 * Builds a vertical LinearLayout holding one flip card per registered builder, puts it into the
 * given container, and binds the cards on the main thread. Callers add cards with addStruct, then
 * call build and bind in that order. The builder list and cardContainer's children share indexes,
 * which remove relies on. clear stops running binds and disposes every builder; dispose also
 * cancels the scope and drops both views.
 */
package com.talrivo.mobile.UI.Dashboard

import android.animation.LayoutTransition
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talrivo.mobile.UI.Dashboard.Strategies.FlipCardBindStrategy
import com.talrivo.mobile.Utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FlipCardFactory(context: Context, var container: ViewGroup?) {
    /**
     * Coroutines launched here run on the main thread; once dispose cancels it, later bind or
     * refresh calls start no work.
     */
    val renderScope: CoroutineScope = MainScope()
    private val cardViewBuilders: MutableList<FlipCardViewBuilder> = ArrayList()
    var cardContainer: LinearLayout? = LinearLayout(context)
    var onBuildEnd: () -> Unit = {}

    /**
     * Must not be called after dispose, which sets cardContainer to null.
     */
    fun getChartsCount(): Int {
        return cardContainer!!.childCount
    }

    private fun createFlipCardViewBuilder(): FlipCardViewBuilder {
        return FlipCardViewBuilder(
            cardContainer?.context ?: null,
            this
        )
    }

    private fun addViews(
        tag: String,
        frontViewClass: Class<out View>,
        backViewClass: Class<out View>,
        strategy: FlipCardBindStrategy<View, View>?
    ) = this.apply {

        (createFlipCardViewBuilder()).apply builder@{
            this.tag = tag
            addFrontView(frontViewClass)
            addBackView(backViewClass)
            // Gives the strategy its builder so it can reach the card it binds.
            strategy?.apply {
                flipCardViewBuilder = this@builder
            }
            cardViewBuilders.add(this)
        }
        // The builder just added is the last in the list, so the strategy lands on it.
        cardViewBuilders.lastOrNull()?.apply { this.strategy = strategy }
    }

    fun addStruct(tag: String, flipCardViewStruct: FlipCardViewStruct<View, View>?) {
        flipCardViewStruct?.let {
            addViews(tag, it.frontView, it.backView, it.strategy)
        }
    }

    fun build() = apply {
        val startedTime = System.currentTimeMillis()
        cardContainer?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        cardContainer?.orientation = LinearLayout.VERTICAL

        // Views are added in list order, so a builder's index equals its child's index in
        // cardContainer.
        cardViewBuilders.forEachIndexed { index, flipCardViewBuilder ->
            val view = flipCardViewBuilder.create(index)
            view?.apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            cardContainer?.addView(
                view
            )
        }

        container?.addView(cardContainer)
        onBuildEnd()
        Log.d("III", "Rendering views with duration: ${System.currentTimeMillis() - startedTime}")
    }

    fun bind() = apply {
        // post runs the binding after the current main-thread work, such as build's view
        // insertion, has finished.
        cardContainer?.post {
            renderScope.launch {
                cardViewBuilders.forEach {
                    // A failing card is logged and skipped, so the remaining cards still bind.
                    try {
                        it.bind()
                    } catch (t: Throwable) {
                        Logger.clsLog(t.localizedMessage ?: "")
                    }

                    // stop binding the remaining cards once the scope is cancelled
                    if (!isActive) {
                        return@launch
                    }
                }
            }
        }
    }

    fun remove(tag: String) {
        // Only the first builder with that tag is removed; an unknown tag does nothing.
        cardViewBuilders.indexOfFirst { it.tag ==tag}.let {
            if (it > -1) {
                remove(it)
            }
        }
    }

    fun remove(position: Int) {
        // The transition is set only around this removal, so just this change animates. Example:
        // removing position 1 of three cards drops builder and child 1, then the former card 2 is
        // given index 1.
        cardContainer?.layoutTransition = LayoutTransition()
        cardViewBuilders[position].dispose()
        cardViewBuilders.removeAt(position)
        cardContainer?.removeViewAt(position)
        cardViewBuilders.forEachIndexed { index, flipCardViewBuilder ->
            flipCardViewBuilder.updatePosition(index)
        }
        cardContainer?.layoutTransition = null
    }

    fun refresh(position: Int) {
        renderScope.async {
            cardViewBuilders[position].bind()
        }
    }

    fun dispose() {
        clear()
        renderScope.cancel()
        onBuildEnd = { }
        container = null
        cardContainer = null
    }

    fun clear() {
        // Running bind loops are cancelled before their builders are disposed.
        renderScope.coroutineContext.cancelChildren()
        cardViewBuilders.apply {
            forEach { it.dispose() }
            clear()
        }
        container?.removeAllViews()
        cardContainer?.removeAllViews()
    }
}
