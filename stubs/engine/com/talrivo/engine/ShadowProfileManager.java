// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.services.domain.profile.data.ProfileFieldGroup;
import com.talrivo.libpipeliner.services.domain.profile.data.ProfileGroup;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** ProfileManager: what the saved views' filter editors offer, from the space's metadata. */
@Implements(value = ProfileManager.class, callNativeMethodsByDefault = true)
public class ShadowProfileManager extends ShadowCppBackedClass {
    /** The periods a task or calendar view's filter offers (ListQuery.range counts them). */
    @Implementation
    protected PeriodType[] getPeriodList() {
        return periods(p -> true);
    }

    /** The feed's periods: those begun by today (the feed holds what happened), none of the next ones. */
    @Implementation
    protected PeriodType[] getFeedPeriodList() {
        return periods(p -> {
            LocalDate first = ListQuery.range(p, "", "")[0];
            return (first == null || !first.isAfter(LocalDate.now())) && !p.name().contains("Next");
        });
    }

    /** A relative date rule's periods: those counted from today (not Custom, All or the financial year's). */
    @Implementation
    protected PeriodType[] getRelativeOperatorPeriodList() {
        return periods(p -> p != PeriodType.Custom && p != PeriodType.All && !p.name().contains("Financial"));
    }

    private static PeriodType[] periods(Predicate<PeriodType> test) {
        List<PeriodType> list = new ArrayList<>();
        for (PeriodType p : PeriodType.values()) {
            if (test.test(p)) {
                list.add(p);
            }
        }
        return list.toArray(new PeriodType[0]);
    }

    /** The space's applications that a feed view may filter by (Application records available in filter). */
    @Implementation
    protected Application[] getApplicationsForFiltering() {
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all("Application")) {
            if (!e.isDeleted() && ShadowAbstractEntity.of(e).integer("available_in_filter") != 0) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparing(e -> ShadowAbstractEntity.of(e).displayName().toLowerCase(Locale.ROOT)));
        return ShadowAbstractEntity.array(found, Application.class);
    }

    /**
     * The fields a custom filter's rules may be on: a group per entity type that the screen lists
     * (the type named by the screen, Opportunity for the pipeline, and the types derived from it),
     * with its fields that hold a value (not composites, pictures or cards) and its lookup fields.
     */
    @Implementation
    protected ProfileFieldGroup[] getFieldGroupsForFilter(ScreenTypeEnum screen) {
        String base = screen == ScreenTypeEnum.Pipelinescreen ? "Opportunity" : screen.name().replace("screen", "");
        JSONObject all = (JSONObject) Engine.read("metadata.json");
        List<ProfileFieldGroup> groups = new ArrayList<>();
        for (Iterator<String> types = all.keys(); types.hasNext(); ) {
            String type = types.next();
            JSONObject meta = all.optJSONObject(type);
            if (type.equals(base) || base.equals(meta.optString("parent"))) {
                List<FieldMetadata> fields = new ArrayList<>();
                JSONObject f = meta.optJSONObject("fields");
                for (Iterator<String> names = f.keys(); names.hasNext(); ) {
                    String name = names.next();
                    JSONObject field = f.optJSONObject(name);
                    if ("Lookup".equals(field.optString("type")) || !field.has("parts") && !field.optString("primitive").matches("Null|Blob")) {
                        fields.add(ShadowFieldMetadata.of(type, name));
                    }
                }
                groups.add(new ProfileFieldGroup(new ProfileGroup(type, meta.optString("singular", type), null, false), fields));
            }
        }
        return groups.toArray(new ProfileFieldGroup[0]);
    }

    /**
     * A rule's operators for a field (of metadata.json): a lookup field has or lacks records; any
     * other is or is not a value, a text also contains one, a number (Double, an Integer field) or
     * a date also compares or lies between two, and a date lies in a period relative to today; any may be empty.
     */
    static List<Operator> operators(JSONObject field) {
        List<Operator> ops = new ArrayList<>();
        String primitive = field.optString("primitive");
        if ("Lookup".equals(field.optString("type"))) {
            ops.addAll(List.of(Operator.Has, Operator.HasNot));
        } else {
            ops.addAll(List.of(Operator.Is, Operator.IsNot));
        }
        if (primitive.equals("String")) {
            ops.addAll(List.of(Operator.Contains, Operator.ContainsNot));
        }
        if (primitive.matches("Double|Date|DateNoTime") || "Integer".equals(field.optString("type"))) {
            ops.addAll(List.of(Operator.Less, Operator.LessEqual, Operator.More, Operator.MoreEqual, Operator.Between, Operator.BetweenNot));
        }
        if (primitive.startsWith("Date")) {
            ops.add(Operator.Relative);
        }
        ops.addAll(List.of(Operator.IsEmpty, Operator.IsNotEmpty));
        return ops;
    }

    @Implementation
    protected Operator[] getAvailableOperatorsForField(FieldMetadata field) {
        return operators(Shadow.<ShadowFieldMetadata>extract(field).field()).toArray(new Operator[0]);
    }

    /** The opportunity's fields that a target may count (Targets.fields). */
    @Implementation
    protected FieldMetadata[] getFieldsForTargetCalculation() {
        return Targets.fields();
    }

    /** The periods of a target on the field (Targets.periods). */
    @Implementation
    protected com.talrivo.libpipeliner.util.date.PeriodType[] getTargetPeriodList(FieldMetadata field) {
        return Targets.periods(field);
    }
}
