/*
 * Native wrapper for an email that FeedRepository.loadRemoteEmail returns and deleteRemoteEmail
 * accepts. It meets DisplayableItem through getId. It gives the sender both as a string and as an
 * account, client or contact, along with addressing, subject, body summary, dates, watchers, cloud
 * objects and related entities.
 */
package com.talrivo.libpipeliner.entity.remote;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.constants.EmailTypeEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.Date;

public class RemoteEmail extends CppBackedClass implements DisplayableItem {
    protected RemoteEmail(long nativeObjectPtr) { super(nativeObjectPtr); }

    /**
     * getId meets the DisplayableItem contract; getParentEmailId returns a separate id.
     */
    @Override
    public native Uuid getId();
    public native Uuid getParentEmailId();
    public native Account getSenderAccount();
    public native Client getSenderClient();
    public native Contact getSenderContact();
    public native EmailTypeEnum getType();
    public native EmailDirectionEnum getDirection();
    /**
     * Boolean getters keep their native-bound names, such as isIsTracked; renaming a native method
     * in Java breaks its link to the native implementation.
     */
    public native boolean isIsTracked();
    public native String getSender();
    public native String getTo();
    public native String getCc();
    public native String getSubject();
    public native String getBodySummary();
    public native boolean isContentAvailable();
    public native Date getDateSent();
    public native boolean isCanBeDeleted();

    public native Client[] getWatcherClients();
    public native SalesUnit[] getWatcherUnits();
    public native Date getCreated();
    public native Date getModified();
    public native String getContentType();
    /**
     * Attachments come back as serializable RemoteCloudObject values, not native wrappers.
     */
    public native RemoteCloudObject[] getCloudObjects();
    public native AbstractEntity[] getRelatedEntities();
}
