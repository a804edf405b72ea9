/*
 * Wraps a native object by its handle and hands out one object for each of seven areas through
 * native getters: account, contact, lead, opportunity, task, calendar and feed. The class keeps no
 * fields of its own, so every returned object comes from the native side. AccountVoyager, one of
 * the returned types, also extends CppBackedClass and implements Voyager.
 */
package com.talrivo.libpipeliner.services.domain.voyager;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.feed.FeedVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyager;

public class VoyagerManager extends CppBackedClass {

    /**
     * Protected, so only subclasses and classes in this package can build one from a raw handle.
     */
    protected VoyagerManager(long handle) {
        super(handle);
    }

    public native AccountVoyager getAccountVoyager();

    public native ContactVoyager getContactVoyager();

    public native LeadVoyager getLeadVoyager();

    public native OpportunityVoyager getOpportunityVoyager();

    public native TaskVoyager getTaskVoyager();

    public native CalendarVoyager getCalendarVoyager();

    public native FeedVoyager getFeedVoyager();

}
