/*
 * Edit form for voyager settings, typed by data model, settings wrapper and part type. Its parser
 * is built lazily from the context and handed to the edit base, and setDataModel connects the
 * shared voyager service. On a back press it saves through the parser and ends the activity with
 * result 1 if the settings changed or 0 if not, which VoyagerFragment.refresh uses to choose
 * whether to reload.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Voyager.VoyagerDataModel
import com.talrivo.mobile.DataModels.Voyager.VoyagerSettingsWrapper
import com.talrivo.mobile.Fragments.EditForm.EditFragmentBase
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getContextNn

abstract class VoyagerSettingsFragment<M : VoyagerDataModel<*, S>,
        S : VoyagerSettingsWrapper<*, L>, L> : EditFragmentBase<M>() {
    protected abstract override fun getModelClass(): Class<M>
    /**
     * Built on first use so the context is read only then; onBackPressed saves through this same
     * instance.
     */
    private val voyagerParser: VoyagerSettingsParser<M, S, L> by lazy {
        VoyagerSettingsParser(
                getContextNn()
        )
    }

    override fun getParserInstance(): VoyagerSettingsParser<M, S, L> = voyagerParser

    override fun setDataModel(model: M) {
        super.setDataModel(model)
        val services = Initializer.getInstance().globalModel.serviceContainer
        val voyager = services.voyager
        // The !! throws if the service container has no voyager service.
        model.setVoyagerManager(voyager!!)
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        // Removes the menu items and text buttons set by the base classes, so only the back button
        // remains.
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.clearTextButtonsOnly()
        toolbarHelper.addBackButton { saveButtonClickHandler() }
    }

    override fun getTitleString(): String {
        return GetLang.strById(R.string.lng_voyager_settings)
    }

    override fun onBackPressed(): Boolean {
        val result: Int = if (voyagerParser.saveSettings()) {
            Logger.clsLog("voyager settings changed")
            1
        } else {
            Logger.clsLog("voyager settings unchanged")
            0
        }
        (lifecycleActivity as BaseActivity).finishWithResult(result)
        Utility.hideKeyboard(view)
        return true
    }
}
