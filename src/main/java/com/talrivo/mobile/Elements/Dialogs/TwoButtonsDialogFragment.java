/*
 * Extends the positive-button dialog fragment with a negative button, added to the same builder
 * after the parent sets its own. Subclasses give the label id and an optional MethodInvoker; a
 * click runs that invoker, then the listener's onNegativeClick, then hides the keyboard if the
 * dialog has a window.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public abstract class TwoButtonsDialogFragment extends PositiveButtonDialogFragment {

    @Override
    protected AlertDialogCreator getAlertDialogCreator() {
        return new TwoButtonsAlertDialogCreator();
    }

    protected abstract int getNegativeButtonString();
    protected abstract MethodInvoker onNegativeButtonClick();

    public class TwoButtonsAlertDialogCreator extends PositiveButtonAlertDialogCreator {

        @Override
        protected AlertDialog.Builder getBuilder() {
            super.getBuilder();
            setNegativeButton(builder);
            return builder;
        }

        /**
         * A label id of 0 means no negative button, leaving a one-button dialog.
         */
        protected void setNegativeButton(AlertDialog.Builder builder) {
            int negativeButtonString = getNegativeButtonString();
            if (negativeButtonString == 0)
                return;

            builder.setNegativeButton(GetLang.strById(negativeButtonString), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MethodInvoker methodInvoker = onNegativeButtonClick();
                    if (methodInvoker != null) {
                        methodInvoker.invokeMethod();
                    }
                    if (getDialogListener() != null) {
                        getDialogListener().onNegativeClick();
                    }
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        Utility.hideKeyboard(getDialog().getWindow().getDecorView());
                    }
                }
            });
        }
    }
}
