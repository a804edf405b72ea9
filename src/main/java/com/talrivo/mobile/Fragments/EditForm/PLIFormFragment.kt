/*
 * Shows a product line item form that is read-only unless the launching intent sets `IS_EDITABLE`.
 * That flag, read in `setPropertiesToModel`, drives the save button, the title, the recalc button
 * on the parser and the per-element lock. Floating action buttons and the default navigation
 * button are switched off.
 */
package com.talrivo.mobile.Fragments.EditForm

import android.os.Bundle
import android.view.View
import com.talrivo.mobile.DataModels.EntityDetail.PLIModel
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser
import com.talrivo.mobile.Fragments.EditForm.Parsers.PLICreateParser
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger

class PLIFormFragment : EditFragmentBase<PLIModel>(), View.OnClickListener {

    /**
     * False until `setPropertiesToModel` finds the intent value, so a missing argument leaves the
     * form read-only.
     */
    private var isEditable: Boolean = false

    override fun getModelClass() = PLIModel::class.java
    override fun getParserInstance(): ElementParser = PLICreateParser(requireContext())

    /**
     * Always true; read-only mode is enforced per element in `elementPostProcess` instead.
     */
    override fun getFormIsEditable(): Boolean {
        return true
    }

    override fun setFAButtonsVisibility() {

    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.removeNavigationButton()
        if(isEditable) {
            toolbarHelper.addSaveButton {
                Logger.clsLog("form save pressed")
                // Moves focus to the root view so the field being edited loses focus before the
                // save handler runs.
                view?.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                saveButtonClickHandler()
            }
        }
        // Calls the base `onBackPressed`, skipping any override in this class hierarchy below
        // `EditFragmentBase`.
        toolbarHelper.setNavigationButton(R.drawable.icon_close_white) { super.onBackPressed() }
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {

    }

    override fun elementPostProcess(baseElement: BaseElement?) {
        super.elementPostProcess(baseElement)
        // Each element is locked after the base post-processing, so its editable state is
        // overridden last.
        if(!isEditable) {
            baseElement?.isEditable = false
        }
    }

    override fun setupFAButtons() {

    }

    override fun getTitleString(): String {
        // When not editable this is the singular product name; when editable it is passed as the
        // argument of the "edit entity" string.
        var res = GetLang.strById(R.string.lng_entity_plural_Product_one)
        if(isEditable) {
            res = GetLang.strById(R.string.lng_edit_entity, res)
        }
        return res
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        // A null result (no such key) leaves both `isEditable` and `showRecalcButton` unchanged.
        // The flags are set before `super` runs so they are in place for the rest of the setup.
        val isEditable = LookupScreenParams.extractValue(IS_EDITABLE_ARG, lifecycleActivity?.intent) as Boolean?
        isEditable?.apply {
            (parser as PLICreateParser).showRecalcButton = this
            this@PLIFormFragment.isEditable = this
        }
        super.setPropertiesToModel(savedInstanceState)
    }

    companion object {
        /**
         * Intent key read through `LookupScreenParams.extractValue`; its value is expected to be a
         * Boolean.
         */
        val IS_EDITABLE_ARG = "IS_EDITABLE"
    }
}
