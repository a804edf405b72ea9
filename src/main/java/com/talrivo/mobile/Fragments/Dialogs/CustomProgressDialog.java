/*
 * Extends the platform progress dialog to show a cancelable message with a Cancel button, with two
 * preset messages taken from localized strings, and reports each dismissal of the dialog to one
 * optional callback.
 */
package com.talrivo.mobile.Fragments.Dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class CustomProgressDialog extends ProgressDialog {

    private OnCancelListener listener;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public void showAttachingDocumentProgress() {
        showDialog(null, GetLang.strById(R.string.lng_file_attaching_document));
    }

    public void showPreparingDocumentProgress() {
        showDialog(null, GetLang.strById(R.string.lng_file_preparing_document));
    }

    public void showDialog(String title, String message) {
        setTitle(title);
        setMessage(message);
        setCancelable(true);
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        super.show();
    }

    public void setDialogMessage(String message) {
        setMessage(message);
    }

    /**
     * The callback runs after the platform dismiss on every dismiss call. The Cancel button also
     * dismisses this same dialog, so the callback fires both when the user cancels and when code
     * closes the dialog after its work is done.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (listener != null) {
            listener.OnCancel();
        }
    }

    /**
     * This is an overload beside the platform setOnCancelListener, not an override: it takes this
     * class's own interface, and only the dismiss override above calls it.
     */
    public void setOnCancelListener(CustomProgressDialog.OnCancelListener listener) {
        this.listener = listener;
    }

    public interface OnCancelListener {
        void OnCancel();
    }
}
