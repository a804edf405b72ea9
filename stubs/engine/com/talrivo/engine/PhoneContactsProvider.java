// Stand-in for the phone's contacts provider (ContactsContract, authority com.android.contacts), which
// Robolectric's phone lacks. A test sets it up with Robolectric.setupContentProvider(PhoneContactsProvider.class,
// ContactsContract.AUTHORITY) and adds a contact's rows with insert(Data.CONTENT_URI, values).
package com.talrivo.engine;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

/**
 * One table of data rows (contact_id, mimetype, display_name, data1..data10), as the provider's Data view.
 * Contacts are the distinct contact ids (name_raw_contact_id is the contact id); the typed views
 * (phones, emails, postals) are the data rows of their mime type; a contact's photo is never set.
 */
public class PhoneContactsProvider extends ContentProvider {
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String[] KINDS = {null, null, null, CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};

    static {
        String a = ContactsContract.AUTHORITY;
        URIS.addURI(a, "contacts", 0);
        URIS.addURI(a, "contacts/#", 1);
        URIS.addURI(a, "data", 2);
        URIS.addURI(a, "data/phones", 3);
        URIS.addURI(a, "data/emails", 4);
        URIS.addURI(a, "data/postals", 5);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, display_name TEXT,"
                + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = URIS.match(uri);
        if (match == 0 || match == 1) {
            String where = match == 1 ? " WHERE contact_id = " + Long.parseLong(uri.getLastPathSegment()) : "";
            return db.rawQuery("SELECT contact_id AS _id, contact_id AS name_raw_contact_id, MAX(display_name) AS display_name FROM data"
                    + where + " GROUP BY contact_id", null);
        }
        if (match < 0) {
            return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        }
        String kind = KINDS[match] == null ? null : "mimetype = '" + KINDS[match] + "'";
        String where = kind == null ? selection : selection == null ? kind : kind + " AND (" + selection + ")";
        return db.query("data", projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, db.insert("data", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
