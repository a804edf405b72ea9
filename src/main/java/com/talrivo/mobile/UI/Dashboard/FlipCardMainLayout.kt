/*
 * A two-sided card that inflates one layout holding a front and a back CardView and flips between
 * them using four rotation animators. It also animates its own height to fit the side being shown.
 * `flipCard` drops both sides' elevation, then starts one out/in animator pair. The listener on
 * the incoming animator toggles `isFlipped`, restores elevation, hides the side that left and
 * calls `refreshHeight`. `isFlipped` is the shared state behind `visibleLayout`, `invisibleLayout`
 * and `visibleContent`. Callers bind icons and text with `bindCardMainLayout`, attach content
 * through `frontContentView`/`backContentView`, then call `onBindComplete` to size the view.
 */
package com.talrivo.mobile.UI.Dashboard

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimationHelper
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.lock
import com.talrivo.mobile.Utils.measureView
import com.talrivo.mobile.Utils.tintDrawableRes
import com.talrivo.mobile.Utils.viewGoneIfNullOrEmpty
import com.talrivo.mobile.Utils.viewInvisibleIfFalse

open class FlipCardMainLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The two sides are stacked in this FrameLayout, and `isFlipped` decides which one counts as
     * visible.
     */
    private val backLayout: CardView
    private val frontLayout: CardView

    /**
     * Loaded once in `init` and reused for every flip. `flipCard` assigns their targets before
     * starting them.
     */
    private val leftInAnim: Animator
    private val leftOutAnim: Animator
    private val rightInAnim: Animator
    private val rightOutAnim: Animator

    private val backRightIcon: ImageView
    private val frontRightIcon: ImageView
    private val frontLeftIcon: ImageView
    private val backLeftIcon: ImageView
    private val backMainTitle: TextView
    private val frontMainTitle: TextView
    private val backSubTitle: TextView
    private val frontSubTitle: TextView
    private val backProgressBar: FrameLayout
    private val frontProgressBar: FrameLayout


    var onBackPressed: (() -> Unit)? = null

    val backContentContainer: FrameLayout
    val frontContentContainer: FrameLayout
    /**
     * False means the front is showing. It is toggled only in the flip listener's
     * `onAnimationEnd`.
     */
    private var isFlipped = false
    /**
     * True during the 150 ms elevation drop before rotation begins, so `flipCard` ignores repeat
     * taps in that gap.
     */
    private var elevationAnimStarted = false
    private val defaultElevation: Float by lazy { Utility.dpToPixels(8).toFloat() }
    /**
     * Scaled by screen density in `changeCameraDistance`, e.g. a density of 2 gives 20000.
     */
    private val cameraDistance = 10000
    /**
     * Receives `isFlipped` before it is toggled, while `onFlipEndEnded` receives the toggled
     * value.
     */
    var onFlipStarted: ((isFlipped: Boolean) -> Unit) = {}
    var onFlipEndEnded: ((isFlipped: Boolean) -> Unit) = {}
    /**
     * Milliseconds, shared by height animations and content fades.
     */
    val LAYOUT_ANIMATION_DURATION = 350

    /**
     * A new listener object is made for each incoming animator. Only one incoming animator starts
     * per flip, so each flip toggles `isFlipped` once.
     */
    private fun getFlipAnimListener() = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            showElevation(frontLayout)
            showElevation(backLayout)
            // The toggle happens only after rotation, so throughout the animation `visibleLayout`
            // still names the outgoing side.
            isFlipped = !this@FlipCardMainLayout.isFlipped
            onFlipEndEnded.invoke(isFlipped)
            // After the toggle, `invisibleLayout` is the side that just rotated away.
            invisibleLayout.visibility = View.INVISIBLE
            refreshHeight(true)
        }

        override fun onAnimationStart(animation: Animator) {
            // `isFlipped` has not changed yet, so `invisibleLayout` here is the incoming side,
            // made visible so it can rotate in.
            invisibleLayout.visibility = View.VISIBLE
            onFlipStarted.invoke(isFlipped)
        }

        override fun onAnimationCancel(animation: Animator) { /* NOP */
        }

        override fun onAnimationRepeat(animation: Animator) { /* NOP */
        }
    }

    /**
     * Animates from the current measured height to the visible side's height plus its vertical
     * margins. When `animated` is false the duration is 0.
     */
    fun refreshHeight(animated: Boolean) {
        val startHeight = measuredHeight
        val toHeight = measureParentLayoutHeight()
        AnimatorHelper.animateHeightInOut(
            this,
            startHeight,
            toHeight, if (animated) LAYOUT_ANIMATION_DURATION else 0
        )
    }

    // Locks the view and swaps the progress bars with the content views
    var showProgressBar: Boolean = false
        set(value) {
            field = value
            lock(value)
            val progressVisibility = value.viewInvisibleIfFalse()
            val contentVisibility = value.viewInvisibleIfFalse(true)
            backProgressBar.setVisibility(progressVisibility)
            // Null-safe, so a side without content only gets its progress bar visibility changed.
            backContentView?.run {
                visibility = contentVisibility
            }
            frontProgressBar.setVisibility(progressVisibility)
            frontContentView?.run {
                visibility = contentVisibility
            }
        }

    val visibleContent: View?
        get() = if (isFlipped) backContentView else frontContentView

    /**
     * Returns the container's first child, or null when it is empty. The setter ignores null and
     * appends without removing, so after a second assignment the getter still returns the child at
     * index 0.
     */
    var frontContentView: View?
        get() {
            val container = frontContentContainer
            return if (container.childCount > 0) container.getChildAt(0) else null
        }
        set(value) {
            value?.run { addContentView(this, frontLayout) }
        }

    var backContentView: View?
        get() {
            val container = backContentContainer
            return if (container.childCount > 0) container.getChildAt(0) else null
        }
        set(value) {
            value?.run { addContentView(this, backLayout) }
        }

    fun removeFrontViewMinHeight() {
        frontContentContainer.setMinimumHeight(0)
    }

    fun removeBackViewMinHeight() {
        backContentContainer.setMinimumHeight(0)
    }

    /**
     * Content fills the side's width and wraps its height inside that side's `contentContainer`.
     */
    private fun addContentView(view: View, layoutContainer: ViewGroup) {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT

            , ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutContainer
            .findViewById<FrameLayout>(R.id.contentContainer)
            .addView(view)
    }

    private fun changeCameraDistance() {
        val distance = cameraDistance * resources.displayMetrics.density

        frontLayout.cameraDistance = distance
        backLayout.cameraDistance = distance
    }

    private fun setupViewAnimations() {
        changeCameraDistance()

        arrayOf(leftInAnim, leftOutAnim, rightInAnim, rightOutAnim).forEach {
            it?.interpolator = AccelerateDecelerateInterpolator()
        }

        // Only the incoming animations report the flip start and end
        arrayOf(leftInAnim, rightInAnim).forEach {
            // Outgoing animators get no listener, so the flip state changes once per flip.
            it?.addListener(getFlipAnimListener())
        }
    }

    /**
     * Returns 0 when the visible side has no content.
     */
    private fun measureVisibleContentHeight(): Int {
        visibleContent?.measureView()
        return visibleContent?.measuredHeight ?: 0
    }

    private fun measureVisibleLayoutHeight(): Int {
        visibleLayout.measureView()
        return visibleLayout.measuredHeight
    }

    /**
     * Margins are added because the card's measured height excludes them, e.g. 200 px + 16 top + 0
     * bottom gives 216.
     */
    private fun measureParentLayoutHeight(): Int {
        measureVisibleLayoutHeight()
        return visibleLayout.measuredHeight + topBottomMargin
    }

    /**
     * Returns early while the elevation drop is pending or any animator is running, so taps during
     * a flip do nothing.
     */
    fun flipCard() {
        if (elevationAnimStarted || arrayOf(rightInAnim,
                rightOutAnim,
                leftInAnim,
                leftOutAnim
            )
                .any { it?.isRunning == true }) return

        elevationAnimStarted = true

        // When flipped, the back rotates out to the right and the front rotates in from the left.
        // Otherwise the front leaves left and the back enters right.
        if (isFlipped) {
            rightOutAnim?.target = backLayout
            leftInAnim?.target = frontLayout
        } else {
            leftOutAnim?.target = frontLayout
            rightInAnim?.target = backLayout
        }

        hideElevation(backLayout)
        // Rotation starts only when the front's elevation animation ends. The back's animation
        // runs in parallel with the same 150 ms duration.
        hideElevation(frontLayout) {
            elevationAnimStarted = false
            if (isFlipped) {
                rightOutAnim?.start()
                leftInAnim?.start()
            } else {
                leftOutAnim?.start()
                rightInAnim?.start()
            }
        }
    }

    private fun hideElevation(
        view: View,
        onEnd: () -> Unit = {}
    ) {
        AnimationHelper.elevationAnim(view, defaultElevation, 0f, 150, onEnd)
    }

    private fun showElevation(
        view: View,
        onEnd: () -> Unit = {}
    ) {
        AnimationHelper.elevationAnim(view, 0f, defaultElevation, 150, onEnd)
    }

    /**
     * A null `data` leaves all views unchanged. Icons are tinted with the matching
     * `iconTintColors` entry when one exists.
     */
    open fun bindCardMainLayout(data: FlipCardViewData?) {
        data?.also {
            backLeftIcon.setImageDrawable(
                context.tintDrawableRes(
                    it.backLeftIconRes,
                    it.iconTintColors?.backLeftRes
                )
            )
            backRightIcon.setImageDrawable(
                context.tintDrawableRes(
                    it.backRightIconRes,
                    it.iconTintColors?.backRightRes
                )
            )

            backMainTitle.text = it.firstBackText
            backSubTitle.text = it.secondBackText
            // Visibility comes from `viewGoneIfNullOrEmpty` on the same text just set.
            backSubTitle.visibility = it.secondBackText.viewGoneIfNullOrEmpty()

            frontLeftIcon.setImageDrawable(
                context.tintDrawableRes(
                    it.frontLeftIconRes,
                    it.iconTintColors?.frontLeftRes
                )
            )
            frontRightIcon.setImageDrawable(
                context.tintDrawableRes(
                    it.frontRightIconRes,
                    it.iconTintColors?.frontRightRes
                )
            )

            frontMainTitle.text = it.firstFrontText
            frontSubTitle.text = it.secondFrontText
            frontSubTitle.visibility = it.secondFrontText.viewGoneIfNullOrEmpty()
        }
    }

    /**
     * Only position 0 changes anything. Every other position leaves the margins as they were.
     */
    fun setPosition(position: Int) {
        when (position) {
            0 -> {
                isFirst()
            }
        }
    }

    fun isFirst() {
        arrayOf(
            backLayout,
            frontLayout
        ).forEach {
            val params = it.layoutParams as MarginLayoutParams
            // This 16 dp top margin is later included in `topBottomMargin` and therefore in every
            // height `refreshHeight` computes.
            params.topMargin = Utility.dpToPixels(16)
        }
    }

    /**
     * First blanks the hidden side through alpha. Then both content views are faded or set to
     * alpha 1 or 0, and a null content view is passed on as is.
     */
    fun showHideContentView(show: Boolean, animate: Boolean) {
        (if (isFlipped) frontLayout else backLayout).alpha = 0f

        arrayOf(backContentView, frontContentView).forEach {
            if (animate) {
                fadeInOrOut(it, show)
            } else {
                it?.alpha = if (show) 1f else 0f
            }
        }
    }

    private fun fadeInOrOut(view: View?, isFadeIn: Boolean) {
        if (isFadeIn)
            AnimationHelper.fadeIn(view, LAYOUT_ANIMATION_DURATION)
        else
            AnimationHelper.fadeOut(view, LAYOUT_ANIMATION_DURATION)
    }

    /**
     * Reads the visible side only and gives 0 when its params are not `MarginLayoutParams`, e.g.
     * 16 top + 8 bottom gives 24.
     */
    val topBottomMargin: Int
        get() {
            val params = visibleLayout.layoutParams as? MarginLayoutParams
            return (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
        }

    /**
     * Always sizes from the front side, whatever `isFlipped` is. It uses a zero duration, so the
     * height jumps straight to the target.
     */
    fun onBindComplete() {

        frontContentView?.measureView()
        frontLayout.measureView()


        val startingHeight = measuredHeight
        val targetHeight = frontLayout.measuredHeight + topBottomMargin


        AnimatorHelper.animateHeightDecelerate(
            this,
            startingHeight,
            targetHeight,
            0
        ) {
            // The back side is given the same target height, margins included, e.g. 300 + 16 gives
            // 316, so both faces match before any flip.
            val layoutParams = backLayout.layoutParams
            layoutParams!!.height = targetHeight
            backLayout.layoutParams = layoutParams
        }
    }

    fun beforeBind() {
        // Hides whichever side is not showing, so only one face appears while data is bound.
        invisibleLayout.visibility = View.INVISIBLE
    }

    val invisibleLayout: CardView
        get() = if (isFlipped) frontLayout else backLayout

    val visibleLayout: CardView
        get() = if (isFlipped) backLayout else frontLayout

    init {
        // Inflation must come first, because every `findViewById` below searches the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.dashboard_card_main_layout, this)

        frontLayout = findViewById(R.id.frontLayout)
        backLayout = findViewById(R.id.backLayout)

        rightOutAnim =
            AnimatorInflater.loadAnimator(context, R.animator.rotate_right_out)
        leftInAnim =
            AnimatorInflater.loadAnimator(context, R.animator.rotate_left_in)
        leftOutAnim =
            AnimatorInflater.loadAnimator(context, R.animator.rotate_left_out)
        rightInAnim =
            AnimatorInflater.loadAnimator(context, R.animator.rotate_right_in)

        backRightIcon = backLayout.findViewById(R.id.rightIcon)
        frontRightIcon = frontLayout.findViewById(R.id.rightIcon)
        frontLeftIcon = frontLayout.findViewById(R.id.cardIcon)
        backLeftIcon =
            backLayout.findViewById(R.id.cardIcon)
        backMainTitle =
            backLayout.findViewById(R.id.mainTitle)
        frontMainTitle =
            frontLayout.findViewById(R.id.mainTitle)
        backSubTitle =
            backLayout.findViewById(R.id.subTitle)
        frontSubTitle =
            frontLayout.findViewById(R.id.subTitle)
        backProgressBar =
            backLayout.findViewById(R.id.progressBar)
        frontProgressBar =
            frontLayout.findViewById(R.id.progressBar)
        backContentContainer =
            backLayout.findViewById(R.id.contentContainer)
        frontContentContainer =
            frontLayout.findViewById(R.id.contentContainer)

        // The back's right icon calls `onBackPressed` instead of flipping, while the front's right
        // icon starts a flip.
        backRightIcon?.setOnClickListener { onBackPressed?.invoke() }
        frontRightIcon?.setOnClickListener { flipCard() }

        // Runs last because it needs both layouts for camera distance and all four animators.
        setupViewAnimations()
    }
}
