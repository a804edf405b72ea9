/*
 * Shows a dialog that quick-creates one new entity through an embedded QuickCreateFragment, with
 * the entity type chosen by the subclass. On view creation it sizes a progress layer, hooks
 * keyboard-driven resizing and schedules the form fragment to be attached 500 ms later. When that
 * fragment finishes initialising, the progress layer hides and the first form element gets focus.
 * In onResume the Save button is rewired to validate the form first. Only when validation succeeds
 * does it notify the listener, run the save action and dismiss.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Fragments.EditForm.FormFragment;
import com.talrivo.mobile.Fragments.EditForm.QuickCreateFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BaseFrameLayout;
import com.talrivo.mobile.UI.SoftKeyboardVisibilityChangeListener;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public abstract class FormQuickCreateDialogFragment extends YesNoDialogFragment {
    /**
     * Key under which the host activity stores the shared detail model used by every quick-create
     * dialog.
     */
    public static String FORM_QUICK_CREATE_MODEL_ID = "FORM_QUICK_CREATE_MODEL_ID";

    /**
     * Cached on first getModel call, so all later calls share one model instance.
     */
    private EntityModelBase model;
    /**
     * Stays null until the delayed attach in initFragment runs, so the button actions check for
     * null before using it.
     */
    private QuickCreateFragment editFragmentBase;
    /**
     * Content height captured on the first keyboard show and restored when the keyboard hides;
     * null means nothing has been captured yet.
     */
    private Integer dialogContentHeight = null;
    private View progress_layer;

    /**
     * Drives the title, the progress-area height, the model class and the entity that gets
     * created; it must return a non-null class before onCreateView runs.
     */
    protected abstract Class<? extends AbstractEntity> getEntityClass();

    /**
     * Adds a callback that receives the created entity before onPositiveClick fires.
     */
    public interface FormDialogListener extends DialogListener {
        void onSubmitForm(AbstractEntity entity);
    }

    public void setDialogListener(FormDialogListener dialogListener) {
        super.setDialogListener(dialogListener);
    }

    /**
     * The cast assumes any listener set through the base class is a FormDialogListener.
     */
    @Override
    public FormDialogListener getDialogListener() {
        return (FormDialogListener) super.getDialogListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        progress_layer = view.findViewById(R.id.progress_layer);

        ((AlertDialog) getDialog()).setView(view);

        // Keyboard resizing is registered before the progress layer is sized and the form is
        // scheduled.
        setDialogAutoShrink(view);

        overridingDefaultHeight();
        initFragment();

        return view;
    }

    private void overridingDefaultHeight() {
        // With a 2000 px tall screen the progress area is 800 px, or 300 px for Lead at 15 %, and
        // it stays visible until the form reports init done.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);

        // leads get a smaller progress area than other entities
        if (getEntityClass().equals(Lead.class)) {
            height = (int) (getResources().getDisplayMetrics().heightPixels * 0.15);
        }
        progress_layer.getLayoutParams().height = height;
        progress_layer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Forces the window to 90 % of screen width, for example 972 px on a 1080 px screen, while
        // letting the height wrap the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * .9);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Guards the delayed callbacks, because the fragment may have been removed or detached during
     * the delay.
     */
    private boolean isPostDelaySafe() {
        return !isDetached() && !isRemoving() && isAdded();
    }

    private void initFragment() {
        // the form fragment is attached with a delay
        getLifecycleActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs on the activity's decor view, so the posted task can outlive this fragment;
                // without the check the child transaction would fail on a detached fragment.
                if (!isPostDelaySafe()) return;

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Gives the shared model a fresh entity before the form fragment that edits it is
                // created.
                initModel();

                editFragmentBase = getFormFragmentInstance();
                editFragmentBase.setOnInitDone(new MethodInvoker() {
                    @Override
                    public void invokeMethod() {
                        // The 200 ms delay lets the inflated elements lay out before the first
                        // child receives focus through notifyErrorElementFocus.
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup elementsContainer = editFragmentBase.getElementsContainer();
                                // Only a first child that is a BaseElement is focused; an empty
                                // container is skipped.
                                if (elementsContainer != null && elementsContainer.getChildCount() > 0) {
                                    View baseElement = elementsContainer.getChildAt(0);
                                    if (baseElement instanceof BaseElement)
                                        editFragmentBase.notifyErrorElementFocus((BaseElement) baseElement);
                                }
                            }
                        }, 200);
                        progress_layer.setVisibility(View.GONE);
                    }
                });

                // Tagging with the simple class name lets the child manager find the form fragment
                // again.
                transaction.replace(R.id.dialog_fragment_container, editFragmentBase,
                        editFragmentBase.getClass().getSimpleName());
                transaction.commit();
            }
        }, 500);

    }

    private EntityModelBase initModel() {
        EntityModelBase model = getModel();

        try {
            // If creation throws, an info dialog reports it and the model keeps whatever entity it
            // held before.
            model.setEntity(WindowHelper.createEntity(getEntityClass(), false));
        } catch (CannotUpdateEntityException exc) {
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(getEntityClass()), exc).show();
        }

        return model;
    }

    private EntityModelBase getModel() {
        if (model == null) {
            // The host activity must be a BaseLayoutActivity; the model class is derived from the
            // entity class.
            model = ((BaseLayoutActivity) getLifecycleActivity()).getModel(FORM_QUICK_CREATE_MODEL_ID, getModelClass());
        }

        return model;
    }

    private Class<? extends EntityModelBase> getModelClass() {
        return WindowHelper.getDetailModelForEntity(getEntityClass());
    }

    @Override
    protected String getDialogTitle() {

        // Inserts the entity's display name into the localized create-new format string.
        return String.format(GetLang.strById(R.string.lng_create_new_entity), WindowHelper.getEntityNameByClass(getEntityClass()));
    }

    private QuickCreateFragment getFormFragmentInstance() {
        QuickCreateFragment editFormFragment = new QuickCreateFragment();
        editFormFragment.setCurrentClass(getEntityClass());
        return editFormFragment;
    }

    @Override
    protected MethodInvoker onPositiveButtonClick() {
        return new MethodInvoker() {
            @Override
            public void invokeMethod() {
                if (editFragmentBase != null) {
                    // Logged as NestedCreate when analytics reports a create form, otherwise as
                    // NestedEdit, and then the form fragment saves.
                    AnalyticsProperties.NestedAction action = Analytics.getInstance().isCreateForm() ?
                            AnalyticsProperties.NestedAction.NestedCreate : AnalyticsProperties.NestedAction.NestedEdit;
                    Analytics.getInstance().endLogCreate(getEntityClass(), AnalyticsProperties.Source.None, action);
                    editFragmentBase.saveButtonClickHandler();
                }
            }
        };
    }

    @Override
    protected MethodInvoker onNegativeButtonClick() {
        return new MethodInvoker() {
            @Override
            public void invokeMethod() {
                // Before the form is attached this does nothing.
                if (editFragmentBase != null)
                    editFragmentBase.onBackPressed();
            }
        };
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or outside-touch cancellation routes through the same path as the Cancel button,
        // before the base class handles the cancel.
        onNegativeButtonClick().invokeMethod();

        super.onCancel(dialog);
    }

    private void isFormValid(final FormFragment.Completion<Boolean> completion) {
        // With no entity data the form counts as invalid and submitForm is skipped.
        if (getModel().getEntityData() == null) {
            completion.completed(false);
            return;
        }
        editFragmentBase.submitForm(completion);
    }

    @Override
    protected int getNegativeButtonString() {
        return R.string.lng_confirmation_cancel;
    }

    @Override
    public int getPositiveButtonString() {
        return R.string.lng_Save;
    }

    @Override
    public void onResume() {
        super.onResume();

        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            final Button submit_button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            final Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            // Setting a listener directly on the button replaces AlertDialog's automatic dismiss,
            // so the dialog stays open while validation runs and after a failure.
            submit_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    FormFragment.Completion<Boolean> callback = new FormFragment.Completion<Boolean>() {
                        @Override
                        public void completed(final Boolean result) {
                            // Runs for both results and undoes the lock applied before validation;
                            // on false the dialog simply stays open for corrections.
                            FormQuickCreateDialogFragment.this.setCancelable(true);
                            cancelButton.setEnabled(true);
                            view.setEnabled(true);
                            progress_layer.setVisibility(View.GONE);
                            if (result) {
                                if (getDialogListener() != null)
                                    getDialogListener().onSubmitForm((AbstractEntity) getModel().getEntityData());

                                // Order on success: the listener gets the entity, then the save
                                // action runs, then onPositiveClick, the keyboard hides and the
                                // dialog dismisses.
                                onPositiveButtonClick().invokeMethod();
                                if (getDialogListener() != null)
                                    getDialogListener().onPositiveClick();

                                if (getDialog() != null && getDialog().getWindow() != null)
                                    Utility.hideKeyboard(getDialog().getWindow().getDecorView());

                                dialog.dismiss();
                            }
                        }
                    };
                    // Cancel, back and Save are blocked while validation is pending, so the form
                    // cannot be submitted twice or cancelled mid-submit.
                    FormQuickCreateDialogFragment.this.setCancelable(false);
                    cancelButton.setEnabled(false);
                    view.setEnabled(false);
                    progress_layer.setVisibility(View.VISIBLE);

                    isFormValid(callback);

                }
            });
        }
    }

    private void setDialogAutoShrink(final View contentView) {
        // Full display height, used to work out how much space remains above the keyboard.
        final int windowHeight = Utility.getDisplayMetrics(getContext()).heightPixels;
        View root_layout = getLifecycleActivity().findViewById(R.id.root_layout);
        if (root_layout instanceof BaseFrameLayout) {
            ((BaseFrameLayout) root_layout).setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardVisibilityChangeListener() {
                @Override
                public void onSoftKeyboardShow(int keyboardHeight) {
                    Dialog dialog = getDialog();
                    if (dialog == null) {
                        return;
                    }

                    if (dialogContentHeight == null) {
                        // The first measured height is treated as the natural content height and
                        // is reused on every later show.
                        dialogContentHeight = (contentView).getHeight();
                    }

                    // Space left above the keyboard; for example 2000 − 800 = 1200 px.
                    int keyboardHeight_ = windowHeight - keyboardHeight;
                    int dialogFullHeight = dialog.getWindow().getDecorView().getHeight();
                    // Window chrome around the content; for example a 1400 px window with 1100 px
                    // content gives 300 px.
                    int edgeHeight = dialogFullHeight - dialogContentHeight;
                    // If the dialog already fits above the keyboard it is left as is.
                    if (dialogFullHeight < keyboardHeight_) return;

                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    // Continuing the example, with 16 dp at 48 px the content becomes 1200 − 300 −
                    // 48 = 852 px.
                    lp.height = (keyboardHeight_ - edgeHeight - Utility.dpToPixels(16));
                    contentView.setLayoutParams(lp);
                    contentView.requestLayout();
                }

                @Override
                public void onSoftKeyboardHide(int keyboardHeight) {
                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    // Nothing is restored when the keyboard was never shown, because no height was
                    // captured.
                    if (dialogContentHeight != null) {
                        lp.height = dialogContentHeight;
                        contentView.setLayoutParams(lp);
                        contentView.requestLayout();
                    }
                }
            });
        }
    }
}
