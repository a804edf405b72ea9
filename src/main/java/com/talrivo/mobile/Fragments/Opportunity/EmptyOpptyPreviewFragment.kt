/*
 * Placeholder opportunity preview that shows only an empty-list image and message. It implements
 * the sales-step filter listener and the main preview contract with empty bodies and reports no
 * async loading. Its only view is built in onCreateView; setupView does nothing.
 */
package com.talrivo.mobile.Fragments.Opportunity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Activities.MainPreviewFragment
import com.talrivo.mobile.DataModels.Preview.OpptyPreviewModel
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.EmptyListLayoutBinding

class EmptyOpptyPreviewFragment : PreviewFragment<OpptyPreviewModel>(), SalesStepFilter.SalesStepFilterListener, MainPreviewFragment {
    override fun getModelClass() = OpptyPreviewModel::class.java
    override fun getVoyagerFragmentClass() = null
    override fun getSelectedProfile(): Profile? = TODO("not supported")
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_entity_plural_Opportunity_other)

    override fun setupView(view: View?) {}
    override fun showProgressLayer(show: Boolean) {}
    override fun setupCustomToolBar() {}
    override fun setMenuItems(toolbarHelper: ToolbarHelper) {}
    /**
     * Reports false for async loading, since this screen lists no data.
     */
    override fun doAsyncLoading() = false
    /**
     * Filter changes are ignored because nothing is listed.
     */
    override fun salesStepFilterChanged() {}

    /**
     * Inflates without attaching to container, which leaves attachment to the fragment manager. It
     * then forces the root visible and sets the placeholder image and the empty-pipeline text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.empty_list_layout, container, false)
        EmptyListLayoutBinding.bind(view).run {
            root.visibility = View.VISIBLE
            imageEmptyList.setImageResource(R.drawable.icon_space_screen_placeholder)
            textEmptyList.setText(R.string.lng_pipeline_empty_list)
        }
        return view
    }
}
