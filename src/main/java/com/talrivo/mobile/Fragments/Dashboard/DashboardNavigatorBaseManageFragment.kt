/*
 * Edit screen for the dashboard's widget list, where each item is shown as a draggable row with an
 * icon, a title and a checkbox. doAsyncLoading copies the widget model's ordered items into
 * itemsOrdered. setupView then builds one row per item and writes each drag swap and checkbox
 * change straight back to the widget model. widgetModel is assigned only in doAsyncLoading, so the
 * rows and listeners depend on that call having found a non-null model first. The back button
 * finishes the screen with result 1.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.DataModels.Preview.HasWidgetModelLoader
import com.talrivo.mobile.DataModels.Preview.ManageItem
import com.talrivo.mobile.DataModels.Preview.WidgetItemsModel
import com.talrivo.mobile.Fragments.BaseFragments.CommonLayoutFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.tintDrawableRes
import com.talrivo.mobile.databinding.DashboardChartDragItemBinding
import com.talrivo.mobile.databinding.DashboardManageLayoutBinding

abstract class DashboardNavigatorBaseManageFragment<D : DataModelBase, T : ManageItem>() :
    CommonLayoutFragment<D>() {

    private lateinit var widgetModel: WidgetItemsModel<T>
    private val itemsOrdered = mutableListOf<T>()

    /**
     * This cast is unchecked against D's bound, so the data model must implement
     * HasWidgetModelLoader or the call fails at runtime.
     */
    private fun getWidgetLoaderModel(): HasWidgetModelLoader<T> =
        getDataModel() as HasWidgetModelLoader<T>

    protected val binding: DashboardManageLayoutBinding
        get() = _binding as DashboardManageLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dashboard_manage_layout, container, false)
        _binding = DashboardManageLayoutBinding.bind(view)
        return view
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)

        toolbarHelper.setNavigationButton(R.drawable.icon_back_white) {
            baseLayoutActivity.finishWithResult(1)
        }
    }

    override fun setupView(view: View) {
        super.setupView(view)

        bindViews()

        binding.itemsContainer.setOnViewSwapListener { swappedView, _, _, secondSlot ->
            val item = swappedView.tag as T
            itemsOrdered.remove(item)
            itemsOrdered.add(
                secondSlot, item
            )
            widgetModel.setItems(itemsOrdered)
        }
    }

    private fun bindViews() {
        itemsOrdered.forEach { item: T ->
            val view = createItemView()
            bindItemView(view, item, widgetModel.isItemEnabled(item))

            binding.itemsContainer.addDragView(view, view)
        }
    }

    private fun createItemView(): View {
        // Inflating with a null parent drops the XML root's layout params, so the full width and
        // 48dp height are set by hand.
        val view = LayoutInflater.from(context).inflate(
            R.layout.dashboard_chart_drag_item,
            null
        )

        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(48))
        return view
    }

    private fun bindItemView(v: View, item: T, isEnabled: Boolean) {
        // The swap listener reads the item back from this tag.
        v.tag = item

        val binding = DashboardChartDragItemBinding.bind(v)
        binding.chartIcon.setImageDrawable(
            getContextNn().tintDrawableRes(
                item.iconRes,
                R.color.colorBlack900
            )
        )
        binding.chartName.setText(GetLang.strById(item.titleRes))

        binding.checkBox.isChecked = isEnabled
        // The listener is registered after isChecked is set, so applying the initial state does
        // not call setItemEnabled.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            widgetModel.setItemEnabled(
                item, isChecked
            )
        }
    }

    override fun doAsyncLoading(): Boolean {
        // With no widget model, loading stops with itemsOrdered unchanged and widgetModel still
        // unassigned.
        this.widgetModel = getWidgetLoaderModel().widgetModel
            ?: return false

        this.itemsOrdered.clear()
        itemsOrdered.addAll(this.widgetModel.getItemsOrdered())
        return false
    }
}
