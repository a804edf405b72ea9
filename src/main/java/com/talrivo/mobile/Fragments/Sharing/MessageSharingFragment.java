/*
 * Ties the message-sharing behaviour inherited from AbstractMessageSharingFragment to
 * MessageDetailModel as its data model class.
 */
package com.talrivo.mobile.Fragments.Sharing;

import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;

public class MessageSharingFragment extends AbstractMessageSharingFragment<MessageDetailModel> {

    @Override
    protected Class<MessageDetailModel> getModelClass() {
        return MessageDetailModel.class;
    }

}
