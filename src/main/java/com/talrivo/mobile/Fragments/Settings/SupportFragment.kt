/*
 * Builds the help and support settings screen: a header picture followed by five tappable rows,
 * each tied to a private handler that opens an in-app video screen, a problem report form, a
 * support request screen or an external browser page. The base class gets the model class, title
 * and rows from the three overrides. A screen view goes to analytics on each resume, and the two
 * browser handlers add a sub-screen view before leaving the app. The video and support request
 * handlers catch and log any exception, so a failed tap does not crash the fragment.
 */
package com.talrivo.mobile.Fragments.Settings

import android.view.ViewGroup
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.HelpAndSupportModel
import com.talrivo.mobile.Elements.Settings.SettingBigPicture
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.getContextNn

class SupportFragment : SettingsFragmentBase<HelpAndSupportModel>() {
    override fun getModelClass(): Class<HelpAndSupportModel> {
        return HelpAndSupportModel::class.java
    }
    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_menu_help_support)
    }

    /**
     * A new set of views is made on each call, each one from getContextNn(). The report-problem
     * row takes its icon from a string resource through setMaterialIcon, while the other rows use
     * drawables.
     */
    override fun getSettingItems(): Array<ViewGroup> {
        return arrayOf(
            SettingBigPicture(getContextNn())
                .setImage(R.drawable.help_photo),
            SettingPhoto(getContextNn())
                .name(R.string.lng_help_support_pipeliner_start)
                .description(R.string.lng_help_support_pipeliner_start_desc)
                .setPhoto(R.drawable.icon_play_circle_outline_blue)
                .clickListener { showStartWithPipeliner() },
            SettingPhoto(getContextNn())
                .name(R.string.lng_help_support_center)
                .description(R.string.lng_help_support_center_desc)
                .setPhoto(R.drawable.icon_support_center_blue)
                .clickListener { showSupportCenter() },
            SettingPhoto(getContextNn())
                .name(R.string.lng_help_contact_support)
                .description(R.string.lng_help_contact_support_desc)
                .setPhoto(R.drawable.icon_mail_outline_blue)
                .clickListener { showSupportContact() },
            SettingPhoto(getContextNn())
                .name(R.string.lng_report_problem)
                .description(R.string.lng_report_problem_with_pipeliner)
                .setMaterialIcon(R.string.icon_error_outline)
                .clickListener { showReportProblem()},
            SettingPhoto(getContextNn())
                .name(R.string.lng_help_ideas)
                .description(R.string.lng_help_ideas_desc)
                .setPhoto(R.drawable.icon_lightbulb_outline_blue)
                .clickListener { showIdeas() }
        )
    }

    override fun onResume() {
        super.onResume()
        // Analytics.instance can be null, and then nothing is logged. Because this runs on every
        // resume, coming back from the browser or a child screen counts as another view.
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.HelpAndSupport)
    }

    private fun showReportProblem() {
        WindowHelper.showReportProblemForm(getContextNn())
    }
    private fun showStartWithPipeliner() {
        // Any exception from opening the video screen is logged with the fragment's context and
        // swallowed, which leaves the user on this screen.
        try {
            WindowHelper.showYoutubeScreen(getContextNn(), WindowManager.ScreenType.SUPPORT_START_WITH_P, BaseActivity.START_WITH_PIPELINER)
        } catch (e: Exception) {
            Logger.log(context, e)
        }
    }
    private fun showSupportCenter() {
        // The Support Center sub-screen is logged before the browser is asked to open the page.
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.HelpAndSupport, AnalyticsProperties.ScreenType.SupportCenter)
        IntentActionHelper.intentActionBrowser(this.lifecycleActivity, "https://www.crm-vendor.example/?id=knowledge-base-mobile-cloud")
    }
    private fun showSupportContact() {
        try {
            // Failures here are handled the same way as in showStartWithPipeliner.
            WindowHelper.showSupportCreate(getContextNn(), BaseActivity.USER_SUPPORT_REQUEST)
        } catch (e: Exception) {
            Logger.log(context, e)
        }
    }
    private fun showIdeas() {
        // Same pattern as showSupportCenter, tagged with the Ideas sub-screen type.
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.HelpAndSupport, AnalyticsProperties.ScreenType.Ideas)
        IntentActionHelper.intentActionBrowser(this.lifecycleActivity, "www.crm-vendor.example/?id=feedback")
    }
}
