/*
 * Provides the reply bar of a text conversation: an edit field, a send button enabled only while
 * the field holds text, and a bound view model that receives the text on click. After inflation, a
 * window-insets animation callback slides the bar with the keyboard and publishes whether the
 * keyboard ended up shown. bind must run once the view has a ViewTreeLifecycleOwner. Without one,
 * no observers are registered. The observers lock the field while sending and clear it after a
 * non-null result. Clearing the field in turn disables the button through the TextWatcher.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingViewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.TextMessagingColors

class TextMessagingAnsweringBar : LinearLayoutCompat {
    /**
     * Stays null until bind, so clicks before binding send nothing.
     */
    private var viewModel: TextMessagingViewModel? = null
    private lateinit var answerEditView: AppCompatEditText
    private lateinit var sendButton: TextMessagingSendButton
    private val _isKeyboardActive = MutableLiveData<Boolean>()
    /**
     * Exposes the same MutableLiveData object that onEnd posts to.
     */
    val isKeyboardActive = _isKeyboardActive

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, styleRes: Int) : super(
        context,
        attributeSet,
        styleRes
    )


    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundResource(TextMessagingColors.GrayBackground())
        sendButton = findViewById(R.id.sendButton)
        // Starts disabled and only afterTextChanged enables it, so programmatic text set before
        // the watcher is added does not enable it.
        sendButton.isEnabled = false
        // The listener reads answerEditView, which is assigned on the next statements; this works
        // because clicks only arrive after onFinishInflate returns.
        sendButton.setOnClickListener {
            answerEditView.text?.let { textString ->
                if (textString.isNotEmpty() == true) {
                    viewModel?.send(textString.toString())
                }
            }
        }
        answerEditView = findViewById(R.id.answer)
        answerEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // Also runs when bind's data observer clears the field, which turns the button off
                // after a successful send.
                sendButton.isEnabled = (text?.isNotEmpty() == true)
            }
        })
        answerEditView.setTextColor(
            ContextCompat.getColor(
                context,
                TextMessagingColors.AnswerText()
            )
        )

        handleImeAnimation()
    }


    // Moves the bar together with the keyboard while it animates in or out.
    private fun handleImeAnimation() {
        ViewCompat.setWindowInsetsAnimationCallback(
            this,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

                // These three fields carry state from onPrepare through onStart to onProgress and
                // onEnd of one animation.
                var imeHeight = 0
                var startBottom = 0f
                var endBottom = 0f

                override fun onPrepare(
                    animation: WindowInsetsAnimationCompat// Call only when a new animation is about to start..
                ) {
                    super.onPrepare(animation)

                    // Get the start bottom position of [View]
                    startBottom = this@TextMessagingAnsweringBar.bottom + this@TextMessagingAnsweringBar.translationY
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,// Using only if new state of the animation is about to start..
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    val rootWindowsInset =
                        ViewCompat.getRootWindowInsets(this@TextMessagingAnsweringBar)
                            ?: return super.onStart(animation, bounds)

                    // Get the keyboard height
                    val systemBarsInsets =
                        rootWindowsInset.getInsets(WindowInsetsCompat.Type.systemBars())
                    val offset = systemBarsInsets.bottom
                    // The system bar inset is subtracted, and negative results are clamped to
                    // zero. For example, an ime bottom of 900 with a navigation inset of 100 gives
                    // imeHeight 800, and startBottom 2000 then gives endBottom 1200.
                    imeHeight = (rootWindowsInset.getInsets(WindowInsetsCompat.Type.ime())
                        .bottom - offset).coerceAtLeast(0)

                    // Get the end bottom position of [View]
                    endBottom = startBottom - imeHeight

                    return super.onStart(animation, bounds)
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // Progress from non-keyboard inset animations is ignored, and the insets pass
                    // through unchanged.
                    val imeAnimation = runningAnimations.firstOrNull {
                        it.typeMask and WindowInsetsCompat.Type.ime() != 0
                    } ?: return insets

                    // Translate the bar by the progress of the keyboard animation.
                    translationY = (startBottom - endBottom) * -imeAnimation.interpolatedFraction
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    // postValue delivers on the main thread, and a later post before delivery
                    // replaces this value.
                    _isKeyboardActive.postValue(imeHeight != 0)
                }
            })
    }

    fun bind(viewModel: TextMessagingViewModel) {
        this.viewModel = viewModel
        // If no lifecycle owner is attached yet, none of the three observers are registered,
        // although viewModel is still stored.
        ViewTreeLifecycleOwner.get(this)?.let { lifecycleOwner ->
            viewModel.sendLoading.observe(lifecycleOwner) { isLoadingEvent ->
                val isLoading = isLoadingEvent.peekContent()
                sendButton.isLoading = isLoading
                // The edit field is disabled while loading, so the text cannot change mid-send.
                answerEditView.isEnabled = !isLoading

                Log.d("AAA", "is loading: " + isLoading)
            }
            viewModel.data.observe(lifecycleOwner) {
                // A null payload leaves the field untouched.
                if (it.peekContent() == null)
                    return@observe
                Log.d("AAA", "sent ok")
                answerEditView.setText("")
            }
            viewModel.sendError.observe(lifecycleOwner) {
                Log.d("AAA", "is error")
            }
        }
    }

}
