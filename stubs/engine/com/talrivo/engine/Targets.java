// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.entity.TargetType;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.services.domain.navigator.target.TargetData;
import com.talrivo.libpipeliner.services.domain.report.ReportFilter;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A view's pipeline and target, as the pipeline's and the navigator's views keep them in their
 * filter: "pipeline" (an id), "target_period" ({"type": PeriodType's value, "from", "to":
 * "yyyy-MM-dd"}; the current quarter by default), "target_field" (an opportunity's number field;
 * the first by default), "target_type" (a TargetCalculationType, Weighted by default), "target_goal".
 * A target's value: the opportunities that the view keeps (keeps: its pipeline, owner ("owner") and
 * units ("units")) whose closing date lies in the period; a won one counts its whole value, an open one its value
 * weighted as the calculation says (weighted by its stage's percentage, ranked by its ranking of 5,
 * balanced the mean of both, unweighted whole, won not at all), a lost one nothing.
 */
final class Targets {
    private Targets() {
    }

    /** The view's pipeline; without one, the first pipeline (by sort_order) when orFirst, else null. */
    static Pipeline pipeline(JSONObject filter, boolean orFirst) {
        AbstractEntity chosen = Engine.store().find("Pipeline", filter == null ? null : filter.optString("pipeline", null));
        if (chosen != null || !orFirst) {
            return (Pipeline) chosen;
        }
        return (Pipeline) Engine.store().all("Pipeline").stream().filter(p -> !p.isDeleted())
                .min(Comparator.comparingInt(p -> ShadowAbstractEntity.of(p).integer("sort_order"))).orElse(null);
    }

    static ProfilePeriodValue period(JSONObject filter) {
        return ShadowProfileContent.period(filter, "target_period", PeriodType.CurrentQuarter);
    }

    /** The opportunity's fields that a target may count: its numbers (not composites). */
    static FieldMetadata[] fields() {
        List<FieldMetadata> fields = new ArrayList<>();
        JSONObject all = Engine.meta("Opportunity").optJSONObject("fields");
        for (Iterator<String> names = all.keys(); names.hasNext(); ) {
            String name = names.next();
            if ("Double".equals(all.optJSONObject(name).optString("primitive")) && !all.optJSONObject(name).has("parts")) {
                fields.add(ShadowFieldMetadata.of("Opportunity", name));
            }
        }
        return fields.toArray(new FieldMetadata[0]);
    }

    static FieldMetadata field(JSONObject filter) {
        FieldMetadata[] fields = fields();
        String name = filter.optString("target_field", fields.length == 0 ? "" : fields[0].getGlobalId());
        return Engine.meta("Opportunity").optJSONObject("fields").has(name) ? ShadowFieldMetadata.of("Opportunity", name) : null;
    }

    /** The periods a target on the field may take (those the reports resolve, but all time); none for a field not an opportunity's number. */
    static PeriodType[] periods(FieldMetadata field) {
        ShadowFieldMetadata f = field == null ? null : Shadow.extract(field);
        if (f == null || !"Opportunity".equals(f.type) || !"Double".equals(f.field().optString("primitive"))) {
            return new PeriodType[0];
        }
        return new PeriodType[]{PeriodType.CurrentMonth, PeriodType.PreviousMonth, PeriodType.NextMonth, PeriodType.CurrentQuarter,
                PeriodType.PreviousQuarter, PeriodType.NextQuarter, PeriodType.Q1, PeriodType.Q2, PeriodType.Q3, PeriodType.Q4,
                PeriodType.CurrentYear, PeriodType.Custom};
    }

    static TargetCalculationType calculation(JSONObject filter) {
        return TargetCalculationType.valueOf(filter.optString("target_type", TargetCalculationType.Weighted.name()));
    }

    /** The target of the view (its saved filter; a hard-coded view's defaults), counted by type (the view's own when null). */
    static TargetData data(Profile profile, TargetCalculationType type) {
        Object saved = ShadowAbstractEntity.of(profile).value("filter");
        JSONObject filter = ShadowProfileContent.copy(saved);
        TargetCalculationType calculation = type == null ? calculation(filter) : type;
        ProfilePeriodValue p = period(filter);
        LocalDate[] period = ShadowReportManager.period(new ReportFilter(p.type, p.periodFrom, p.periodTo, new ArrayList<>(), false, new ArrayList<>(), new ArrayList<>()));
        FieldMetadata field = field(filter);
        double value = 0;
        for (AbstractEntity o : ShadowReportManager.<AbstractEntity>records("Opportunity", s -> keeps(profile, s)
                && ShadowReportManager.within(ShadowNavigatorManager.day(s.real), period))) {
            value += counted(ShadowAbstractEntity.of(o), field == null ? "base_value" : field.getGlobalId(), calculation);
        }
        double goal = filter.optDouble("target_goal", 0);
        return new TargetData(value, goal, date(period[0]), date(period[1]), type(value, goal, period), ShadowCurrencyRepository.base(), calculation, true);
    }

    /**
     * Whether the home view keeps the record: an opportunity of its pipeline (any without one), and
     * while its filter is on, a record of its owner and of its units (any without them).
     */
    static boolean keeps(Profile profile, ShadowAbstractEntity s) {
        JSONObject filter = ShadowProfileContent.copy(profile == null ? null : ShadowAbstractEntity.of(profile).value("filter"));
        Pipeline pipeline = pipeline(filter, false);
        String owner = filter.optString("owner");
        String units = String.valueOf(filter.optJSONArray("units"));
        return (pipeline == null || !"Opportunity".equals(s.type) || pipeline.equals(((Opportunity) s.real).getPipeline()))
                && (!filter.optBoolean("on") || (owner.isEmpty() || owner.equals(s.str("owner_id")))
                        && (filter.optJSONArray("units") == null || filter.optJSONArray("units").length() == 0 || units.contains("\"" + s.str("unit_id") + "\"")));
    }

    private static double counted(ShadowAbstractEntity s, String field, TargetCalculationType calculation) {
        double value = s.dbl(field);
        if (s.integer("status") == 3) {
            return value;
        }
        if (!ShadowNavigatorManager.open(s.real)) {
            return 0;
        }
        double weighted = value * ShadowAbstractEntity.of(s.ref("step_id")).dbl("percentage") / 100;
        double ranked = value * s.integer("ranking") / 5;
        switch (calculation) {
            case Weighted: return weighted;
            case Ranked: return ranked;
            case Balanced: return (weighted + ranked) / 2;
            case Unweighted: return value;
            default: return 0;
        }
    }

    /** No goal; else healthy while the value keeps pace with the time gone of the period (reached, for a period without both ends). */
    private static TargetType type(double value, double goal, LocalDate[] period) {
        if (goal <= 0) {
            return TargetType.NoGoal;
        }
        double gone = 1;
        if (period[0] != null && period[1] != null) {
            long days = ChronoUnit.DAYS.between(period[0], period[1]) + 1;
            gone = Math.min(1, Math.max(0, (double) (ChronoUnit.DAYS.between(period[0], LocalDate.now()) + 1) / days));
        }
        return value / goal >= gone ? TargetType.Healthy : TargetType.Problem;
    }

    private static Date date(LocalDate d) {
        return d == null ? null : Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** The client the navigator's view shows (its "owner"), or null for all. */
    static Client owner(JSONObject filter) {
        return (Client) Engine.store().find("Client", filter.optString("owner", null));
    }
}
