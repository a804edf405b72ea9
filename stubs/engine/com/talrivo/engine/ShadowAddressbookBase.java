// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.SocialLinkType;
import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.AddressbookType;
import com.talrivo.libpipeliner.entity.bases.BusinessOverview;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPosition;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * AddressbookBase (Account, Contact): address fields; email or phone index n (1..5, as the app's
 * callers count; 0 too names the first) is the field email<n> or phone<n>, phone1 the primary phone.
 */
@Implements(value = AddressbookBase.class, callNativeMethodsByDefault = true)
public class ShadowAddressbookBase extends ShadowFeedLinkedEntity {
    private Autopopulate autopopulate;

    /** The record's autopopulate (one per record). */
    @Implementation
    protected Autopopulate getAutopopulate() {
        if (autopopulate == null) {
            autopopulate = Natives.make(Autopopulate.class);
            ((ShadowAutopopulate) Shadow.extract(autopopulate)).contact = real;
        }
        return autopopulate;
    }

    @Implementation
    protected boolean isAccount() {
        return "Account".equals(type);
    }

    @Implementation
    protected boolean isContact() {
        return "Contact".equals(type);
    }

    /** The record's opportunities (through its LeadOpptyAccountRelation or LeadOpptyContactRelation records), won, open and lost. */
    @Implementation
    protected BusinessOverview getBusinessOverview() {
        List<List<Opportunity>> lists = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        double[] sums = new double[3];
        String relation = isAccount() ? "LeadOpptyAccountRelation" : "LeadOpptyContactRelation";
        for (AbstractEntity r : Engine.store().where(relation, isAccount() ? "account_id" : "contact_id", id)) {
            Opportunity o = (Opportunity) Engine.store().find("Opportunity", of(r).str("lead_oppty_id"));
            if (o != null) {
                int i = o.isWon() ? 0 : o.isLost() ? 2 : 1;
                lists.get(i).add(o);
                sums[i] += of(o).dbl("base_value");
            }
        }
        return new BusinessOverview(sums[0], sums[1], sums[2], lists.get(0), lists.get(1), lists.get(2));
    }

    /** A social link is held in the field named as its type in snake case (LinkedInId: linked_in_id). */
    @Implementation
    protected String getSocialLink(SocialLinkType type) {
        return str(type.name().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT));
    }

    @Implementation
    protected void setSocialLink(SocialLinkType type, String value) {
        set(type.name().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT), value);
    }

    @Implementation
    protected String getAddress() {
        return str("address");
    }

    @Implementation
    protected void setAddress(String address) {
        set("address", address);
    }

    @Implementation
    protected String getCity() {
        return str("city");
    }

    @Implementation
    protected void setCity(String city) {
        set("city", city);
    }

    @Implementation
    protected String getCountry() {
        return str("country");
    }

    @Implementation
    protected void setCountry(String country) {
        set("country", country);
    }

    @Implementation
    protected String getStateProvince() {
        return str("state_province");
    }

    @Implementation
    protected void setStateProvince(String stateProvince) {
        set("state_province", stateProvince);
    }

    @Implementation
    protected String getZipCode() {
        return str("zip_code");
    }

    @Implementation
    protected void setZipCode(String zipCode) {
        set("zip_code", zipCode);
    }

    @Implementation
    protected void setComments(String comments) {
        set("comments", comments);
    }

    @Implementation
    protected String getEmail(int index) {
        return str("email" + Math.max(index, 1));
    }

    @Implementation
    protected void setEmail(int index, String emailAddress) {
        set("email" + Math.max(index, 1), emailAddress);
    }

    @Implementation
    protected String getPhone(int index) {
        return str("phone" + Math.max(index, 1));
    }

    @Implementation
    protected void setPhone(int index, String phoneNumber) {
        set("phone" + Math.max(index, 1), phoneNumber);
    }

    @Implementation
    protected String getPrimaryContactPhone() {
        return str("phone1");
    }

    @Implementation
    protected byte[] getPicture() {
        return (byte[]) value("picture");
    }

    @Implementation
    protected void setPicture(byte[] picture) {
        set("picture", picture);
    }

    /** The record as a vCard 3.0: its name (N and ORG by type), emails, phones and address, text escaped as RFC 2426 asks. */
    static String vcard(AbstractEntity record) {
        ShadowAbstractEntity s = of(record);
        StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(esc(s.displayName())).append("\r\n");
        card.append("Contact".equals(s.type) ? "N:" + esc(s.str("last_name")) + ";" + esc(s.str("first_name")) + ";" + esc(s.str("middle_name")) + ";;"
                : "N:;;;;\r\nORG:" + esc(s.str("name"))).append("\r\n");
        for (int i = 1; i <= 3; i++) {
            card.append(s.str("email" + i).isEmpty() ? "" : "EMAIL;TYPE=INTERNET:" + esc(s.str("email" + i)) + "\r\n");
            card.append(s.str("phone" + i).isEmpty() ? "" : "TEL:" + esc(s.str("phone" + i)) + "\r\n");
        }
        if (!(s.str("address") + s.str("city") + s.str("zip_code") + s.str("country")).isEmpty()) {
            card.append("ADR:;;").append(esc(s.str("address"))).append(";").append(esc(s.str("city"))).append(";")
                    .append(esc(s.str("state_province"))).append(";").append(esc(s.str("zip_code"))).append(";").append(esc(s.str("country"))).append("\r\n");
        }
        return card.append("END:VCARD\r\n").toString();
    }

    private static String esc(String text) {
        return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
    }

    /** When the record was last contacted: the latest end of a past appointment or due day of a completed task linked to it (ActivityRelation); null when none. */
    static Date lastContacted(AbstractEntity record) {
        Date last = null;
        for (AbstractEntity r : Engine.store().where("ActivityRelation", "linked_entity_id", record.getId().uuid)) {
            ShadowAbstractEntity a = of(Engine.store().any(of(r).str("feed_entity_id")));
            Date when = "Task".equals(a.type) ? (a.integer("status") == 4 ? a.date("due_date") : null)
                    : "Appointment".equals(a.type) && a.date("end_date") != null && a.date("end_date").before(new Date()) ? a.date("end_date") : null;
            if (when != null && (last == null || when.after(last))) {
                last = when;
            }
        }
        return last;
    }

    /** The map's positions of a list's records: the server's geocoding of each address ("latitude"/"longitude"; a record without them has no valid position yet). */
    static GeoPositionResult positions(ProfileResultData list, AddressbookType type) {
        List<GeoPosition> positions = new ArrayList<>();
        int located = 0;
        for (DisplayableItem item : list.items) {
            ShadowAbstractEntity s = of((AbstractEntity) item);
            boolean valid = s.value("latitude") != null;
            located += valid ? 1 : 0;
            positions.add(new GeoPosition(((AbstractEntity) item).getId(), type, valid, s.str("city"), s.dbl("longitude"), s.dbl("latitude"), ""));
        }
        return new GeoPositionResult(positions.size(), located, positions);
    }
}
