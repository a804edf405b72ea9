// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum;
import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * FeedProfileContent: a feed view's filter (see ShadowProfileContent; ShadowFeedRepository applies
 * it): a kind of item shows unless its "show_<kind>" is false; "activity_types" (ids) and
 * "email_types" (codes) narrow activities and emails, all of them while absent; "applications",
 * "senders" and "sender_units" (ids); "only_attachments", "only_favorite", "period".
 */
@Implements(value = FeedProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowFeedProfileContent extends ShadowProfileContent {
    private boolean shows(String kind) {
        return filter.optBoolean("show_" + kind, true);
    }

    private void show(String kind, boolean on) {
        put("show_" + kind, on);
    }

    @Implementation
    protected boolean isShowAccount() {
        return shows("account");
    }

    @Implementation
    protected void setShowAccount(boolean on) {
        show("account", on);
    }

    @Implementation
    protected boolean isShowActivities() {
        return shows("activities");
    }

    @Implementation
    protected void setShowActivities(boolean on) {
        show("activities", on);
    }

    @Implementation
    protected boolean isShowContact() {
        return shows("contact");
    }

    @Implementation
    protected void setShowContact(boolean on) {
        show("contact", on);
    }

    @Implementation
    protected boolean isShowDocument() {
        return shows("document");
    }

    @Implementation
    protected void setShowDocument(boolean on) {
        show("document", on);
    }

    @Implementation
    protected boolean isShowEmail() {
        return shows("email");
    }

    @Implementation
    protected void setShowEmail(boolean on) {
        show("email", on);
    }

    @Implementation
    protected boolean isShowLead() {
        return shows("lead");
    }

    @Implementation
    protected void setShowLead(boolean on) {
        show("lead", on);
    }

    @Implementation
    protected boolean isShowMemo() {
        return shows("memo");
    }

    @Implementation
    protected void setShowMemo(boolean on) {
        show("memo", on);
    }

    @Implementation
    protected boolean isShowNote() {
        return shows("note");
    }

    @Implementation
    protected void setShowNote(boolean on) {
        show("note", on);
    }

    @Implementation
    protected boolean isShowOpportunity() {
        return shows("opportunity");
    }

    @Implementation
    protected void setShowOpportunity(boolean on) {
        show("opportunity", on);
    }

    @Implementation
    protected boolean isShowProject() {
        return shows("project");
    }

    @Implementation
    protected void setShowProject(boolean on) {
        show("project", on);
    }

    @Implementation
    protected boolean isShowQuote() {
        return shows("quote");
    }

    @Implementation
    protected void setShowQuote(boolean on) {
        show("quote", on);
    }

    @Implementation
    protected boolean isShowMassEmail() {
        return shows("mass_email");
    }

    @Implementation
    protected void setShowMassEmail(boolean on) {
        show("mass_email", on);
    }

    @Implementation
    protected boolean showAllActivityTypes() {
        return !filter.has("activity_types");
    }

    @Implementation
    protected void setShowAllActivityTypes() {
        filter.remove("activity_types");
    }

    @Implementation
    protected Uuid[] getShowedActivityTypes() {
        List<Uuid> ids = new ArrayList<>();
        JSONArray types = filter.optJSONArray("activity_types");
        for (int i = 0; types != null && i < types.length(); i++) {
            ids.add(new Uuid(types.optString(i)));
        }
        return ids.toArray(new Uuid[0]);
    }

    @Implementation
    protected void setShowActivityTypes(List<Uuid> types) {
        JSONArray ids = new JSONArray();
        for (Uuid id : types) {
            ids.put(id.uuid);
        }
        put("activity_types", ids);
    }

    @Implementation
    protected boolean showAllEmailTypes() {
        return !filter.has("email_types");
    }

    @Implementation
    protected void setShowAllEmailTypes() {
        filter.remove("email_types");
    }

    @Implementation
    protected FeedEmailTypeEnum[] getEmailTypes() {
        List<FeedEmailTypeEnum> types = new ArrayList<>();
        JSONArray codes = filter.optJSONArray("email_types");
        for (int i = 0; codes != null && i < codes.length(); i++) {
            types.add(FeedEmailTypeEnum.getItem(codes.optInt(i)));
        }
        return types.toArray(new FeedEmailTypeEnum[0]);
    }

    @Implementation
    protected void setEmailTypes(List<FeedEmailTypeEnum> types) {
        JSONArray codes = new JSONArray();
        for (FeedEmailTypeEnum type : types) {
            codes.put(type.getValue());
        }
        put("email_types", codes);
    }

    @Implementation
    protected Application[] getApplications() {
        return ids("applications", Application.class);
    }

    @Implementation
    protected void setApplications(List<Application> applications) {
        setIds("applications", applications);
    }

    @Implementation
    protected Client[] getSenderClients() {
        return ids("senders", Client.class);
    }

    @Implementation
    protected void setSenderClients(List<Client> clients) {
        setIds("senders", clients);
    }

    @Implementation
    protected SalesUnit[] getSenderUnits() {
        return ids("sender_units", SalesUnit.class);
    }

    @Implementation
    protected void setSenderUnits(List<SalesUnit> units) {
        setIds("sender_units", units);
    }

    @Implementation
    protected boolean isShowOnlyWithAttachments() {
        return filter.optBoolean("only_attachments");
    }

    @Implementation
    protected void setShowOnlyWithAttachments(boolean on) {
        put("only_attachments", on);
    }

    @Implementation
    protected boolean showOnlyFavorite() {
        return filter.optBoolean("only_favorite");
    }

    @Implementation
    protected void setShowOnlyFavorite(boolean on) {
        put("only_favorite", on);
    }

    @Implementation
    protected ProfilePeriodValue getPeriodValue() {
        return period(filter, "period", PeriodType.All);
    }

    @Implementation
    protected void setPeriodValue(ProfilePeriodValue value) {
        setPeriod("period", value);
    }
}
