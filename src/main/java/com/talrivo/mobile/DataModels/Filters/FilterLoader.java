/*
 * Maps an entity class and a related entity class to the matching tab filter in the app's
 * FilterStorage, for reading, saving and clearing. Each method dispatches on the related class:
 * Lead, Opportunity, Contact, Activity, or Memo, which uses the feed filter. The profile result
 * loaders read filters through getTabFilter, which wraps the stored data in an ITabFilter type.
 */
package com.talrivo.mobile.DataModels.Filters;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.profile.FilterStorage;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;
import com.talrivo.mobile.Core.Initializer;

public final class FilterLoader
{
    public static ITabFilter getTabFilter(Class item, Class related)
    {
        // A null argument, or a related class outside the five handled ones, falls through to
        // null, and the profile loaders then pass that null on to their repository.
        if(related != null && item != null)
        {
            if(related.equals(Lead.class))
                return new LeadTabFilterW(getStorage().getLeadTabFilter(item));
            else if(related.equals(Opportunity.class))
                return new OpptyTabFilterW(getStorage().getOpportunityTabFilter(item));
            else if(related.equals(Contact.class))
                return new ContactTabFilterW(getStorage().getContactTabFilter(item));
            else if(related.equals(Activity.class))
                return new ActivityTabFilterW(getStorage().getActivityTabFilter(item));
            else if (related.equals(Memo.class))
                return new FeedTabFilterW(getStorage().getFeedTabFilter(item));
        }
        return null;
    }

    public static void setFilter(Class<? extends DisplayableItem> item, Class related, ITabFilter filter)
    {
        // Each filter is cast to the data class for its related class, so a wrapper that
        // getTabFilter returned for the same related class fits. A mismatched filter throws
        // ClassCastException. Null arguments and unhandled related classes are ignored silently.
        if(related != null && item != null && filter != null)
        {
            if(related.equals(Lead.class))
                getStorage().setLeadFilter(item, (LeadTabFilterData) filter);
            else if(related.equals(Opportunity.class))
                getStorage().setOpportunityFilter(item, (OpportunityTabFilterData) filter);
            else if (related.equals(Contact.class))
                getStorage().setContactFilter(item, (ContactTabFilterData) filter);
            else if(related.equals(Activity.class))
                getStorage().setActivityFilter(item, (ActivityTabFilterData) filter);
            else if(related.equals(Memo.class))
                getStorage().setFeedFilter(item, (FeedTabFilterData) filter);
        }

    }

    public static void clearFilter(Class item, Class related)
    {
        // Null arguments and unhandled related classes leave storage untouched.
        if(related != null && item != null)
        {
            if(related.equals(Lead.class))
                getStorage().clearLeadFilter(item);
            else if(related.equals(Opportunity.class))
                getStorage().clearOpportunityFilter(item);
            else if (related.equals(Contact.class))
                getStorage().clearContactFilter(item);
            else if(related.equals(Activity.class))
                getStorage().clearActivityFilter(item);
            else if(related.equals(Memo.class))
                getStorage().clearFeedFilter(item);
        }
    }

    private static FilterStorage getStorage()
    {
        // The storage is resolved on every call through the Initializer singleton, so its global
        // model must exist before any filter method runs.
        return Initializer.getInstance().getGlobalModel().getServiceContainer().getFilterStorage();
    }
}
