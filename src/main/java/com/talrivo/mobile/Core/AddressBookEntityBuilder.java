/*
 * Copies a device address-book contact, found by its content URI, into a CRM entity and returns
 * default values for the edit form. fillEntity queries the URI and reads the first row's "_id". It
 * then sets the photo and loads the basic contact data. Unless importing, it also copies emails,
 * phones, address and note. Type-specific fields follow for Contact or Account, and the
 * default-value map is built last from the same contact id and data.
 */
package com.talrivo.mobile.Core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserDefaultValuesBinder;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.PhoneContactUtils;

import java.util.Map;

/**
 * Entity is filled in place; the same instance is handed back by getEntity.
 */
public class AddressBookEntityBuilder<Entity extends AddressbookBase> {

    private final Uri mData;
    private final Context mContext;
    /**
     * Stays null until fillEntity reaches a row, then holds the data shared by the type-specific
     * setters and the default-value binder.
     */
    private PhoneContactUtils.ContactData mContactData;
    private Entity mEntity;

    public AddressBookEntityBuilder(Entity entity, Uri data, Context context){
        mEntity = entity;
        mData = data;
        mContext = context;
    }

    /**
     * Returns null when the entity is null, the query yields no row, or any step throws (the
     * exception is only logged). Fields set before a failure stay set on the entity.
     */
    public Map<FormBuilderDefValuesKey, String> fillEntity(boolean forImport) {
        Map<FormBuilderDefValuesKey, String> result = null;
        if (mEntity == null) {
            Logger.log(null, new Exception("AddressBookEntityBuilder entity is null! Aborting fill."));
            return result;
        }

        Cursor cont = null;

        try {
            cont = mContext.getContentResolver().query(mData, null, null, null, null);
            // Only the first row of the result is used.
            if (cont != null && cont.moveToNext()) {
                int contactId = cont.getInt(cont.getColumnIndex("_id"));

                setPhoto(mEntity, mData, mContext);
                mContactData = PhoneContactUtils.getBasicData(contactId, mContext);

                if (!forImport) {
                    setEmail(mEntity, contactId, mContext);
                    setPhone(mEntity, contactId, mContext);
                    setAddress(mEntity, contactId, mContext);
                    // An empty note is skipped so it does not overwrite existing comments.
                    if (!mContactData.note.isEmpty()) {
                        mEntity.setComments(mContactData.note);
                    }
                }
                // Exact class comparison, so a subclass of Contact or Account gets neither
                // type-specific step.
                if (mEntity.getClass() == Contact.class) {
                    setContactData((Contact) mEntity, mContactData, forImport);
                } else if (mEntity.getClass() == Account.class) {
                    setAccountData((Account) mEntity, mContactData, forImport);
                }

                result = FormParserDefaultValuesBinder.fillDefaultValues(mContext, contactId, mContactData);
            }
        } catch (Exception innerEx) {
            Logger.log(null, innerEx);
        } finally {
            // Runs on success and on failure, so the cursor is closed on every path after the
            // query.
            if (cont != null) {
                cont.close();
            }
        }
        return result;
    }

    private static void setAddress(AddressbookBase entity, int contactId, Context context) {
        PhoneContactUtils.Address addr = PhoneContactUtils.getAddress(contactId, context);
        // Either all five address fields are written together or none are.
        if (!addr.isEmpty()) {
            entity.setAddress(addr.street);
            entity.setCity(addr.city);
            entity.setStateProvince(addr.region);
            entity.setZipCode(addr.zipCode);
            entity.setCountry(addr.country);
        }
    }

    private static void setPhone(AddressbookBase entity, int contactId, Context context) {
        // Asks for at most five numbers and stops at the first empty one; slots are numbered from
        // 1, so ["a","b",""] sets phone 1 and 2 only.
        String[] phones = PhoneContactUtils.getPhones(contactId, context, 5);
        for (int i = 0; i < phones.length; i++) {
            if (phones[i].isEmpty()) {
                break;
            }
            entity.setPhone(i + 1, phones[i]);
        }
    }

    private static void setEmail(AddressbookBase entity, int contactId, Context context) {
        // Same rule as setPhone: at most five, stopping at the first empty entry, slots numbered
        // from 1.
        String[] emails = PhoneContactUtils.getEmails(contactId, context, 5);
        for (int i = 0; i < emails.length; i++) {
            if (emails[i].isEmpty()) {
                break;
            }
            entity.setEmail(i + 1, emails[i]);
        }
    }

    private static void setPhoto(AddressbookBase entity, Uri data, Context context) {
        // Reads the photo through the original URI rather than the contact id; a null result
        // leaves the existing picture untouched.
        byte[] photo = PhoneContactUtils.getResizedPhoto(data, context);
        if (photo != null)
            entity.setPicture(photo);
    }

    private static void setContactData(Contact entity, PhoneContactUtils.ContactData cd, boolean forImport) {
        if (!forImport) {
            entity.setFirstName(cd.firstName);
            entity.setLastName(cd.lastName);
            entity.setMiddleName(cd.middleName);
        }
    }

    private static void setAccountData(Account entity, PhoneContactUtils.ContactData cd, boolean forImport) {
        if (!forImport) {
            // Company wins when non-empty; otherwise first "Ann", middle "", last "Lee" gives
            // "Ann" then "Ann Lee", and middle "B" gives "Ann B Lee".
            entity.setName(!cd.company.isEmpty() ? cd.company : ((cd.firstName + " " + cd.middleName).trim() + " " + cd.lastName).trim());
        }
        // Website is copied even when importing.
        entity.setHomePage(cd.website);
    }

    public Entity getEntity() {
        return mEntity;
    }
}
