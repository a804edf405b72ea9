/*
 * Native-backed feed profile settings: boolean visibility flags for accounts, activities,
 * contacts, documents, emails, leads and other record kinds, plus a period, applications, sender
 * filters and email types. Activity types, custom entities and email types each come in two forms,
 * a no-argument setShowAll method and a setter taking an explicit List, with a boolean showAll
 * query and a getter for the List. Every accessor is native, and the class declares no fields.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum;
import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;

import java.util.List;

public class FeedProfileContent extends ProfileContent {
    protected FeedProfileContent(long address) {
        super(address);
    }

    /**
     * Each visibility flag is a boolean setter paired with a getter, mostly named isShowX;
     * showOnlyFavorite and showScheduledEmail drop the is prefix.
     */
    public native void setShowOnlyFavorite(boolean value);
    public native boolean showOnlyFavorite();

    public native void setShowAccount(boolean value);
    public native boolean isShowAccount();

    public native void setShowActivities(boolean value);
    public native boolean isShowActivities();

    /**
     * setShowAllActivityTypes takes no argument, while setShowActivityTypes takes activity type
     * Uuids that getShowedActivityTypes returns as an array.
     */
    public native void setShowAllActivityTypes();
    public native void setShowActivityTypes(List<Uuid> value);
    public native boolean showAllActivityTypes();
    public native Uuid[] getShowedActivityTypes();

    public native void setShowContact(boolean value);
    public native boolean isShowContact();

    public native void setShowDocument(boolean value);
    public native boolean isShowDocument();

    public native void setShowEmail(boolean value);
    public native boolean isShowEmail();

    public native void setShowLead(boolean value);
    public native boolean isShowLead();

    public native void setShowMemo(boolean value);
    public native boolean isShowMemo();

    public native void setShowNote(boolean value);
    public native boolean isShowNote();

    public native void setShowOnlineForm(boolean value);
    public native boolean isShowOnlineForm();

    public native void setShowOpportunity(boolean value);
    public native boolean isShowOpportunity();

    public native void setShowProject(boolean value);
    public native boolean isShowProject();

    public native void setShowQuote(boolean value);
    public native boolean isShowQuote();

    public native void setShowMassEmail(boolean value);
    public native boolean isShowMassEmail();

    public native void setShowScheduledEmail(boolean value);
    public native boolean showScheduledEmail();

    public native void setShowTextMessages(boolean value);
    public native boolean isShowTextMessages();

    public native void setShowWhatsAppMessage(boolean value);
    public native boolean isShowWhatsAppMessage();

    public native void setShowOnlyWithAttachments(boolean value);
    public native boolean isShowOnlyWithAttachments();

    /**
     * Applications, senders and email types are set from Lists and read back as arrays.
     */
    public native void setApplications(List<Application> value);
    public native Application[] getApplications();

    /**
     * Feed period as a ProfilePeriodValue: a PeriodType with from and to dates.
     */
    public native void setPeriodValue(ProfilePeriodValue value);
    public native ProfilePeriodValue getPeriodValue();

    public native void setShowAllCustomEntities();
    /**
     * Custom entities are picked by String values rather than by Uuid as activity types are.
     */
    public native void setShownCustomEntities(List<String> values);
    public native boolean showAllCustomEntities();
    public native String[] getShownCustomEntities();

    /**
     * Sender filtering is split in two: individual clients here and sales units below.
     */
    public native void setSenderClients(List<Client> value);
    public native Client[] getSenderClients();

    public native void setSenderUnits(List<SalesUnit> value);
    public native SalesUnit[] getSenderUnits();

    /**
     * Same all-or-list pattern as activity types, over FeedEmailTypeEnum constants.
     */
    public native void setShowAllEmailTypes();
    public native void setEmailTypes(List<FeedEmailTypeEnum> value);
    public native boolean showAllEmailTypes();
    public native FeedEmailTypeEnum[] getEmailTypes();
}
