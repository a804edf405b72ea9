// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerManager;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.feed.FeedVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** VoyagerManager: one voyager of each kind, made on first use; each keeps its own settings. */
@Implements(value = VoyagerManager.class, callNativeMethodsByDefault = true)
public class ShadowVoyagerManager extends ShadowCppBackedClass {
    private final Map<Class<?>, Object> voyagers = new HashMap<>();

    private synchronized <T> T voyager(Class<T> c) {
        return c.cast(voyagers.computeIfAbsent(c, k -> Natives.make(k)));
    }

    @Implementation
    protected AccountVoyager getAccountVoyager() {
        return voyager(AccountVoyager.class);
    }

    @Implementation
    protected ContactVoyager getContactVoyager() {
        return voyager(ContactVoyager.class);
    }

    @Implementation
    protected LeadVoyager getLeadVoyager() {
        return voyager(LeadVoyager.class);
    }

    @Implementation
    protected OpportunityVoyager getOpportunityVoyager() {
        return voyager(OpportunityVoyager.class);
    }

    @Implementation
    protected TaskVoyager getTaskVoyager() {
        return voyager(TaskVoyager.class);
    }

    @Implementation
    protected CalendarVoyager getCalendarVoyager() {
        return voyager(CalendarVoyager.class);
    }

    @Implementation
    protected FeedVoyager getFeedVoyager() {
        return voyager(FeedVoyager.class);
    }
}
