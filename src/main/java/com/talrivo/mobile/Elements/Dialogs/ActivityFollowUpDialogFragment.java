/*
 * Same task-or-appointment chooser as its parent, titled as a follow-up activity.
 */
package com.talrivo.mobile.Elements.Dialogs;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ActivityFollowUpDialogFragment extends ActivityCreateDialogFragment {

    @Override
    protected String getDialogTitle() {
        return GetLang.strById(R.string.lng_overview_follow_up_activity);
    }
}
