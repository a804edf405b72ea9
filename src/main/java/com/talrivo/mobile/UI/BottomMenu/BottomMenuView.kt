/*
 * Lays out a bottom bar of five buttons and tracks which one, if any, is selected. A click goes
 * through buttonClicked, which maps the view to a Button and toggles selectedButton. The setter of
 * selectedButton highlights the matching BottomMenuButton, and buttonClicked then reports the new
 * choice through onActiveChanged. The voyager button can also be shown or hidden, optionally with
 * a 400 ms scale-and-fade driven by a ValueAnimator. lastAnimator and lastProgress keep that
 * animation state between calls, so a new request starts from the button's current size.
 */
package com.talrivo.mobile.UI.BottomMenu

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.BottomMenuBinding
import kotlin.math.max
import kotlin.math.roundToInt

class BottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BottomMenuViewProtocol {
    enum class Button {
        Menu,
        Favorites,
        Voyager,
        Search,
        CreateNew
    }

    private val binding = BottomMenuBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds only the four BottomMenuButton views; the voyager button is handled separately, so
     * setActiveButton never highlights it, and selecting Voyager leaves all four inactive.
     */
    private val buttons: Array<BottomMenuButton>
    private var _selectedButton: Button? = null

    /**
     * Setting this in code updates the highlight but does not call onActiveChanged; only clicks
     * do.
     */
    var selectedButton: Button?
        get() = _selectedButton
        set(value) {
            if (_selectedButton != value) {
                setActiveButton(value)
                _selectedButton = value
            }
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttons.forEach {
            it.isEnabled = enabled
        }
        binding.voyagerButton.isEnabled = enabled
    }

    /**
     * Both heights are read again from dimension resources on every access and rounded to whole
     * pixels.
     */
    val menuBarHeight: Int
        get() {
            return context.resources.getDimension(R.dimen.bottom_menu_button_height).roundToInt()
        }

    val menuHeight: Int
        get() {
            return context.resources.getDimension(R.dimen.bottom_menu_height).roundToInt()
        }

    var onActiveChanged: ((Button?) -> Unit)? = null

    init {
        val menuButton = binding.menuButton
        val favoritesButton = binding.favoritesButton
        val searchButton = binding.searchButton
        val createButton = binding.createButton

        buttons = arrayOf(
            menuButton,
            favoritesButton,
            searchButton,
            createButton
        )

        buttons.forEach { button ->
            button.setOnClickListener { buttonClicked(button) }
        }

        binding.voyagerButton.setOnClickListener {
            buttonClicked(binding.voyagerButton)
        }
    }

    private var lastAnimator: ValueAnimator? = null
    /**
     * Shared progress of the voyager button, where 1 is fully shown and 0 is hidden; because it
     * starts at 1, a first call with isVisible true returns early.
     */
    private var lastProgress: Float = 1f
    private val buttonSize: Int = resources.getDimensionPixelSize(R.dimen.voyager_button_size)

    override fun setIsVoyagerVisible(isVisible: Boolean, animated: Boolean) {
        // Cancelling first means a reversed request starts from wherever the interrupted animation
        // left lastProgress, for example 0.5, instead of jumping to an end value.
        lastAnimator?.cancel()

        val view = getButtonView(Button.Voyager)
        val toProgress = if (isVisible) 1f else 0f

        if (lastProgress == toProgress) return

        if (animated) {
            view.visibility = VISIBLE
            val animator = ValueAnimator.ofFloat(lastProgress, toProgress)
            animator.duration = 400

            // Scales and fades the voyager button along with the animation progress
            animator.addUpdateListener { updatedAnimation ->
                val progress = updatedAnimation.animatedValue as Float
                val layoutParams = view.layoutParams
                // With a buttonSize of 48 px, progress 0.5 gives 24 px; max keeps the size at 1 px
                // or more, even at 0.
                layoutParams.height = max(1, (buttonSize * progress).roundToInt())
                layoutParams.width = layoutParams.height

                // The view leaves the layout only when a hide animation reaches 0; a show
                // animation keeps it VISIBLE throughout.
                if (progress <= 0 && isVisible == false) {
                    view.visibility = GONE
                }

                view.alpha = progress

                view.requestLayout()

                lastProgress = progress
            }

            animator.start()
            lastAnimator = animator
        } else {
            // Without animation the target is applied at once, so a hidden button ends up GONE at
            // 1 px.
            view.visibility = if (isVisible) VISIBLE else GONE
            val layoutParams = view.layoutParams
            layoutParams.height = max(1, (buttonSize * toProgress).roundToInt())
            layoutParams.width = layoutParams.height
            view.alpha = toProgress
            view.requestLayout()
            lastProgress = toProgress
        }
    }

    private fun getButtonView(type: Button): View {
        return when (type) {
            Button.Menu -> binding.menuButton
            Button.Favorites -> binding.favoritesButton
            Button.Voyager -> binding.voyagerButton
            Button.Search -> binding.searchButton
            Button.CreateNew -> binding.createButton
        }
    }

    /**
     * Returns null for any view that is not one of the five buttons, and buttonClicked then
     * ignores the click.
     */
    private fun getTypeFromButton(view: View): Button? {
        return if (view == binding.menuButton) {
            Button.Menu
        } else if (view == binding.favoritesButton) {
            Button.Favorites
        } else if (view == binding.voyagerButton) {
            Button.Voyager
        } else if (view == binding.searchButton) {
            Button.Search
        } else if (view == binding.createButton) {
            Button.CreateNew
        } else null
    }

    private fun buttonClicked(view: View) {
        if (view.isEnabled == false) {
            return
        }

        val buttonType = getTypeFromButton(view) ?: return
        // Clicking the already selected button deselects it
        val newButtonType = if (selectedButton == buttonType) {
            null
        } else buttonType

        selectedButton = newButtonType

        // Called on each accepted click, with null when the click deselected the current button.
        onActiveChanged?.invoke(newButtonType)
    }

    private fun setActiveButton(buttonType: Button?) {
        val activeView = if (buttonType != null) {
            getButtonView(buttonType)
        } else {
            null
        }

        // A null type matches no view, so every button goes inactive.
        buttons.forEach { button ->
            button.isActive = (activeView == button)
        }
    }
}
