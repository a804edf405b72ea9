/*
 * Watchers lookup for a message: reuses the shared sharing-lookup fragment, supplying only the
 * watchers title string and MessageSharingLookupModel as its model class.
 */
package com.talrivo.mobile.Fragments.Feed;

import com.talrivo.mobile.DataModels.Sharing.MessageSharingLookupModel;
import com.talrivo.mobile.Fragments.BaseFragments.SharingLookupFragment;
import com.talrivo.mobile.R;

public class MessageWatchersLookupFragment extends SharingLookupFragment<MessageSharingLookupModel> {
    @Override
    protected int getTitleResource() {
        return R.string.lng_Overview_Watchers;
    }

    @Override
    protected Class<MessageSharingLookupModel> getModelClass() {
        return MessageSharingLookupModel.class;
    }
}
