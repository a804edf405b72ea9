// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OportunityVoyagerArenaClient;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerResult;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerResultPart;
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * OpportunityVoyager (see Voyagers): opportunities created and won (and the value won and lost),
 * tasks and appointments as for leads; productivity (won of created), velocity (won within 7
 * days), winning (won of closed), efficiency (as for leads, per won opportunity); hot now: the open
 * opportunities of the best ranking, then value; the arena ranks the users by productivity,
 * velocity, winning and efficiency. Settings as ShadowAccountVoyager's.
 */
@Implements(value = OpportunityVoyager.class, callNativeMethodsByDefault = true)
public class ShadowOpportunityVoyager extends ShadowCppBackedClass {
    private OpportunityVoyagerSettings settings = new OpportunityVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(OpportunityVoyagerPart.values()));

    @Implementation
    protected OpportunityVoyagerSettings getSettings() {
        return new OpportunityVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(OpportunityVoyagerSettings value) {
        settings = new OpportunityVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }

    static OpportunityVoyagerResultPart part(Voyagers v) {
        VoyagerIndicator created = v.count("Opportunity", "created", Voyagers.ALL);
        VoyagerIndicator won = v.count("Opportunity", "closing_date", Voyagers.WON);
        VoyagerIndicator lost = v.count("Opportunity", "closing_date", Voyagers.LOST);
        VoyagerIndicator completed = v.count("Task", "modified", Voyagers.DONE);
        VoyagerIndicator attended = v.count("Appointment", "start_date", Voyagers.ATTENDED);
        VoyagerIndicator wonDays = v.days("Opportunity", "closing_date", Voyagers.WON);
        VoyagerIndicator taskDays = v.days("Task", "modified", Voyagers.DONE);
        return new OpportunityVoyagerResultPart(Voyagers.percent(won.current, created.current), v.fast("Opportunity", "closing_date", Voyagers.WON),
                Voyagers.percent(won.current, completed.current + attended.current), Voyagers.percent(won.current, won.current + lost.current),
                created, v.count("Task", "created", Voyagers.ALL), v.count("Appointment", "created", Voyagers.ALL),
                won, completed, attended, wonDays, wonDays, taskDays, taskDays,
                v.sum("Opportunity", "closing_date", Voyagers.WON, Voyagers.VALUE), v.sum("Opportunity", "closing_date", Voyagers.LOST, Voyagers.VALUE),
                Voyagers.per(completed, won), Voyagers.per(attended, won));
    }

    @Implementation
    protected OpportunityVoyagerResult getData(Profile profile) {
        Voyagers v = new Voyagers(settings, profile, "Opportunity", null);
        Voyagers.Arena arena = v.arena(u -> {
            OpportunityVoyagerResultPart p = part(u);
            return new double[]{Voyagers.or0(p.productivityPercentValue), Voyagers.or0(p.velocityPercentValue),
                    Voyagers.or0(p.winningPercentValue), Voyagers.or0(p.efficiencyPercentValue)};
        });
        OpportunityVoyagerResultPart main = part(v);
        List<Opportunity> hot = new ArrayList<>();
        v.records("Opportunity").stream().filter(s -> s.integer("status") == 1)
                .sorted(Comparator.comparingInt((ShadowAbstractEntity s) -> s.integer("ranking")).thenComparingDouble(s -> s.dbl("base_value")).reversed())
                .limit(v.top).forEach(s -> hot.add((Opportunity) s.real));
        return new OpportunityVoyagerResult(main, v.period(), Voyagers.rate(main.productivityPercentValue), Voyagers.rate(main.velocityPercentValue),
                Voyagers.rate(main.winningPercentValue), Voyagers.rate(main.efficiencyPercentValue),
                arena.top(0), arena.top(1), arena.top(2), arena.top(3), arena.top(),
                arena.entries(i -> new OportunityVoyagerArenaClient(arena.clients.get(i), arena.score[i],
                        arena.indicator(0, i), arena.indicator(1, i), arena.indicator(2, i), arena.indicator(3, i))),
                hot);
    }
}
