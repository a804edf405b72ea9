/*
 * A builder that shows a single text field for entering a job position, with OK and Cancel buttons
 * and a custom title. The text travels through jobText. setJobText seeds it and show copies it
 * into the field. OK reads the field back into jobText and hands it to the OnOkButtonListener, and
 * Cancel sets it to null. isShowing and dismiss act on the dialog created by the latest show.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.Elements.Forms.Inputs.Input;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class AddJobPositionDialog extends AlertDialog.Builder {
    private String jobText;
    private View view;
    private Input input;
    private AlertDialog alertDialog;
    private AddJobPositionDialog.OnOkButtonListener listener;

    public AddJobPositionDialog(Context context) {
        super(context);
        // Inflated once per builder and reused by every show call, so the same Input keeps its
        // state between them.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_add_job_position, null);
        input = (Input) view.findViewById(R.id.input_job);
    }

    public void setLabel(String s) {
        input.setLabel(s);
    }

    @Override
    public AlertDialog show() {
        // Each show makes the field editable, refills it from jobText and sets the default add-job
        // label, replacing any label given through setLabel.
        input.setIsEditable(true);
        input.setText(getJobText());
        input.setLabel(GetLang.strById(R.string.lng_account_default_add_job));

        // A view set on an earlier dialog still has that dialog's parent, and a view can have only
        // one parent, so it is detached before setView attaches it again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setView(view);
        this.setPositiveButton(getContext().getResources().getText(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jobText = input.getText();
                        if (listener != null) {
                            listener.onOkListener(getJobText());
                        }
                    }
                });
        this.setNegativeButton(getContext().getResources().getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jobText = null;
                    }
                });

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        alertDialog = create();
        View view = DialogUtils.getCustomTitle(getContext(), GetLang.strById(R.string.lng_account_add_job_position_title));
        alertDialog.setCustomTitle(view);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * alertDialog is assigned only in show, so call this and dismiss after show.
     */
    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    private String getJobText() {
        return jobText;
    }

    public void setJobText(String jobText) {
        this.jobText = jobText;
    }

    public void setOnOkButtonListener(AddJobPositionDialog.OnOkButtonListener listener) {
        this.listener = listener;
    }

    public interface OnOkButtonListener {

        void onOkListener(String s);

    }
}
