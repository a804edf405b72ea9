/*
 * Copies a stored feed tab filter into a FeedTabFilterData subclass that implements ITabFilter.
 */
package com.talrivo.mobile.DataModels.Filters;

import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;

public class FeedTabFilterW extends FeedTabFilterData implements ITabFilter
{
    public FeedTabFilterW(FeedTabFilterData model)
    {
        // The sixteenth argument is the literal true rather than a field of model, so that setting
        // is true in every wrapper, whatever was stored.
        super(model.showEmail, model.showMassEmail, model.showMemo, model.showRelated, model.showLead, model.showNote,
                model.showAccount, model.showContact, model.showDocument, model.showOpportunity, model.showActivities,
                model.showProject, model.showQuote, model.showTextMessage, model.showOnlineForm, true, model.showOnlyMy,
                model.showAllActivityTypes, model.showActivityIds, model.showEmailTypes,
                model.senderClients, model.senderUnits, model.applications, model.periodValue, model.showOnlyWithAttachments, model.showOnlyFavorite);
    }
}
