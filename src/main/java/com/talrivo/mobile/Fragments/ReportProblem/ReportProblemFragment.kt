/*
 * Edit-form screen for reporting a problem. ReportProblemParser builds its fields, and the toolbar
 * send icon calls the base save handler. In finishWithChange, the size of the local store export
 * is checked against the connection type, and a large export first gets a yes/no dialog.
 * Continuing finishes the base edit, packs the parser's data into a new export state, opens the
 * send screen and closes this activity.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.content.Context
import android.net.ConnectivityManager

import com.talrivo.libpipeliner.services.domain.client.export.LocalStoreExportService
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Elements.Dialogs.InfoDialogBuilder
import com.talrivo.mobile.Fragments.EditForm.EditFragmentBase
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.FormatterEx
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.getContextNn

/**
 * Size limits in bytes: 10 MiB off Wi-Fi and 100 MiB on Wi-Fi.
 */
private const val mb10 = 10 * 1024 * 1024
private const val mb100 = 100 * 1024 * 1024

class ReportProblemFragment : EditFragmentBase<ReportProblemModel>() {
    private val exportService: LocalStoreExportService = Initializer.getInstance().globalModel.serviceContainer.exportService

    /**
     * True only when the active network is Wi-Fi. With no active network the type is null, so this
     * is false and the stricter limit applies.
     */
    private val isWifi: Boolean
        get() {
            val cm = getContextNn().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }

    override fun onResume() {
        super.onResume()
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.HelpAndSupport, AnalyticsProperties.ScreenType.ReportProblem)
    }

    override fun getParserInstance(): ReportProblemParser {
        return ReportProblemParser(getContextNn())
    }

    override fun getTitleString(): String {
        return GetLang.strById(R.string.lng_report_problem)
    }

    override fun finishWithChange() {
        val size = exportService.getExportSize()
        // Worked example: a 50 MiB export over mobile data exceeds mb10 and gets the no-Wi-Fi
        // warning, while on Wi-Fi it stays under mb100 and goes straight on. A size equal to a
        // limit gives no warning.
        val warning = when {
            isWifi.not() && size > mb10 -> Pair(R.string.lng_report_problem_no_wifi_title, R.string.lng_report_problem_no_wifi)
            isWifi && size > mb100 -> Pair(R.string.lng_report_problem_large_database_title, R.string.lng_report_problem_large_database)
            else -> null
        }

        if (warning != null) {
            val title = GetLang.strById(warning.first)
            // The formatted export size fills the format argument of the message string.
            val message = GetLang.strById(warning.second, FormatterEx.formatFileSize(context, size))
            InfoDialogBuilder(getContextNn()).apply {
                this.title = title
                this.message = message
                negativeText = GetLang.strById(R.string.lng_no)
                positiveText = GetLang.strById(R.string.lng_yes)
                // Only yes continues to the send screen. No handler is set for no here, so the
                // form stays open.
                positiveOnClick = { _, _ ->
                    showReportProblemSendScreen()
                }
            }.show()
        } else {
            showReportProblemSendScreen()
        }
    }

    /**
     * The base finishWithChange runs before the parser is read. The activity is finished only
     * after the send screen starts with a fresh state whose filename is null.
     */
    private fun showReportProblemSendScreen() {
        super.finishWithChange()
        val data = (parser as ReportProblemParser).getData()
        val reportProblemExportState = ReportProblemExportState(data)
        WindowHelper.showReportProblemSendScreen(getContextNn(), reportProblemExportState)
        lifecycleActivity?.finish()
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        // Both kinds of existing toolbar items are cleared first, so the send icon is the only
        // action this method leaves.
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.clearTextButtonsOnly()
        toolbarHelper.addIconButton(R.drawable.icon_send_white, GetLang.strById(R.string.lng_help_send)) {
            Logger.clsLog("form save pressed")
            saveButtonClickHandler()
        }
    }

    override fun getModelClass(): Class<ReportProblemModel> {
        return ReportProblemModel::class.java
    }
}
