// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerArenaClient;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerResult;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerResultPart;
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * LeadVoyager (see Voyagers): leads created and qualified, tasks created and completed,
 * appointments created and attended; productivity (qualified of created), velocity (qualified
 * within 7 days), days to qualify and to complete a task, efficiency (qualified leads per completed
 * task or attended appointment; the tasks and appointments per qualified lead); the arena ranks the
 * users by productivity, velocity and efficiency. Settings as ShadowAccountVoyager's.
 */
@Implements(value = LeadVoyager.class, callNativeMethodsByDefault = true)
public class ShadowLeadVoyager extends ShadowCppBackedClass {
    private LeadVoyagerSettings settings = new LeadVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(LeadVoyagerPart.values()));

    @Implementation
    protected LeadVoyagerSettings getSettings() {
        return new LeadVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(LeadVoyagerSettings value) {
        settings = new LeadVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }

    static LeadVoyagerResultPart part(Voyagers v) {
        VoyagerIndicator created = v.count("Lead", "created", Voyagers.ALL);
        VoyagerIndicator qualified = v.count("Lead", "modified", Voyagers.DONE);
        VoyagerIndicator completed = v.count("Task", "modified", Voyagers.DONE);
        VoyagerIndicator attended = v.count("Appointment", "start_date", Voyagers.ATTENDED);
        VoyagerIndicator leadDays = v.days("Lead", "modified", Voyagers.DONE);
        VoyagerIndicator taskDays = v.days("Task", "modified", Voyagers.DONE);
        return new LeadVoyagerResultPart(Voyagers.percent(qualified.current, created.current), v.fast("Lead", "modified", Voyagers.DONE),
                Voyagers.percent(qualified.current, completed.current + attended.current),
                created, v.count("Task", "created", Voyagers.ALL), v.count("Appointment", "created", Voyagers.ALL),
                qualified, completed, attended, leadDays, leadDays, taskDays, taskDays,
                Voyagers.per(completed, qualified), Voyagers.per(attended, qualified));
    }

    @Implementation
    protected LeadVoyagerResult getData(Profile profile) {
        Voyagers v = new Voyagers(settings, profile, "Lead", null);
        Voyagers.Arena arena = v.arena(u -> {
            LeadVoyagerResultPart p = part(u);
            return new double[]{Voyagers.or0(p.productivityPercentValue), Voyagers.or0(p.velocityPercentValue), Voyagers.or0(p.efficiencyPercentValue)};
        });
        LeadVoyagerResultPart main = part(v);
        return new LeadVoyagerResult(main, v.period(), Voyagers.rate(main.productivityPercentValue), Voyagers.rate(main.velocityPercentValue),
                Voyagers.rate(main.efficiencyPercentValue), arena.top(0), arena.top(1), arena.top(2), arena.top(),
                arena.entries(i -> new LeadVoyagerArenaClient(arena.clients.get(i), arena.score[i],
                        arena.indicator(0, i), arena.indicator(1, i), arena.indicator(2, i))));
    }
}
