/*
 * Row view for one pipeline. bind fills the name, the total and the open, won and lost counts,
 * tints the color swatch with the pipeline color and sets up three bars, each holding one solid
 * value against the item's maxCount. Tapping the main container calls openPipelineDetail, which
 * puts the pipeline id into a ScreenParams and starts CustomActivity for the pipeline overview
 * detail screen.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.talrivo.mobile.Activities.CustomActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModelJava
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.BarView
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.DashboardPipelineOverviewItemBinding

import java.io.Serializable
import java.util.Locale

class PipelineOverviewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding = DashboardPipelineOverviewItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(pipelineListItem: DashboardPreviewModelJava.PipelineListItemExtended) {
        // The current background is read before it is replaced, so the tint is applied to the
        // drawable the layout already set.
        val bg = binding.viewPipelineColor.background
        val biggest = pipelineListItem.maxCount
        val sumAll = pipelineListItem.allOpptiesCount

        binding.viewPipelineColor.background =
            Utility.createTintedDrawableCompatColor(bg, pipelineListItem.pipelineColor)

        binding.textPipelineName.text = pipelineListItem.pipelineName
        binding.textAllOpptyCount.text = sumAll.toString()
        binding.textOpenCount.text = "${pipelineListItem.opptyOpenCount}"
        binding.textWonCount.text = "${pipelineListItem.opptyWonCount}"
        binding.textLostCount.text = "${pipelineListItem.opptyLostCount}"
        // Capitalizes the first character of the label text taken from the layout, using the
        // default locale, e.g. open becomes Open; a text that already starts with a capital is
        // left as is.
        with(binding.textOpen) {
            text = text?.toString()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
        with(binding.textWon) {
            text = text?.toString()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
        with(binding.textLost) {
            text = text?.toString()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }

        val colorOpen = ContextCompat.getColor(context, R.color.colorPrimary400)
        val colorLost = ContextCompat.getColor(context, R.color.colorRed400)
        val colorWon = ContextCompat.getColor(context, R.color.colorGreen400)

        // All three bars use maxCount as their maximum, e.g. with 3 open and maxCount 12 the open
        // bar gets the value 3 against a maximum of 12.
        binding.barViewOpen.configure(
            listOf(BarView.Value.solid(pipelineListItem.opptyOpenCount.toFloat(), colorOpen)),
            biggest.toFloat()
        )
        binding.barViewLost.configure(
            listOf(BarView.Value.solid(pipelineListItem.opptyLostCount.toFloat(), colorLost)),
            biggest.toFloat()
        )
        binding.barViewWon.configure(
            listOf(BarView.Value.solid(pipelineListItem.opptyWonCount.toFloat(), colorWon)),
            biggest.toFloat()
        )

        binding.barViewOpen.enableTouches = false
        binding.barViewLost.enableTouches = false
        binding.barViewWon.enableTouches = false

        // The listener captures this item, so rebinding the row replaces it with one for the new
        // pipeline.
        binding.mainContainer.setOnClickListener {
            openPipelineDetail(pipelineListItem)
        }
    }

    private fun openPipelineDetail(pipelineListItem: DashboardPreviewModelJava.PipelineListItemExtended) {
        val sp = ScreenParams(WindowManager.LookupScreenType.PIPELINE_OVERVIEW_DETAIL)
        sp.pipelineID = pipelineListItem.pipelineId

        val intent = WindowManager.createIntent(
            CustomActivity::class.java,
            context,
            WindowManager.LookupScreenType.PIPELINE_OVERVIEW_DETAIL
        )
        // The cast selects the Serializable overload of putExtra for the ScreenParams object.
        intent.putExtra(
            "SCREEN_PARAMS",
            sp as Serializable
        )
        // The intent is started from the activity that Utility.scanForContextActivity resolves
        // from the view's context.
        Utility.scanForContextActivity(context).startActivity(intent)
    }

}
