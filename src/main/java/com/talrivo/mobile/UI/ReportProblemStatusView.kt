/*
 * Shows a title and, in a single slot, either a progress indicator or a status view, plus an
 * optional button that calls onButtonClick. The progress view and the button start hidden.
 * setProgress and setStatus swap between the two slot views and leave the other one INVISIBLE, so
 * its space stays reserved.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.ReportProblemStatusLayoutBinding

class ReportProblemStatusView : FrameLayout {
    /**
     * Inflated and attached during property init, which runs before the constructor body, so setup
     * can already use it.
     */
    private val binding = ReportProblemStatusLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var onButtonClick: (() -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        setup()
    }

    fun setTitle(title: String) {
        binding.textView.text = title
    }

    /**
     * A null title hides the button, and any other title shows it.
     */
    fun setButtonTitle(title: String?) {
        with (binding) {
            button.text = title
            button.visibility = if (title != null) View.VISIBLE else View.GONE
        }
    }

    fun setStatus(type: CircleStatusView.ViewType) {
        with (binding) {
            progressView.visibility = View.INVISIBLE
            statusView.visibility = View.VISIBLE
            statusView.viewType = type
        }
    }

    fun setProgress(progress: Float) {
        with (binding) {
            progressView.visibility = View.VISIBLE
            statusView.visibility = View.INVISIBLE
            progressView.progress = progress
        }
    }

    private fun setup() {
        with (binding) {
            progressView.visibility = View.GONE
            button.visibility = View.GONE
            // Reads onButtonClick at click time, so it can be set after setup.
            button.setOnClickListener { onButtonClick?.invoke() }
        }
    }
}
