/*
 * Builds, shows and returns AlertDialogs that use a custom title view from DialogUtils. The
 * overloads differ in taking strings or resource ids and in which buttons and listeners they add.
 * In the resource overloads a button id of 0 leaves that button out.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class InfoDialog {
    private Context context;

    public InfoDialog(final Context context) {
        this.context = context;
    }

    /**
     * Resolves both ids through GetLang and then uses the string overload, so it also gets the OK
     * button and the animation.
     */
    public AlertDialog show(final int titleID, final int messageID) {
        return show(GetLang.strById(titleID), GetLang.strById(messageID));
    }

    /**
     * A null title skips the custom title view, and the dialog can always be cancelled.
     */
    public AlertDialog show(final String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setCustomTitle(DialogUtils.getCustomTitle(context, title));
        }
        builder.setCancelable(true);
        // The empty listener still closes the dialog, because AlertDialog buttons dismiss by
        // default.
        builder.setPositiveButton(context.getResources().getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setMessage(message).setTitle(title);

        final AlertDialog dialog = builder.create();

        // Only this overload sets the window animation; the window exists once create has run.
        dialog.getWindow().getAttributes().windowAnimations = R.style.QuickCreateDialogAnimation;

        dialog.show();

        return dialog;
    }

    /**
     * The caller decides cancelability, and a text id of 0 gives a dialog with no button.
     */
    public AlertDialog show(final String title, final String message, boolean cancelable,
                            int positiveButtonText, OnClickListener positiveButtonClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(DialogUtils.getCustomTitle(context, title));
        builder.setCancelable(cancelable);

		if(positiveButtonText != 0){
			builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
		}

        builder.setMessage(message);


        final AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * AlertDialog places positive, neutral and negative buttons itself, so the order of the calls
     * below does not decide their layout.
     */
    public AlertDialog show(final int titleID, final int messageID, int positiveButtonTextID, OnClickListener positiveButtonClickListener,
                            int negativeButtonTextID, OnClickListener negativeButtonClickListener, int neutralButtonTextID, OnClickListener neutralButtonClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(DialogUtils.getCustomTitle(context, GetLang.strById(titleID)));
        builder.setCancelable(true);

        if (positiveButtonTextID != 0) {
            builder.setPositiveButton(positiveButtonTextID, positiveButtonClickListener);
        }

        if (neutralButtonTextID != 0) {
            builder.setNeutralButton(neutralButtonTextID, neutralButtonClickListener);
        }

        if (negativeButtonTextID != 0) {
            builder.setNegativeButton(negativeButtonTextID, negativeButtonClickListener);
        }

        // The message id goes straight to the builder rather than through GetLang, unlike the
        // title.
        builder.setMessage(messageID);

        final AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Same as the three-button overload without the neutral button.
     */
    public AlertDialog show(final int titleID, final int messageID, int positiveButtonTextID, OnClickListener positiveButtonClickListener,
                            int negativeButtonTextID, OnClickListener negativeButtonClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(DialogUtils.getCustomTitle(context, GetLang.strById(titleID)));
        builder.setCancelable(true);

        if (positiveButtonTextID != 0) {
            builder.setPositiveButton(positiveButtonTextID, positiveButtonClickListener);
        }

        if (negativeButtonTextID != 0) {
            builder.setNegativeButton(negativeButtonTextID, negativeButtonClickListener);
        }

        builder.setMessage(messageID);

        final AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    public AlertDialog show(final int titleID, final int messageID, int positiveButtonTextID, OnClickListener positiveButtonClickListener,
                            int negativeButtonTextID, OnClickListener negativeButtonClickListener,
                            OnDismissListener onDismissListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(DialogUtils.getCustomTitle(context, GetLang.strById(titleID)));
        builder.setCancelable(true);

        if (positiveButtonTextID != 0) {
            builder.setPositiveButton(positiveButtonTextID, positiveButtonClickListener);
        }

        if (negativeButtonTextID != 0) {
            builder.setNegativeButton(negativeButtonTextID, negativeButtonClickListener);
        }

        // Called on every dismissal, including after any button click.
        builder.setOnDismissListener(onDismissListener);

        builder.setMessage(messageID);

        final AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }
}
