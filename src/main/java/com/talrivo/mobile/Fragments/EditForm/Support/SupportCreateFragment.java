/*
 * Hosts the contact-support form over a HelpAndSupportModel. It supplies the parser and title and
 * puts a send icon on the toolbar that runs the inherited save. The draft ticket is saved to
 * persistence on pause and read back on resume. Going back with a description longer than 10
 * characters asks whether to keep the unsent text, and the answer is stored on the model before
 * the base back handling runs. After a save, the completion screen is opened only when the
 * "SEND_RESULT" preference is set.
 */
package com.talrivo.mobile.Fragments.EditForm.Support;

import android.view.View;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.HelpAndSupportModel;
import com.talrivo.mobile.Fragments.EditForm.EditFragmentBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public class SupportCreateFragment extends EditFragmentBase<HelpAndSupportModel> {

    @Override
    protected ElementParser getParserInstance() {
        return new ContactSupportParser(getContext());
    }

    @Override
    protected String getTitleString() {
        return GetLang.strById(R.string.lng_help_contact_support);
    }

    /**
     * Always returns true, so back is reported as handled even when the model is null and nothing
     * else happens.
     */
    @Override
    public boolean onBackPressed() {
        final HelpAndSupportModel model = getDataModel();
        if(model != null) {
            // The test is strictly greater than 10: an 11-character description opens the dialog,
            // while exactly 10 characters goes straight back. description starts as "" in
            // SupportTicket, and a null value would throw here.
            if (model.getCurrentTicket().description.length() > 10) {
                Utility.showDialogYesNo(getContext(), R.string.lng_help_unsent, R.string.lng_help_unsent_desc,
                        new MethodInvoker() {
                            @Override
                            public void invokeMethod() {
                                model.setStoreDataForLaterUse(true);
                                // Goes through runSuperOnBackPressed so the base implementation
                                // runs and not this override, which would open the dialog again.
                                runSuperOnBackPressed();
                            }
                        }, new MethodInvoker() {
                            @Override
                            public void invokeMethod() {
                                model.setStoreDataForLaterUse(false);
                                runSuperOnBackPressed();
                            }
                        });
            } else {
                super.onBackPressed();
            }
        }

        return true;
    }

    /**
     * Lets the dialog callbacks reach the base back handling and skip the unsent-draft check
     * above.
     */
    private void runSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void finishWithChange() {
        // Defaults to false when the key is absent, and then the method does nothing and the form
        // stays open.
        final boolean hasSettings = Utility.getPipelinerSettingsSharedPrefs().getBoolean("SEND_RESULT", false);

        if(hasSettings) {
            final Class<CustomActivity> cls = CustomActivity.class;
            // The cast needs the host activity to be a BaseActivity, whose screen params are
            // passed on to the new CustomActivity.
            final BaseActivity customActivity = (BaseActivity) getLifecycleActivity();
            final ScreenParams params = customActivity.getScreenParams();
            WindowManager.showClearIntent(customActivity, cls, WindowManager.ScreenType.SUPPORT_CREATE_DONE, params);

            //Remove settings
            Utility.saveSupportResult(false);

            //Remove old activity
            customActivity.finish();
        }
    }

    @Override
    protected Class<HelpAndSupportModel> getModelClass() {
        return HelpAndSupportModel.class;
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        // Clears existing menu items and text buttons first, so calling setMenuItems again leaves
        // only the one send button.
        toolbarHelper.clearMenuItemsOnly();
        toolbarHelper.clearTextButtonsOnly();
        toolbarHelper.addIconButton(R.drawable.icon_send_white, GetLang.strById(R.string.lng_help_send), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Logger.clsLog("form save pressed");
                saveButtonClickHandler();
            }
        });
    }

    @Override
    public void onPause() {
        final HelpAndSupportModel model = getDataModel();
        if(model != null) {
            // Saved before super.onPause so the draft is stored while the fragment is still in its
            // active state.
            model.saveDataToPersistence();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        final HelpAndSupportModel model = getDataModel();
        if(model != null) {
            // Reloaded after super.onResume, and the analytics view is logged on every resume, not
            // only the first.
            model.getDataFromPersistence();
        }

        Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.HelpAndSupport, AnalyticsProperties.ScreenType.ContactSupport);
    }

}
