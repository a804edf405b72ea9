// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.TaskType;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerArenaClient;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerResult;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerResultPart;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerResultPartByTaskType;
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerSettings;
import com.talrivo.libpipeliner.services.domain.voyager.task.VoyagerTaskActiveEntity;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * TaskVoyager (see Voyagers): tasks created and completed in the period, productivity (completed
 * of created), velocity (completed within 7 days) and days to complete, the same per task type;
 * the records that the period's new tasks name most; the open tasks touched least lately; the
 * arena ranks the users by productivity and velocity. Settings as ShadowAccountVoyager's.
 */
@Implements(value = TaskVoyager.class, callNativeMethodsByDefault = true)
public class ShadowTaskVoyager extends ShadowCppBackedClass {
    private TaskVoyagerSettings settings = new TaskVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(TaskVoyagerPart.values()));

    @Implementation
    protected TaskVoyagerSettings getSettings() {
        return new TaskVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(TaskVoyagerSettings value) {
        settings = new TaskVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }

    static TaskVoyagerResultPart part(Voyagers v, Predicate<ShadowAbstractEntity> test) {
        VoyagerIndicator created = v.count("Task", "created", test);
        VoyagerIndicator completed = v.count("Task", "modified", Voyagers.DONE.and(test));
        VoyagerIndicator days = v.days("Task", "modified", Voyagers.DONE.and(test));
        Double productivity = Voyagers.percent(completed.current, created.current);
        Double velocity = v.fast("Task", "modified", Voyagers.DONE.and(test));
        return new TaskVoyagerResultPart(productivity, Voyagers.rate(productivity), velocity, Voyagers.rate(velocity), created, completed, days, days);
    }

    @Implementation
    protected TaskVoyagerResult getData(Profile profile) {
        Voyagers v = new Voyagers(settings, profile, "Task", null);
        Voyagers.Arena arena = v.arena(u -> {
            TaskVoyagerResultPart p = part(u, Voyagers.ALL);
            return new double[]{Voyagers.or0(p.productivityPercentValue), Voyagers.or0(p.velocityPercentValue)};
        });
        List<TaskVoyagerResultPartByTaskType> types = new ArrayList<>();
        for (AbstractEntity type : Engine.store().all("TaskType")) {
            TaskVoyagerResultPart p = part(v, s -> s.str("type_id").equals(ShadowAbstractEntity.of(type).id));
            types.add(new TaskVoyagerResultPartByTaskType((TaskType) type, p, Voyagers.or0(p.productivityPercentValue)));
        }
        Map<String, Double> linked = v.activityCounts("Task", false);
        linked.keySet().removeIf(id -> !(Engine.store().any(id) instanceof FeedLinkedEntity));
        List<VoyagerTaskActiveEntity> active = new ArrayList<>();
        for (String id : v.most(linked)) {
            active.add(new VoyagerTaskActiveEntity((FeedLinkedEntity) Engine.store().any(id), linked.get(id)));
        }
        return new TaskVoyagerResult(part(v, Voyagers.ALL), v.period(), arena.top(0), arena.top(1), arena.top(),
                arena.entries(i -> new TaskVoyagerArenaClient(arena.clients.get(i), arena.score[i], arena.indicator(0, i), arena.indicator(1, i))),
                types, active, v.inactiveTasks());
    }
}
