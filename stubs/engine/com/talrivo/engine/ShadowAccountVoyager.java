// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountActivityVoyagerInfo;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerArenaClient;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerCityInfo;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerInfo;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerResult;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerResultPart;
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * AccountVoyager: the accounts' figures (Voyagers.Book over LeadOpptyAccountRelation): deals won,
 * potential (open opportunities), accounts newly made and active (named by new activities), the
 * cities of the won deals; the arena ranks the users by the value they won. Settings default to
 * the current month, 5 items and every part; get and set copy them, as the bridge does.
 */
@Implements(value = AccountVoyager.class, callNativeMethodsByDefault = true)
public class ShadowAccountVoyager extends ShadowCppBackedClass {
    private AccountVoyagerSettings settings = new AccountVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(AccountVoyagerPart.values()));

    @Implementation
    protected AccountVoyagerSettings getSettings() {
        return new AccountVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(AccountVoyagerSettings value) {
        settings = new AccountVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }

    @Implementation
    protected AccountVoyagerResult getData(Profile profile) {
        Voyagers v = new Voyagers(settings, profile, "Account", null);
        Voyagers.Book b = new Voyagers.Book(v, "Account", "LeadOpptyAccountRelation", "account_id");
        Voyagers.Arena arena = v.arena(u -> new double[]{Voyagers.Book.total(new Voyagers.Book(u, "Account", "LeadOpptyAccountRelation", "account_id").won)});
        Map<String, Double> activities = new java.util.LinkedHashMap<>(b.tasks);
        b.appointments.forEach((id, n) -> activities.merge(id, n, Double::sum));
        List<AccountVoyagerCityInfo> cities = new ArrayList<>();
        b.cities().forEach((city, c) -> cities.add(new AccountVoyagerCityInfo(c[0], (int) c[1], city)));
        return new AccountVoyagerResult(new AccountVoyagerResultPart(b.closedDeals()), v.period(), arena.top(0), arena.top(),
                arena.entries(i -> new AccountVoyagerArenaClient(arena.clients.get(i), arena.score[i], arena.indicator(0, i))),
                b.most(b.won, (s, id) -> new AccountVoyagerInfo(b.won.get(id), b.wonCount.get(id).intValue(), (Account) s.real)),
                b.potential(),
                b.most(b.open, (s, id) -> new AccountVoyagerInfo(b.open.get(id), b.openCount.get(id).intValue(), (Account) s.real)),
                v.count("Account", "created", Voyagers.ALL), b.active(),
                b.most(activities, (s, id) -> new AccountActivityVoyagerInfo((Account) s.real,
                        b.tasks.getOrDefault(id, 0.0).intValue(), b.appointments.getOrDefault(id, 0.0).intValue())),
                cities);
    }
}
