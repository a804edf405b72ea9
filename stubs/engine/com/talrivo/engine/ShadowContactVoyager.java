// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactActivityVoyagerInfo;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerArenaClient;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerCityInfo;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerInfo;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerResult;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerResultPart;
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * ContactVoyager: the contacts' figures (Voyagers.Book over LeadOpptyContactRelation): deals won,
 * potential (open opportunities), contacts newly made and active (named by new activities), the
 * cities of the won deals; the arena ranks the users by the value they won. Settings default to
 * the current month, 5 items and every part; get and set copy them, as the bridge does.
 */
@Implements(value = ContactVoyager.class, callNativeMethodsByDefault = true)
public class ShadowContactVoyager extends ShadowCppBackedClass {
    private ContactVoyagerSettings settings = new ContactVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(ContactVoyagerPart.values()));

    @Implementation
    protected ContactVoyagerSettings getSettings() {
        return new ContactVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(ContactVoyagerSettings value) {
        settings = new ContactVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }

    @Implementation
    protected ContactVoyagerResult getData(Profile profile) {
        Voyagers v = new Voyagers(settings, profile, "Contact", null);
        Voyagers.Book b = new Voyagers.Book(v, "Contact", "LeadOpptyContactRelation", "contact_id");
        Voyagers.Arena arena = v.arena(u -> new double[]{Voyagers.Book.total(new Voyagers.Book(u, "Contact", "LeadOpptyContactRelation", "contact_id").won)});
        Map<String, Double> activities = new java.util.LinkedHashMap<>(b.tasks);
        b.appointments.forEach((id, n) -> activities.merge(id, n, Double::sum));
        List<ContactVoyagerCityInfo> cities = new ArrayList<>();
        b.cities().forEach((city, c) -> cities.add(new ContactVoyagerCityInfo(c[0], (int) c[1], city)));
        return new ContactVoyagerResult(new ContactVoyagerResultPart(b.closedDeals()), v.period(), arena.top(0), arena.top(),
                arena.entries(i -> new ContactVoyagerArenaClient(arena.clients.get(i), arena.score[i], arena.indicator(0, i))),
                b.most(b.won, (s, id) -> new ContactVoyagerInfo(b.won.get(id), b.wonCount.get(id).intValue(), (Contact) s.real)),
                b.potential(),
                b.most(b.open, (s, id) -> new ContactVoyagerInfo(b.open.get(id), b.openCount.get(id).intValue(), (Contact) s.real)),
                v.count("Contact", "created", Voyagers.ALL), b.active(),
                b.most(activities, (s, id) -> new ContactActivityVoyagerInfo((Contact) s.real,
                        b.tasks.getOrDefault(id, 0.0).intValue(), b.appointments.getOrDefault(id, 0.0).intValue())),
                cities);
    }
}
