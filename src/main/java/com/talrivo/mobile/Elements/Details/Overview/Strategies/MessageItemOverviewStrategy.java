/*
 * Prepares a memo's display data for a message item overview. loadModelData casts the entity data
 * to a Memo, runs it through a FeedStandardBindOld helper and caches the body text, owner name,
 * formatted time and picture bytes. getOwner reads the memo again on each call instead of using a
 * cached value, so it works even before loadModelData.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedStandardBindOld;

public class MessageItemOverviewStrategy<T extends MessageDetailModel> extends OverviewElementStrategy<T> {

    private String subject;
    private String ownerName;
    private String msgTime;
    private byte[] userPhoto;

    public MessageItemOverviewStrategy(Context context, T modelMsg) {
        super(context, modelMsg);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        Memo memo = (Memo) getModel().getEntityData();

        FeedStandardBindOld<Memo> bindHelper = new FeedStandardBindOld<>(memo);

        // The subject field is filled from the helper's message body, so getSubject returns body
        // text.
        subject = bindHelper.getMsgBody();
        ownerName = bindHelper.getUserName();
        msgTime = bindHelper.getFormattedTimeGroup();
        userPhoto = bindHelper.getPicture();
    }

    public Client getOwner() {
        Memo memo = (Memo) getModel().getEntityData();
        return memo.getOwner();
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSubject() {
        return subject;
    }

    public byte[] getUserPhoto() { return userPhoto; }
}
