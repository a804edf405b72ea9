package com.talrivo.mobile.Elements.Dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

/**
 * Dialog fragment base that adds a positive button and routes its click to the subclass action and
 * the dialog listener.
 */
public abstract class PositiveButtonDialogFragment extends BaseDialogFragment {

    /**
     * Returns ID string resource of text for Positive button, typically Yes or OK
     *
     * @return positive button string resource id
     */
    protected abstract int getPositiveButtonString();

    /**
     * Here you must call action in case positive button has been clicked
     *
     * @return Interface that allows transmit action to the Positive button callback
     */
    protected abstract MethodInvoker onPositiveButtonClick();

    public class PositiveButtonAlertDialogCreator extends AlertDialogCreator {

        @Override
        protected AlertDialog.Builder getBuilder() {
            // super fills the shared builder. The positive button is then added to that same
            // builder.
            super.getBuilder();

            setPositiveButton(builder);

            return builder;
        }


        protected void setPositiveButton(AlertDialog.Builder builder) {
            int okString = getPositiveButtonString();

            // A resource ID of 0 means the dialog gets no positive button.
            if (okString == 0)
                return;

            // On click: the subclass action runs first, then the listener's onPositiveClick, then
            // the keyboard is hidden.
            builder.setPositiveButton(GetLang.strById(okString), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MethodInvoker action = onPositiveButtonClick();
                    if (action != null)
                        action.invokeMethod();
                    if (getDialogListener() != null) {
                        getDialogListener().onPositiveClick();
                    }
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        Utility.hideKeyboard(getDialog().getWindow().getDecorView());
                    }
                }
            });
        }

        @Override
        public boolean isCancelable() {
            return true;
        }

    }
}
