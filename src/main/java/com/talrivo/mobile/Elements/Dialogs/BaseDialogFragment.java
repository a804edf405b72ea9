/*
 * Base for the app's dialog fragments: a subclass supplies the title, message, content view and an
 * AlertDialogCreator, and onCreateDialog asks that creator to build the AlertDialog. The creator's
 * getBuilder calls back into the fragment through getDialogTitle, getDialogMessage and
 * getDialogContentView, so these run while the dialog is being created. After the view is created,
 * an OnShowListener makes the window focusable for input and notifies the optional DialogListener.
 * The listener is also told of dismissal before the fragment's own dismiss handling.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talrivo.mobile.R;

public abstract class BaseDialogFragment extends DialogFragment {

    public static String TAG = "dialog_fragment";

    DialogListener dialogListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_layout, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogCreator creator = getAlertDialogCreator();
        Dialog dialog = creator.create();
        // When no title is wanted, the title feature is turned off on both the window and the
        // dialog before the dialog is shown.
        if (!titleEnabled()) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (getDialog() != null && getDialog().getWindow() != null) {
                    // Clearing these flags lets the window take focus and show the soft keyboard
                    // for editable fields; ADJUST_PAN then shifts the window instead of resizing
                    // it when the keyboard opens.
                    getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    onDialogShow();
                    if (getDialogListener() != null) {
                        getDialogListener().onDialogShow();
                    }
                }
            }
        });
        getDialog().getWindow().getDecorView().requestFocus();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears of the dismissal before the base DialogFragment handles it.
        if (getDialogListener() != null) {
            getDialogListener().onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    protected abstract AlertDialogCreator getAlertDialogCreator();

    protected boolean titleEnabled() {
        return true;
    }

    private void onDialogShow() {}

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    /**
     * The activity this dialog is attached to (getActivity()), under the name its callers use.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected DialogListener getDialogListener() {
        return dialogListener;
    }

    protected abstract View getDialogContentView();

    protected abstract String getDialogMessage();

    protected abstract String getDialogTitle();

    /**
     * buttonType is one of the DialogInterface button constants; nothing happens if the dialog has
     * not been created yet or has no such button.
     */
    protected void setButtonVisibility(int buttonType, boolean visible) {
        AlertDialog dialog = (AlertDialog) getDialog();
        Button b;
        if (dialog != null && (b = dialog.getButton(buttonType)) != null) {
            b.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface DialogListener {
        void onPositiveClick();
        void onNegativeClick();
        void onDialogShow();
        void onDialogDismiss();
    }

    public abstract class AlertDialogCreator {

        AlertDialog.Builder builder;

        public abstract boolean isCancelable();

        protected AlertDialog.Builder getBuilder() {
            // Stored in the field rather than a local, so a subclass that overrides getBuilder can
            // add buttons to it after calling super.
            builder = new AlertDialog.Builder(getLifecycleActivity(), getDialogStyle());
            builder.setCancelable(isCancelable());
            // getDialogTitle must not return null while titles are enabled; an empty string leaves
            // the builder without a title.
            if (titleEnabled()) {
                String title = getTitle();
                if (!title.isEmpty()) {
                    builder.setCustomTitle(DialogUtils.getCustomTitle(getContext(), title));
                }
            }
            // Message and content view are optional: a null from either leaves that part off, so a
            // dialog can have text, a custom view, or both.
            if (getMessage() != null) {
                builder.setMessage(getMessage());
            }
            View view = getContentView();
            if (view != null) {
                builder.setView(view);
            }
            return builder;
        }

        protected AlertDialog create() {
            AlertDialog.Builder builder = getBuilder();
            return builder.create();
        }

        protected String getTitle() {
            return getDialogTitle();
        }

        protected String getMessage() {
            return getDialogMessage();
        }

        protected View getContentView() {
            return getDialogContentView();
        }

        protected int getDialogStyle() {
            return R.style.QuickCreateDialog;
        }
    }
}
