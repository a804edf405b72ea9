/*
 * Base list row for address-book entities that adds a cleaned phone list, a job position and
 * optional photo loading to the entity-relation row. Its initialization step rebuilds the phone
 * list from the entity. Static helpers turn title-to-number or title-to-email maps into two-line
 * styled strings for context menus, keeping the map order.
 */
package com.talrivo.mobile.Adapters.Items;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ContextMenuFactory;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressBookItem<T extends AddressbookBase> extends EntityRelationItem<T> implements Position {

    /**
     * Rebuilt by setPhones during initializeInternal; holds only non-empty numbers.
     */
    private List<String> phones = new ArrayList<>();
    private String jobPosition = null;
    /**
     * Subclasses set this to have the photo read from the entity during initialization.
     */
    protected boolean hasPhoto = false;

    public AddressBookItem(T ab) {
        super(ab);
    }

    /**
     * A null entity leaves the photo untouched.
     */
    protected void savePhotoFromAB(AddressbookBase ab) {
        if (ab != null) {
            setPhoto(ab.getPicture());
        }
    }

    @Override
    protected void initializeInternal() {
        super.initializeInternal();
        setPhones(entity);
    }

    /**
     * Replaces the list first, so a null entity yields an empty list instead of stale numbers.
     */
    private void setPhones(T addressbook) {
        phones = new ArrayList<>();
        if (addressbook == null) return;

        // Primary phone first, then phone slots 2 through 5 in order.
        phones.add(addressbook.getPrimaryContactPhone());
        phones.add(addressbook.getPhone(2));
        phones.add(addressbook.getPhone(3));
        phones.add(addressbook.getPhone(4));
        phones.add(addressbook.getPhone(5));
        clearEmptyItems(phones);
    }

    /**
     * removeAll drops every null and every empty string, e.g. ["123", "", null, "456", null]
     * becomes ["123", "456"].
     */
    private void clearEmptyItems(List<String> set) {
        set.removeAll(Arrays.asList(null, ""));
    }

    public LinkedHashMap<String, String> getPhonesWithTitles() {
        return getPhonesWithTitles((AddressbookBase) getEntity());
    }

    private static LinkedHashMap<String, String> getPhonesWithTitles(AddressbookBase entity) {
        return Utility.getPhonesWithTitles(entity);
    }

    private static LinkedHashMap<String, String> getEmailsWithTitles(AddressbookBase entity){
        return Utility.getEmailsWithTitles(entity);
    }

    /**
     * One two-line entry per map key, in the map's insertion order; an empty map gives an empty
     * list.
     */
    public static List<ContextMenuFactory.SpannableTwoLineString> getPhonesWithTitlesStyled(
            Context context, LinkedHashMap<String, String> phones) {
        List<ContextMenuFactory.SpannableTwoLineString> list = new ArrayList<>();

        for (String title : phones.keySet()) {
            list.add(new ContextMenuFactory.SpannableTwoLineString(
                    getStyledTitle(context, title),
                    getStyledValue(context, phones.get(title))));
        }

        return list;
    }

    public static List<ContextMenuFactory.SpannableTwoLineString> getPhonesWithTitlesStyled(
            Context context, AddressbookBase entity) {
        return getPhonesWithTitlesStyled(context, getPhonesWithTitles(entity));
    }

    /**
     * Same styling as the phone version, applied to the entity's email map.
     */
    public static List<ContextMenuFactory.SpannableTwoLineString> getEmailsWithTitlesStyled(
            Context context, AddressbookBase entity) {
        List<ContextMenuFactory.SpannableTwoLineString> list = new ArrayList<>();
        LinkedHashMap<String, String> emails = getEmailsWithTitles(entity);

        for (String title : emails.keySet()) {
            list.add(new ContextMenuFactory.SpannableTwoLineString(
                    getStyledTitle(context, title),
                    getStyledValue(context, emails.get(title))));
        }

        return list;
    }

    /**
     * Titles are black at 14dp converted to pixels, with both spans covering the whole string.
     */
    private static SpannableString getStyledTitle(Context context, String title) {
        SpannableString spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableTitle.length(), 0);
        spannableTitle.setSpan(new AbsoluteSizeSpan(
                Utility.dpToPixels(14)), 0, spannableTitle.length(), 0);
        return spannableTitle;
    }

    /**
     * Values are colorBlack600 at 12dp; a null value fails here because its length bounds the
     * spans.
     */
    private static SpannableString getStyledValue(Context context, String value) {
        SpannableString spannableValue = new SpannableString(value);
        spannableValue.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlack600)), 0,
                value.length(), 0);
        spannableValue.setSpan(new AbsoluteSizeSpan(Utility.dpToPixels(12)), 0,
                value.length(), 0);
        return spannableValue;
    }

    /**
     * Without an entity the unknown-item icon is used in place of the parent's choice.
     */
    @Override
    public int getPhotoResourceId() {
        if (entity == null) {
            return R.drawable.icon_unknown_item;
        }

        return super.getPhotoResourceId();
    }

    @Override
    public String getJobPosition() {
        return jobPosition;
    }

    @Override
    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }
}
