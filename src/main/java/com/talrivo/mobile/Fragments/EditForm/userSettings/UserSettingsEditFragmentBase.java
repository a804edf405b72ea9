/*
 * Shared base for the user-settings forms over ApplicationSettingsModel. Saving hides the keyboard
 * and validates through the parser, then runs the model's saveChanges in a background
 * CommonTaskLoader behind a modal progress dialog. Success calls finishWithChange. Failure shows a
 * resolved error message and, for PasswordMismatchException, marks the current-password field. The
 * asyncLoader field allows only one save at a time and is cleared when the task ends, and
 * onDestroy cancels a pending task.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Fragments.EditForm.EditFragmentBase;
import com.talrivo.mobile.Fragments.Login.RemoteLoadExceptionResolver;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ProgressDialog;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.ErrorHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

public class UserSettingsEditFragmentBase extends EditFragmentBase<ApplicationSettingsModel> {

    /**
     * Non-null while a save is in flight. It is read on the UI thread at click time and cleared
     * when the task finishes.
     */
    private volatile CommonTaskLoader<String, Integer, Boolean> asyncLoader;

    @Override
    protected Class<ApplicationSettingsModel> getModelClass() {
        return ApplicationSettingsModel.class;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.colorWhite;
    }

    @Override
    public void saveButtonClickHandler() {
        final View currentView = getView();
        Utility.hideKeyboard(currentView);

        // Validation runs before the in-flight check, so a second tap during a save still
        // revalidates but starts no second task.
        if (getParser().validateForm()) {
            if (asyncLoader != null) {
                return;
            }

            asyncLoader = new CommonTaskLoader<String, Integer, Boolean>() {

                private AlertDialog progressDialog;
                private Exception exception;

                @Override
                protected void onTaskPreExecute() {
                    exception = null;
                    this.progressDialog = ProgressDialog.createAsModal(UserSettingsEditFragmentBase.this.getContext(), GetLang.strById(R.string.lng_document_download));
                    this.progressDialog.show();
                }

                @Override
                protected Boolean doTaskInBackground(String... params) {
                    try {
                        if (getEntityModel() != null) {
                            ((ApplicationSettingsModel)getEntityModel()).saveChanges();
                        }

                        // Pushes the current token profile to crash reporting after a save, and
                        // does so even when there was no model to save.
                        Logger.setUserToCrashlytics(Initializer.getInstance().getGlobalModel().getTokenManager().getUserProfile());

                        return true;
                    } catch (Exception ex) {
                        ErrorHelper.logoutIfUnauthorized(ex);
                        exception = ex;
                        return false;
                    }
                }

                @Override
                protected void onTaskPostExecute(Boolean result) {
                    // This local flag means the fragment is detaching or being removed, unlike
                    // isCancelled() below, which is the task's own cancel state. The dialog is
                    // dismissed only when the flag is false.
                    boolean isCancelled = UserSettingsEditFragmentBase.this.isDetached() || UserSettingsEditFragmentBase.this.isRemoving();

                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        if (!isCancelled) {
                            this.progressDialog.dismiss();
                        }
                    }

                    // A cancelled task clears the loader and applies no result, neither finishing
                    // nor showing errors.
                    if (isCancelled()) {
                        asyncLoader = null;
                        return;
                    }
                    if (result) {
                        finishWithChange();
                    } else if (exception != null) {
                        resolveErrorState(exception);
                    }

                    asyncLoader = null;
                }
            };

            asyncLoader.execute();
        }
    }

    private void resolveErrorState(@NonNull final Exception error) {
        String errorText = RemoteLoadExceptionResolver.resolveErrorState(getContext(), error);
        if(!TextUtils.isEmpty(errorText)) {
            Utility.showDialogWithOkButton(getContext(), R.string.lng_settings_update_error_dialog_title, errorText);
        }
        // The cast needs the parser to be a UserPasswordParser.
        if (error instanceof PasswordMismatchException) {
            ((UserPasswordParser)getParser()).showPasswordMismatchError();
        }
    }

    @Override
    public void onDestroy() {
        // Asks for the in-flight save to be cancelled, with interruption, before the fragment is
        // torn down.
        if (asyncLoader != null) {
            asyncLoader.cancel(true);
        }
        super.onDestroy();
    }
}
