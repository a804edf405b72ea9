/*
 * Adds a neutral button to the two-button dialog fragment by chaining builders: getBuilder lets
 * the parent set its buttons on the shared builder field, then appends the neutral one. Subclasses
 * give the neutral label and an optional MethodInvoker. A neutral click runs that invoker, then
 * tells the listener only if it implements ThreeButtonsDialogListener, then hides the keyboard.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public abstract class ThreeButtonsDialogFragment extends TwoButtonsDialogFragment {
    protected interface ThreeButtonsDialogListener extends DialogListener {
        void onNeutralClick();
    }

    /**
     * Stores into the inherited listener field, so the neutral callback is reached through the
     * same getDialogListener used by the other buttons.
     */
    public void setDialogListener(ThreeButtonsDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected AlertDialogCreator getAlertDialogCreator() {
        return new ThreeButtonDialogFragmentCreator();
    }

    protected abstract int getNeutralButtonString();

    protected abstract MethodInvoker onNeutralButtonClick();

    protected class ThreeButtonDialogFragmentCreator extends TwoButtonsAlertDialogCreator {

        @Override
        protected AlertDialog.Builder getBuilder() {
            super.getBuilder();
            setNeutralButton(builder);
            return builder;
        }

        /**
         * The neutral button is always added, with no check for a zero string id.
         */
        protected void setNeutralButton(AlertDialog.Builder builder) {
            builder.setNeutralButton(GetLang.strById(getNeutralButtonString()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MethodInvoker methodInvoker = onNeutralButtonClick();
                    if (methodInvoker != null) {
                        methodInvoker.invokeMethod();
                    }
                    // The instanceof check lets a plain DialogListener be used without the neutral
                    // callback.
                    if (getDialogListener() != null && getDialogListener() instanceof ThreeButtonsDialogListener) {
                        ((ThreeButtonsDialogListener) getDialogListener()).onNeutralClick();
                    }
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        Utility.hideKeyboard(getDialog().getWindow().getDecorView());
                    }
                }
            });
        }
    }
}
