/*
 * Two-button dialog labelled with the platform's yes and no strings; subclasses still supply the
 * click actions.
 */
package com.talrivo.mobile.Elements.Dialogs;

public abstract class YesNoDialogFragment extends TwoButtonsDialogFragment {

    @Override
    protected int getNegativeButtonString() {
        return android.R.string.no;
    }

    @Override
    protected int getPositiveButtonString() {
        return android.R.string.yes;
    }

}
