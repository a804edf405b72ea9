/*
 * Base dashboard screen that turns a data model's widget items into flip cards. During async
 * loading it flushes the data model, then passes a view struct for each enabled item, in the
 * widget model's order, to a FlipCardFactory. setupView then logs the screen to analytics and
 * builds and binds the queued cards. When the build ends it hides the progress layer and shows an
 * empty placeholder if no charts were built. The factory lives from onViewCreated to
 * onDestroyView, and the toolbar edit button opens the subclass's manage screen, whose result
 * makes the dashboard reload.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Activities.MainPreviewFragment
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.HasWidgetModelLoader
import com.talrivo.mobile.DataModels.Preview.ManageItem
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.Fragments.BaseFragments.CommonLayoutFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.FlipCardFactory
import com.talrivo.mobile.UI.Dashboard.FlipCardViewStruct
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.viewGoneIfFalse
import com.talrivo.mobile.databinding.FragmentDashboardBinding

/**
 * D must both be a preview model and provide a widget model of T items; subclasses supply the
 * placeholder text, the manage screen and the analytics screen.
 */
abstract class DashboardNavigatorBaseFragment<D, T> :
    CommonLayoutFragment<D>(),
    MainPreviewFragment where D : PreviewModelBase, D : HasWidgetModelLoader<T>, T : ManageItem {

    protected var binding: FragmentDashboardBinding? = null
    private var cardFactory: FlipCardFactory? = null
    /**
     * Filled in setupView so that onResume can log the same screen items again without reloading
     * them.
     */
    private var lastItemsForAnalytics: Array<AnalyticsProperties.ScreenType> = emptyArray()

    abstract fun getNavigateWidgetText(): Int
    abstract fun getManageFragmentScreen(): WindowManager.LookupScreenType
    abstract fun getAnalyticsScreen(): AnalyticsProperties.Screen


    override fun getVoyagerFragmentClass(): Nothing? = null
    override fun setIsVoyagerVisible(value: Boolean, animated: Boolean) = Unit

    /**
     * The entity is cast with as, so an active profile whose entity is not a Profile throws
     * ClassCastException here.
     */
    override fun getSelectedProfile(): Profile = getDataModel().activeProfile.entity as Profile

    override fun beforeAsyncLoading() {
        super.beforeAsyncLoading()

        setEmptyLayoutVisibility(false)
        showProgressLayer(true)

        // Runs before doAsyncLoading adds new structs to the same factory, so each load starts
        // from a cleared factory.
        cardFactory?.clear()
    }

    override fun getMainScrollViewContainer(): View? = binding?.overviewScrollContainer

    override fun getMainScrollView(): View? = binding?.overviewScrollContainer

    override fun onCreateView(
            inflater: LayoutInflater,
            containerGroup: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard, containerGroup, false)
        // _binding is the base-class field; binding is the same object, typed and nullable so it
        // can be released in onDestroyView.
        this._binding = FragmentDashboardBinding.bind(view)
        binding = this._binding as FragmentDashboardBinding
        return view
    }

    override fun onDestroyView() {
        // The factory is disposed before the base teardown and the binding is nulled after it, so
        // this fragment keeps no reference to the old views once its view is destroyed.
        cardFactory?.dispose()
        cardFactory = null

        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // A factory is only created while a binding exists, and it draws into the layout's
            // container.
            this.cardFactory = FlipCardFactory(getContextNn(), it.container)
        }
        progressLayout = view.findViewById(R.id.progressLayout)
    }

    override fun doAsyncLoading(): Boolean {
        val start = System.currentTimeMillis()
        Log.d("III", "Before flush")
        // A failed flush ends loading before any card is queued; every path through this method
        // returns false.
        if (!getDataModel().flush()) {
            return false
        }
        Log.d("III", "After flush")

        val widgetModel = getDataModel().widgetModel
                ?: return false

        val items = widgetModel.getItemsOrdered()

        // Items keep the widget model's order and disabled ones are skipped: with [A, B, C] and B
        // disabled, only A and C get cards, each tagged with its uniqId.
        items.forEach {
            if (widgetModel.isItemEnabled(it)) {
                val struct = it.getFlipCardViewStruct(getContextNn(), getDataModel())
                cardFactory?.addStruct(
                        tag = it.uniqId,
                        flipCardViewStruct = struct as FlipCardViewStruct<View, View>
                )
            }
        }

        val duration = System.currentTimeMillis() - start
        Log.d("III", "Loading data with duration: $duration")
        return false
    }

    override fun setupView(view: View) {
        super.setupView(view)

        getDataModel().widgetModel?.let {
            lastItemsForAnalytics = it.getItemsForAnalytics().toTypedArray()
            Analytics.instance?.logChangeView(
                getAnalyticsScreen(),
                *lastItemsForAnalytics
            )
        }

        cardFactory?.apply {
            // Called when the factory finishes building. It hides the progress layer and shows the
            // placeholder only when zero charts exist; if cardFactory is null the comparison is
            // false and the placeholder stays hidden.
            onBuildEnd = {
                this@DashboardNavigatorBaseFragment.showProgressLayer(false)
                setEmptyLayoutVisibility(cardFactory?.getChartsCount() == 0)
            }
            build()?.bind()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance?.logChangeView(getAnalyticsScreen(), *lastItemsForAnalytics)
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)

        val title = GetLang.strById(R.string.lng_edit_entity, "")
        toolbarHelper.addIconButton(R.drawable.icon_edit_white, title.trim()) {
            val screen = getManageFragmentScreen()

            val params = LookupScreenParams(screen)
            WindowManager.showLookupScreen(getContextNn(), screen, params)
        }
    }

    /**
     * Every returned result triggers a reload, whatever its request id or code, so changes made on
     * the manage screen appear.
     */
    override fun onResult(resultRequestId: Int, resultCode: Int, data: Intent?): Boolean {
        reload(true)
        return false
    }

    open fun setupEmptyLayout() {
        binding?.let {
            it.emptyListLayout.imageEmptyList.setImageResource(R.drawable.icon_dashboard_emptyscreen_placeholder)
            it.emptyListLayout.textEmptyList.text =
                GetLang.strById(R.string.lng_dashboard_no_widgets) + "\n" + GetLang.strById(
                    getNavigateWidgetText()
                )
        }
    }

    /**
     * Placeholder texts are filled only when it is shown; hiding it only changes its visibility.
     */
    private fun setEmptyLayoutVisibility(isVisible: Boolean) {
        if (isVisible) {
            setupEmptyLayout()
        }
        binding?.let {
            it.emptyListLayout.emptyListLayout.visibility = isVisible.viewGoneIfFalse()
        }
    }
}
