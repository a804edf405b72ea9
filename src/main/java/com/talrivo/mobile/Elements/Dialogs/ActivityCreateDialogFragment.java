/*
 * Shows a chooser dialog that offers to create a task or an appointment, with one Cancel button.
 * getDialogContentView inflates two rows and hides each row that the logged-in client's master
 * rights do not allow. A tap on a visible row goes to the CreateListener. getAlertDialogCreator
 * swaps in OneButtonAlertDialogCreator, so only a negative button is added to the builder. That
 * button runs the negative handler and the base DialogListener, then hides the keyboard.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.libpipeliner.entity.MasterRight;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public class ActivityCreateDialogFragment extends ThreeButtonsDialogFragment {

    private CreateListener listener;
    private View dialogLayout;

    @Override
    protected int getNegativeButtonString() {
        return R.string.lng_cancel;
    }

    @Override
    protected String getDialogTitle() {
        return GetLang.strById(R.string.lng_dialog_shake_title);
    }

    @Override
    protected View getDialogContentView() {
        // Inflated anew on each call and stored in dialogLayout; the null root means the layout is
        // not attached here, and the builder's setView adds it to the dialog.
        dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.activity_create_dialog, null);
        AvatarPhoto firstPhoto = (AvatarPhoto) dialogLayout.findViewById(R.id.first_item_photo);
        AvatarPhoto secondPhoto = (AvatarPhoto) dialogLayout.findViewById(R.id.second_item_photo);
        firstPhoto.fill(false, null, R.drawable.icon_task_item);
        secondPhoto.fill(false, null, R.drawable.icon_appointment_item);

        TextView firstName = (TextView) dialogLayout.findViewById(R.id.first_item_name);
        TextView secondName = (TextView) dialogLayout.findViewById(R.id.second_item_name);
        firstName.setText(R.string.lng_entity_plural_Task_one);
        secondName.setText(R.string.lng_entity_plural_Appointment_one);

        LinearLayout firstLayout = (LinearLayout) dialogLayout.findViewById(R.id.first_item_layout);
        LinearLayout secondLayout = (LinearLayout) dialogLayout.findViewById(R.id.second_item_layout);

        // Rights are read once, when the view is built, so a row hidden here stays hidden for as
        // long as this dialog is open.
        MasterRight rights = Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights();
        if (rights.canCreateTask()) {
            firstLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at tap time, so setCreateListener may be called
                    // after the view is built; this handler does not dismiss the dialog itself.
                    if (listener != null) {
                        listener.onTaskCreate();
                    }
                }
            });
        } else {
            firstLayout.setVisibility(View.GONE);
        }
        if (rights.canCreateAppointment()) {
            secondLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAppoCreate();
                    }
                }
            });
        } else {
            secondLayout.setVisibility(View.GONE);
        }

        return dialogLayout;
    }

    @Override
    protected AlertDialogCreator getAlertDialogCreator() {
        // Replaces the base creator so the dialog gets only the negative button, labeled by
        // getNegativeButtonString.
        return new OneButtonAlertDialogCreator();
    }

    @Override
    protected String getDialogMessage() {
        return null;
    }

    @Override
    public MethodInvoker onNeutralButtonClick() {
        return null;
    }

    @Override
    protected int getPositiveButtonString() {
        // Zero and null here pair with the one-button creator, which never reads the positive or
        // neutral values.
        return 0;
    }

    @Override
    protected MethodInvoker onPositiveButtonClick() {
        return null;
    }

    @Override
    protected MethodInvoker onNegativeButtonClick() {
        return null;
    }

    @Override
    public int getNeutralButtonString() {
        return 0;
    }

    public void setCreateListener(CreateListener listener) {
        this.listener = listener;
    }

    public interface CreateListener {
        void onTaskCreate();
        void onAppoCreate();
    }

    /**
     * Inner, non-static class so it can call the fragment's getNegativeButtonString,
     * onNegativeButtonClick, getDialogListener and getDialog.
     */
    public class OneButtonAlertDialogCreator extends AlertDialogCreator {

        @Override
        public boolean isCancelable() {
            return true;
        }

        @Override
        protected AlertDialog.Builder getBuilder() {
            // Must run first: the base getBuilder creates the builder field and applies style,
            // title, message and content, and setNegativeButton then adds to that builder.
            super.getBuilder();
            setNegativeButton(builder);
            return builder;
        }

        protected void setNegativeButton(AlertDialog.Builder builder) {
            builder.setNegativeButton(GetLang.strById(getNegativeButtonString()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Null in this fragment, so only the DialogListener callback and keyboard
                    // hiding take effect; a subclass can return a handler to run first.
                    MethodInvoker negativeMethodHandler = onNegativeButtonClick();
                    if (negativeMethodHandler != null) {
                        negativeMethodHandler.invokeMethod();
                    }
                    if (getDialogListener() != null) {
                        getDialogListener().onNegativeClick();
                    }
                    if (getDialog() != null && getDialog().getWindow() != null)
                        Utility.hideKeyboard(getDialog().getWindow().getDecorView());
                }
            });
        }
    }
}
