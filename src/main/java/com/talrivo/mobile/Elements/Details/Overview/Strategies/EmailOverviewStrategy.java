/*
 * Turns an email entity held by an email detail model into display-ready values for an overview
 * element. loadModelData casts the model's entity data to a RemoteEmail and wraps it in a
 * FeedStandardBindOld helper. It then copies the body, subject, sender, recipients, owner name,
 * linked-item count and formatted time into fields. The getters only return those cached values,
 * so they stay null, false or zero until loadModelData has run.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.EmailDetailModel;
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedStandardBindOld;
import com.talrivo.mobile.Utils.LinkedEntityInfo;

public class EmailOverviewStrategy<T extends EmailDetailModel> extends OverviewElementStrategy<T> {

    /**
     * Result of the helper's isContentAvailable check, taken once at load time rather than
     * recomputed per call.
     */
    private boolean isContentAvailable;

    private String content;
    private String subject;
    private String from;
    private String to;
    private String cc;
    private String ownerName;

    private LinkedEntityInfo.Info linkedEntity;
    /**
     * Starts at zero, so getNoOfLinkedItems reads 0 before any load.
     */
    private int noOfLinkedItems = 0;

    private String msgTime;


    public EmailOverviewStrategy(Context context, T modelMsg) {
        super(context, modelMsg);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        RemoteEmail email = (RemoteEmail) getModel().getEntityData();

        FeedStandardBindOld<RemoteEmail> bindHelper;
        bindHelper = new FeedStandardBindOld<>(email);

        content = bindHelper.getMsgBody();
        subject = bindHelper.getEmailSubject();

        isContentAvailable = bindHelper.isContentAvailable();

        from = bindHelper.getEmailFrom();
        to = bindHelper.getEmailTo();
        cc = bindHelper.getEmailCc();

        ownerName = bindHelper.getUserName();

        noOfLinkedItems = bindHelper.getNoOfLinkedItems();

        // Only a single linked item is resolved to an Info. With zero or several, linkedEntity
        // keeps its previous value, which is null unless an earlier load set it.
        if(noOfLinkedItems == 1) {
            linkedEntity = bindHelper.getLinkedEntity();
        }

        msgTime = bindHelper.getFormattedTimeGroup();
    }

    public String getCc() {
        return cc;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public LinkedEntityInfo.Info getLinkedEntity() {
        return linkedEntity;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getNoOfLinkedItems() {
        return noOfLinkedItems;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSubject() {
        return subject;
    }

    public String getTo() {
        return to;
    }

    public boolean isContentAvailable() {
        return isContentAvailable;
    }
}
