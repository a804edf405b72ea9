// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.content.TargetDefinitionEntity;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TargetDefinitionEntity: a forecast of the open space (stubs/data/forecasts.json): id, name,
 * is_deleted and its periods, those it has a goal for ("goals": PeriodType name to amount).
 */
@Implements(value = TargetDefinitionEntity.class, callNativeMethodsByDefault = true)
public class ShadowTargetDefinitionEntity extends ShadowCppBackedClass {
    private JSONObject forecast;

    static List<TargetDefinitionEntity> all() {
        List<TargetDefinitionEntity> result = new ArrayList<>();
        JSONArray list = ((JSONObject) Engine.read("forecasts.json")).optJSONArray(Engine.space);
        for (int i = 0; list != null && i < list.length(); i++) {
            TargetDefinitionEntity e = Natives.make(TargetDefinitionEntity.class);
            Shadow.<ShadowTargetDefinitionEntity>extract(e).forecast = list.optJSONObject(i);
            result.add(e);
        }
        return result;
    }

    /** The forecast with this id, or null. */
    static TargetDefinitionEntity find(String id) {
        for (TargetDefinitionEntity e : all()) {
            if (e.getId().uuid.equals(id)) {
                return e;
            }
        }
        return null;
    }

    @Implementation
    protected Uuid getId() {
        return new Uuid(forecast.optString("id"));
    }

    @Implementation
    protected String getName() {
        return forecast.optString("name");
    }

    @Implementation
    protected boolean isDeleted() {
        return forecast.optBoolean("is_deleted");
    }

    @Implementation
    protected PeriodType[] getPeriodList() {
        List<PeriodType> periods = new ArrayList<>();
        for (Iterator<String> names = forecast.optJSONObject("goals").keys(); names.hasNext(); ) {
            periods.add(PeriodType.valueOf(names.next()));
        }
        return periods.toArray(new PeriodType[0]);
    }
}
