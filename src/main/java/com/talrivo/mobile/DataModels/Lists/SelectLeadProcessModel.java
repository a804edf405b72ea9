/*
 * Builds the list of lead processes the logged-in client may use, read from the client's master
 * rights through the global model, and wraps each one in a LeadProcessItem for display.
 */
package com.talrivo.mobile.DataModels.Lists;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.LeadProcessItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.ListWithGroupModel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class SelectLeadProcessModel extends ListWithGroupModel {
    public SelectLeadProcessModel(Context context) {
        super(context);
    }

    @Override
    public List<LeadProcessItem> getListData() {
        return Arrays.stream(Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights().getAllowedLeadProcessesByRights())
                .map(leadProcess -> new LeadProcessItem(leadProcess))
                .collect(Collectors.toList());
    }

    /**
     * Parameter key string; the value stored under it is a lead process id.
     */
    public static String LEAD_PROCESS_ID_PARAM = "LEAD_PROCESS_ID";
}
