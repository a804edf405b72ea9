/*
 * Bundles the Feed tab's filter choices into one object with public, mutable fields. These are
 * sixteen per-kind show toggles, an only-my switch and an activity type selection. It also holds
 * email types, sender client, unit and application lists, a period value and two narrowing flags.
 * The constructor copies each argument straight into the same-named field, keeping list and period
 * references as given.
 */
package com.talrivo.libpipeliner.profile.tabFilter;

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum;
import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;

import java.util.List;

public class FeedTabFilterData {

    /**
     * Takes twenty-six positional parameters, twenty of them boolean, so a shifted argument
     * compiles without error. The field list below mirrors this order, which helps when matching
     * call sites.
     */
    public FeedTabFilterData(boolean showEmail, boolean showMassEmail, boolean showMemo, boolean showRelated, boolean showLead,
            boolean showNote, boolean showAccount, boolean showContact, boolean showDocument, boolean showOpportunity,
            boolean showActivities, boolean showProject, boolean showQuote, boolean showTextMessage, boolean showOnlineForm,
            boolean showWhatsAppMessage, boolean showOnlyMy, boolean showAllActivityTypes, List<Uuid> showActivityIds,
            List<FeedEmailTypeEnum> showEmailTypes, List<Client> senderClients, List<SalesUnit> senderUnits,
            List<Application> applications, ProfilePeriodValue periodValue, boolean showOnlyWithAttachments, boolean showOnlyFavorite) {
        this.showEmail = showEmail;
        this.showMassEmail = showMassEmail;
        this.showMemo = showMemo;
        this.showRelated = showRelated;
        this.showLead = showLead;
        this.showNote = showNote;
        this.showAccount = showAccount;
        this.showContact = showContact;
        this.showDocument = showDocument;
        this.showOpportunity = showOpportunity;
        this.showActivities = showActivities;
        this.showProject = showProject;
        this.showQuote = showQuote;
        this.showTextMessage = showTextMessage;
        this.showOnlineForm = showOnlineForm;
        this.showWhatsAppMessage = showWhatsAppMessage;
        this.showOnlyMy = showOnlyMy;
        this.showAllActivityTypes = showAllActivityTypes;
        // Stored independently of showAllActivityTypes; nothing here keeps the flag and the id
        // list consistent with each other.
        this.showActivityIds = showActivityIds;
        this.showEmailTypes = showEmailTypes;
        this.senderClients = senderClients;
        this.senderUnits = senderUnits;
        this.applications = applications;
        // No reference argument is checked, so periodValue and any of the lists may arrive as
        // null.
        this.periodValue = periodValue;
        this.showOnlyWithAttachments = showOnlyWithAttachments;
        this.showOnlyFavorite = showOnlyFavorite;
    }

    /**
     * The fields can be reassigned by any holder after construction, so a filter passed around is
     * not fixed.
     */
    public boolean showEmail;
    public boolean showMassEmail;
    public boolean showMemo;
    public boolean showRelated;
    public boolean showLead;
    public boolean showNote;
    public boolean showAccount;
    public boolean showContact;
    public boolean showDocument;
    public boolean showOpportunity;
    public boolean showActivities;
    public boolean showProject;
    public boolean showQuote;
    public boolean showTextMessage;
    public boolean showOnlineForm;
    public boolean showWhatsAppMessage;
    public boolean showOnlyMy;
    public boolean showAllActivityTypes;
    public List<Uuid> showActivityIds;
    public List<FeedEmailTypeEnum> showEmailTypes;
    public List<Client> senderClients;
    public List<SalesUnit> senderUnits;
    public List<Application> applications;
    public ProfilePeriodValue periodValue;
    public boolean showOnlyWithAttachments;
    public boolean showOnlyFavorite;
}
