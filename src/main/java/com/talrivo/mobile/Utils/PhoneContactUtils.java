/*
 * Reads one device contact from the Android contacts provider and packs it for import.
 * toImportData drives the flow: getBasicData reads name, organization, note and website rows. Only
 * when a name part is present are the address, up to five phones and five emails, and a resized
 * photo read and passed positionally to ContactImportDataWrapper. getValues, getAddress,
 * getBasicData and the Uri overload of getResizedPhoto each catch Exception and log it through
 * Logger.log with a null context, so a failure leaves empty strings or null rather than throwing.
 */
package com.talrivo.mobile.Utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

import java.io.IOException;
import java.io.InputStream;

public final class PhoneContactUtils {

    private PhoneContactUtils() {
    }

    /**
     * Returns null when the contact has no structured-name row, or that row's given, middle and
     * family names are all empty.
     */
    public static ContactImportDataWrapper toImportData(int contactId, Context ctx) {
        ContactData cd = getBasicData(contactId, ctx);
        if (cd.hasName()) {
            Address address = getAddress(contactId, ctx);
            // Five matches the wrapper's phone and email slots; getValues pads to exactly that
            // length, so indexes 0 to 4 always exist.
            String[] phones = getPhones(contactId, ctx, 5);
            String[] emails = getEmails(contactId, ctx, 5);
            byte[] avatar = getResizedPhoto(contactId, ctx);
            // Arguments are positional; the empty string after city and the five trailing empty
            // strings fill wrapper slots that get no value from the contact.
            return new ContactImportDataWrapper(
                    cd.firstName,
                    cd.lastName,
                    phones[0],
                    phones[1],
                    phones[2],
                    phones[3],
                    phones[4],
                    emails[0],
                    emails[1],
                    emails[2],
                    emails[3],
                    emails[4],
                    address.street,
                    address.zipCode,
                    address.city,
                    "",
                    address.country,
                    avatar,
                    cd.company,
                    "", "", "", "", "");
        }
        return null;
    }

    public static String[] getPhones(int contactId, Context ctx, int limit) {
        // The contact id goes in as a selection argument bound to the ? placeholder.
        return getValues("" + contactId, ctx, Phone.CONTENT_URI, Phone.NUMBER, Phone.CONTACT_ID + " = ?", limit);
    }

    public static String[] getEmails(int contactId, Context ctx, int limit) {
        return getValues("" + contactId, ctx, Email.CONTENT_URI, Email.DATA, "contact_id = ?", limit);
    }

    /**
     * Returns an array of exactly limit entries: non-empty values in cursor order, then empty
     * strings. Example: limit 5 with rows "a", "", "b" gives {"a", "b", "", "", ""}.
     */
    private static String[] getValues(String contactId, Context ctx, Uri uri, String nameColumn, String selection, int limit) {
        String[] values = new String[limit];
        int index = 0;
        Cursor cur = null;
        try {
            cur = ctx.getContentResolver().query(
                    uri,
                    new String[]{nameColumn}, selection,
                    new String[]{contactId}, null);
            // The provider may return a null cursor; this is treated like no rows.
            if (cur != null) {
                while (cur.moveToNext()) {
                    String value = cur.getString(0);
                    // Null and empty cells are skipped without taking a slot.
                    if (value != null && !value.isEmpty()) {
                        values[index++] = value;
                        // Reading stops once every slot is filled; any further rows are ignored.
                        if (index >= limit)
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            // Values filled before a failure are kept and then padded.
            Logger.log(null, ex);
        } finally {
            if (cur != null)
                cur.close();
        }
        // Padding leaves every slot non-null, so toImportData passes phones[0..4] without checks.
        while (index < limit)
            values[index++] = "";
        return values;
    }

    /**
     * Only the first postal-address row is used; with no row or a failed query, every field stays
     * an empty string.
     */
    public static Address getAddress(int contactId, Context ctx) {
        Uri url = StructuredPostal.CONTENT_URI;
        String[] projection = new String[]{
                StructuredPostal.STREET,
                StructuredPostal.CITY,
                StructuredPostal.POSTCODE,
                StructuredPostal.REGION,
                StructuredPostal.COUNTRY
        };
        String selection = StructuredPostal.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{contactId + ""};
        Cursor cur = null;
        String street = "";
        String city = "";
        String region = "";
        String country = "";
        String zipCode = "";
        try {
            cur = ctx.getContentResolver().query(url, projection, selection, selectionArgs, null);
            if (cur != null && cur.moveToNext()) {
                // getString turns missing columns and SQL NULL into empty strings, which
                // Address.isEmpty relies on.
                street = getString(StructuredPostal.STREET, cur);
                city = getString(StructuredPostal.CITY, cur);
                region = getString(StructuredPostal.REGION, cur);
                country = getString(StructuredPostal.COUNTRY, cur);
                zipCode = getString(StructuredPostal.POSTCODE, cur);
            }
        } catch (Exception ex) {
            Logger.log(null, ex);
        } finally {
            if (cur != null)
                cur.close();
        }
        return new Address(street, city, region, country, zipCode);
    }

    /**
     * Runs four queries on the generic Data table, one per MIME type (structured name,
     * organization, note, website), each filtered to this contact and reading only its first row;
     * anything not found stays an empty string.
     */
    public static ContactData getBasicData(int contactId, Context ctx) {
        Cursor cur = null, cur1 = null, cur2 = null, cur3 = null;
        String firstName = "";
        String middleName = "";
        String lastName = "";
        String company = "";
        String position = "";
        String note = "";
        String website = "";
        try {
            String idStr = "" + contactId;
            String nameWhere = Data.MIMETYPE + " = ? AND " + Data.CONTACT_ID + " = ?";
            String[] where = new String[]{StructuredName.CONTENT_ITEM_TYPE, idStr};
            // A null projection returns all columns, so getString looks each column up by name.
            cur = ctx.getContentResolver().query(Data.CONTENT_URI, null, nameWhere, where, null);
            if (cur != null) {
                if (cur.moveToNext()) {
                    firstName = getString(StructuredName.GIVEN_NAME, cur);
                    middleName = getString(StructuredName.MIDDLE_NAME, cur);
                    lastName = getString(StructuredName.FAMILY_NAME, cur);
                }
                // Closing and nulling here leaves the finally block to close only a cursor left
                // open by an exception.
                cur.close();
                cur = null;
            }
            String organizationWhere = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?";
            String[] organizationWhereParams = new String[]{ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, idStr};
            cur1 = ctx.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, organizationWhere, organizationWhereParams, null);
            if (cur1 != null) {
                if (cur1.moveToNext()) {
                    company = getString(ContactsContract.CommonDataKinds.Organization.COMPANY, cur1);
                    position = getString(ContactsContract.CommonDataKinds.Organization.TITLE, cur1);
                }
                cur1.close();
                cur1 = null;
            }
            String noteWhere = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?";
            String[] noteWhereParams = new String[]{ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, idStr};
            cur2 = ctx.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, noteWhere, noteWhereParams, null);
            if (cur2 != null) {
                if (cur2.moveToNext()) {
                    note = getString(ContactsContract.CommonDataKinds.Note.NOTE, cur2);
                }
                cur2.close();
                cur2 = null;
            }
            String websiteWhere = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?";
            String[] websiteWhereParams = new String[]{ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, idStr};
            cur3 = ctx.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, websiteWhere, websiteWhereParams, null);
            if (cur3 != null) {
                if (cur3.moveToNext()) {
                    website = getString(ContactsContract.CommonDataKinds.Website.URL, cur3);
                }
                cur3.close();
            }
        } catch (Exception ex) {
            // An exception skips the remaining queries; fields read before it keep their values.
            Logger.log(null, ex);
        } finally {
            if (cur != null)
                cur.close();
            if (cur1 != null)
                cur1.close();
            if (cur2 != null)
                cur2.close();
            if (cur3 != null)
                cur3.close();
        }
        return new ContactData(firstName, middleName, lastName, company, position, note, website);
    }

    /**
     * Returns "" for a column absent from the cursor (index -1) or holding NULL, so every field of
     * Address and ContactData is non-null.
     */
    private static String getString(String columnName, Cursor cur) {
        int index = cur.getColumnIndex(columnName);
        if (index > -1 && !cur.isNull(index))
            return cur.getString(index);
        return "";
    }

    /**
     * Immutable result of getAddress; isEmpty is true only when all five parts are empty strings.
     */
    public static class Address {

        public final String street;
        public final String city;
        public final String region;
        public final String country;
        public final String zipCode;

        public boolean isEmpty() {
            return street.isEmpty() && city.isEmpty() && region.isEmpty() && country.isEmpty() && zipCode.isEmpty();
        }

        private Address(String street, String city, String region, String country, String zipCode) {
            this.street = street;
            this.city = city;
            this.region = region;
            this.country = country;
            this.zipCode = zipCode;
        }

    }

    /**
     * Immutable result of getBasicData; toImportData uses hasName to decide whether to import the
     * contact at all.
     */
    public static class ContactData {

        public final String firstName;
        public final String middleName;
        public final String lastName;
        public final String company;
        protected final String position;
        public final String note;
        public final String website;

        private ContactData(
                String firstName,
                String middleName,
                String lastName,
                String company,
                String position,
                String note,
                String website) {
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.company = company;
            this.position = position;
            this.note = note;
            this.website = website;
        }

        /**
         * True if any of the three name parts is non-empty; a contact with only a middle name
         * still counts.
         */
        protected boolean hasName() {
            return !(firstName.isEmpty() && middleName.isEmpty() && lastName.isEmpty());
        }

    }

    /**
     * Builds the contact's URI from its id and delegates; null means no photo or a read failure.
     */
    private static byte[] getResizedPhoto(int contactId, Context context) {
        try {
            Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
            return getResizedPhoto(contactUri, context);
        } catch (NumberFormatException ex) {
            Logger.log(context, ex);
            return null;
        }
    }

    /**
     * Opens the contact's thumbnail photo stream, decodes it to a Bitmap and hands that to
     * Utility.resizeAndGetByteArrayFromBitmap. Returns null when there is no photo stream, the
     * data does not decode, or any step throws.
     */
    public static byte[] getResizedPhoto(final Uri uri, Context context) {
        InputStream stream = null;
        try {
            Bitmap bitmap = null;
            byte[] scaledData = null;
            stream = Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
            if (stream != null) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap != null) {
                scaledData = Utility.resizeAndGetByteArrayFromBitmap(bitmap);
            }
            return scaledData;
        } catch (Exception ex) {
            Logger.log(null, ex);
            return null;
        } finally {
            // The stream is closed whether or not decoding succeeded.
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException ex) {
                // a failed close is ignored
            }
        }
    }

}
