/*
 * Imports device contacts into the logged-in client's data, either one contact through the address
 * book picker or all contacts in a background task. An options dialog offers "one" or "all".
 * Choosing "all" asks for the read-contacts permission and then runs ContactsLoader under a
 * progress dialog. mAlertDialog always holds the one dialog currently shown, whether options or
 * progress, and isBusy and dismissDialog rely on it. Only the options-dialog visibility survives a
 * state save, so onCreate can reopen that dialog after fromSavedInstance restores the object.
 */
package com.talrivo.mobile.Utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.services.domain.importing.EntityImportManager;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.R;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AddressBookImporter implements Parcelable {
    /**
     * Bundle key under which putParcelable stores this object and fromSavedInstance reads it back.
     */
    private static final String ADDRESSBOOK_IMPORTER = "addressBookImporter";

    /**
     * Index of the "import one" row in the options list; any other index means "import all".
     */
    private static final int IMPORT_ONE = 0;

    /**
     * The options dialog or the progress dialog, whichever is showing; null when neither is up.
     */
    private Dialog mAlertDialog;
    private boolean mAreOptionsVisible;
    /**
     * Read from the parcel, where writeToParcel stores mAreOptionsVisible, so a dialog open at
     * save time is reopened by onCreate.
     */
    private boolean mShowOptionsDialog; // for restoring dialog state

    /**
     * Never returns null: a missing bundle or a missing entry yields a fresh importer with no
     * dialog to restore.
     */
    public static AddressBookImporter fromSavedInstance(Bundle savedInstanceState) {
        AddressBookImporter importer = null;
        if (savedInstanceState != null) {
            importer = savedInstanceState.getParcelable(ADDRESSBOOK_IMPORTER);
        }
        if (importer == null) {
            importer = new AddressBookImporter();
        }
        return importer;
    }

    private AddressBookImporter() {
    }

    /**
     * True while a dialog is showing or a contacts permission request is still pending, so callers
     * can avoid starting a second import.
     */
    public boolean isBusy(BaseActivity activity) {
        return mAlertDialog != null || activity.getPermissionHelper().isRequesting(PermissionHelper.Permissions.ReadContacts);
    }

    public void onCreate(BaseActivity activity, Listener listener) {
        if (mShowOptionsDialog) {
            showContactImportOptions(activity, listener);
        }
    }

    public void onDestroy() {
        dismissDialog();
    }

    public interface Listener {
        void onAddressBookImport(boolean importingOne);
        void onContactsImportFinished(Result result);
    }

    public enum Result {
        NoContacts, Success, Error, Cancelled
    }

    /**
     * Reads the single int that writeToParcel writes; any nonzero value means the options dialog
     * should be restored.
     */
    private AddressBookImporter(Parcel in) {
        mShowOptionsDialog = in.readInt() != 0;
    }

    public void putParcelable(Bundle outState) {
        outState.putParcelable(ADDRESSBOOK_IMPORTER, this);
    }

    /**
     * Clearing the field after dismissing keeps isBusy accurate and stops a second dismiss on the
     * same dialog.
     */
    private void dismissDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Runs the bulk import off the main thread and reports progress as (current) or (current,
     * max). It passes its Result to the listener whether it finishes or is cancelled.
     */
    private static class ContactsLoader extends CommonTaskLoader<Void, Integer, Result> {
        private final Listener listener;
        private final Context context;
        private final Client client;

        private ProgressDialog dialog;

        ContactsLoader(Context context, Client client, Listener listener) {
            this.context = context;
            this.client = client;
            this.listener = listener;
        }

        @Override
        protected void onTaskPreExecute() {
        }

        /**
         * Must be set before execute so the first progress update, which carries the maximum, has
         * a dialog to update.
         */
        void setProgressDialog(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (dialog != null) {
                // Only the first update carries the total as a second value; later ones carry just
                // the count done.
                if (values.length > 1) {
                    dialog.setMax(values[1]);
                }
                dialog.setProgress(values[0]);
            }
        }

        @Override
        protected Result doTaskInBackground(Void... params) {
            ContentResolver cr = context.getContentResolver();
            GlobalModel globalModel = Initializer.getInstance().getGlobalModel();

            Cursor cursor = null;
            try {
                cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    // A set, so raw-contact ids that repeat across rows are imported once;
                    // iteration order in the import loop is unspecified.
                    HashSet<Integer> contactIds = new HashSet<>();
                    while (cursor.moveToNext()) {
                        // Cancellation is checked after each row and again before each import, so
                        // the cancel button takes effect between contacts.
                        if (isCancelled()) {
                            return Result.Cancelled;
                        }

                        int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.NAME_RAW_CONTACT_ID));
                        contactIds.add(contactId);
                    }
                    int count = contactIds.size();

                    if (count == 0) {
                        return Result.NoContacts;
                    } else {
                        // Sets the bar's maximum before any import. For 3 contacts the updates are
                        // (0, 3), then 1, 2, 3.
                        publishProgress(0, count);
                        EntityImportManager importManager = globalModel.getImportManager();
                        int i = 0;
                        for (Integer contactId : contactIds) {
                            ContactImportDataWrapper importData = PhoneContactUtils.toImportData(contactId, context);
                            if (isCancelled()) {
                                return Result.Cancelled;
                            }
                            // A contact with no import data is skipped but still counted, so the
                            // bar still reaches the total.
                            if(importData != null) {
                                Analytics.getInstance().endLogCreate(null, null, null);
                                importManager.importContact(importData.data, importData.photo, client);
                            }
                            i++;
                            publishProgress(Math.min(count, i));
                        }

                        return Result.Success;
                    }
                }
                // Reached only when the query returns no cursor; this is reported as Success, not
                // NoContacts.
                return Result.Success;
            } catch (Exception e) {
                Logger.log(null, e);
                return Result.Error;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    globalModel.getEntityManager().flush();
                } catch (Exception e) {
                    Logger.log(null, e);
                    return Result.Error;
                }
            }
        }

        @Override
        protected void onTaskCancelled(Result result) {
            listener.onContactsImportFinished(result);
        }

        @Override
        protected void onTaskPostExecute(Result result) {
            listener.onContactsImportFinished(result);
        }
    }

    /**
     * Wraps the caller's listener so the progress dialog is closed and a result toast shown before
     * the caller hears of the result. A null listener is allowed.
     */
    private void importAllContacts(final AppCompatActivity activity, final Listener listener) {
        Client client = Initializer.getInstance().getGlobalModel().getLoggedClient();

        final ContactsLoader loader = new ContactsLoader(activity, client, new Listener() {
            @Override
            public void onContactsImportFinished(Result result) {
                showDialogForResult(activity, result);
                if (listener != null) {
                    Analytics.getInstance().endLogCreate(null, null, null);
                    listener.onContactsImportFinished(result);
                }
            }

            @Override
            public void onAddressBookImport(boolean importingOne) {

            }
        });

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(GetLang.strById(R.string.lng_import_importing_contacts));
        // Back and outside taps can't close the dialog; the cancel button is the only way to stop
        // the import.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, GetLang.strById(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Asks the loader to stop; the loop notices this through isCancelled between
                // contacts.
                loader.cancel(false);
            }
        });
        dialog.show();
        // Stored so isBusy reports true during the import and showDialogForResult can dismiss it.
        mAlertDialog = dialog;
        loader.setProgressDialog(dialog);
        loader.execute();
    }

    private void showDialogForResult(Context context, Result result) {
        int messageResId;

        // The progress dialog is closed for every result, including Cancelled, which shows no
        // toast.
        dismissDialog();

        //do not show toast if process was cancelled
        if (result != Result.Cancelled) {
            switch (result) {
                case Success:
                    messageResId = R.string.lng_import_success;
                    break;
                case NoContacts:
                    messageResId = R.string.lng_import_no_contacts;
                    break;
                case Error:
                default:
                    messageResId = R.string.lng_import_error;
                    break;
            }

            Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Goes straight to the single-contact path, the same as picking row 0 in the options dialog.
     */
    public void showContactPicker(final BaseActivity activity, Listener listener) {
        dismissDialog();
        handleDialogClick(0, activity, listener);
    }

    private void showContactImportOptions(final BaseActivity activity, Listener listener) {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.lng_create_from_addressbook);
        builder.setNegativeButton(R.string.lng_cancel, null);

        // Clears mAlertDialog only if it is still this dialog, so a dialog opened after this one
        // is not lost from tracking.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mAreOptionsVisible = false;
                if (mAlertDialog != null && mAlertDialog.equals(dialog)) {
                    mAlertDialog = null;
                }
            }
        });

        final String dialogElementNames[];

        // Row order must match IMPORT_ONE: index 0 imports one contact, index 1 imports all.
        dialogElementNames = new String[] { GetLang.strById(R.string.lng_import_one), GetLang.strById(R.string.lng_import_all) };

        ListAdapter dialogAdapter = new ArrayAdapter(activity, R.layout.dialog_create_list_item, android.R.id.text1, dialogElementNames);

        builder.setAdapter(dialogAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleDialogClick(which, activity, listener);
            }
        });

        mAreOptionsVisible = true;
        mAlertDialog = builder.show();
    }

    /**
     * The listener is told which path was chosen before the picker opens or the permission request
     * starts. Import-all begins only from the permission callback.
     */
    private void handleDialogClick(int which, final BaseActivity activity, final Listener listener) {
        if (listener != null) {
            listener.onAddressBookImport(which == IMPORT_ONE);
        }
        if (which == IMPORT_ONE) {
            AddressBookUtils.showAddressBook(activity);
        } else {
            activity.getPermissionHelper().requestPermissions(PermissionHelper.Permissions.ReadContacts, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    importAllContacts(activity, listener);
                    return null;
                }
            });
        }
    }

    public <T extends AddressbookBase> void showPickerOrOptions(final BaseActivity activity, Listener listener, Class<T> type) {
        dismissDialog();
        // Account types only support the single-contact picker; other types get the one-or-all
        // choice.
        if (type.equals(Account.class)) {
            showContactPicker(activity, listener);
        } else {
            showContactImportOptions(activity,listener);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Saves whether the options dialog is visible; a progress dialog is not restored.
        parcel.writeInt(mAreOptionsVisible ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AddressBookImporter(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new AddressBookImporter[size];
        }
    };
}
