/*
 * An error dialog for the business-card reader with Retry and Cancel buttons. Its message comes
 * from the arguments Bundle set by getInstance, with a default text when none is given. Each
 * button's handler is a MethodInvoker, returned to the base class, that calls the optional
 * BusinessCardDialogFragmentListener.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.os.Bundle;
import android.view.View;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;

public class BusinessCardDialogFragment extends TwoButtonsDialogFragment {

    private static final String MESSAGE_ATTR = "MessageAttr";
    private String message = null;

    public interface BusinessCardDialogFragmentListener {
        void onRetry();
        void onCancel();
    }

    private BusinessCardDialogFragmentListener listener = null;

    public static BusinessCardDialogFragment getInstance(String message) {
        BusinessCardDialogFragment dialog = new BusinessCardDialogFragment();
        Bundle arguments = new Bundle();
        // The fragment system keeps arguments when it recreates a fragment, so the message
        // survives recreation; the listener lives only in a field and must be set again on a new
        // instance.
        arguments.putString(MESSAGE_ATTR, message);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString(MESSAGE_ATTR);
        }
    }

    @Override
    protected int getPositiveButtonString() {
        return R.string.lng_action_retry;
    }

    @Override
    protected MethodInvoker onNegativeButtonClick() {
        return new MethodInvoker() {
            @Override
            public void invokeMethod() {
                // Checked at click time, so a listener set after the dialog is built is still
                // reached, and with no listener the button does nothing here.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
    }

    @Override
    protected MethodInvoker onPositiveButtonClick() {
        return new MethodInvoker() {
            @Override
            public void invokeMethod() {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        };
    }

    @Override
    protected String getDialogTitle() {
        return GetLang.strById(R.string.lng_business_card_reader_error_title);
    }

    @Override
    protected String getDialogMessage() {
        // A null message, whether passed to getInstance or missing from the arguments, falls back
        // to the default error text.
        return message == null ? GetLang.strById(R.string.lng_business_card_reader_error_msg) : message;
    }

    @Override
    protected View getDialogContentView() {
        return null;
    }

    @Override
    protected int getNegativeButtonString() {
        return android.R.string.cancel;
    }

    public void setListener(BusinessCardDialogFragmentListener listener) {
        this.listener = listener;
    }
}
