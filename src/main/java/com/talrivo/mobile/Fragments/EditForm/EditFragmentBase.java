/*
 * Base for entity create and edit forms built on FormFragment. It inflates the edit layout and
 * puts a save button and a close button in the toolbar. Saving commits the element values through
 * the parser, then either submits at once or first captures a device location. That capture is
 * gated by a subclass opt-in, screen access, the user's settings, the runtime permission and the
 * GPS state. The location request shares a cancellation token and a progress dialog, which onStop
 * cancels and dismisses. After rendering, it shows the recalculate button, builds the autopopulate
 * banner and scrolls to a field requested in the screen params.
 */
package com.talrivo.mobile.Fragments.EditForm;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Details.Overview.RecalculateButton;
import com.talrivo.mobile.Elements.Forms.ExplanatoryGroup;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.TopInfoGroup;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormElementParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ProgressDialog;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.Map;
import java.util.Objects;

/**
 * Subclasses opt into location capture through entityAllowedLocation and into create wording
 * through isCreate. The fragment itself is the click listener of the recalculate button.
 */
public abstract class EditFragmentBase<D extends DataModelBase> extends FormFragment<D> implements View.OnClickListener {
    private RecalculateButton recalculateButton;
    protected FrameLayout topInfoContainer;
    private ExplanatoryGroup groupName;
    /**
     * Every getLocation call replaces this with a fresh source, so onStop cancels only the latest
     * request. The initial instance lets onStop cancel safely before any request was made.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    /**
     * Stays null until the first location request. After that it holds the most recent progress
     * dialog, even once that dialog is dismissed.
     */
    private AlertDialog locationProgressDialog = null;

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        super.setMenuItems(toolbarHelper);
        toolbarHelper.addSaveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.clsLog("form save pressed");
                View curView = getView();
                // Making the root focusable and giving it focus moves focus off the field being
                // edited before the parser commits the element values.
                curView.setFocusable(true);
                curView.setFocusableInTouchMode(true);
                curView.requestFocus();
                getParser().commitChangesFromElements();
                // The commit must come first so that the location checks and submitForm see the
                // values currently shown on screen.
                saveButtonClickHandler();
            }
        });
    }

    @Override
    public String getTitle() {
        return getTitleString();
    }

    @Override
    public boolean onBackPressed() {
        Utility.hideKeyboard(getView());
        Logger.clsLog("form cancel pressed");
        // Cancels through the base class, then finishes the host with result 0. The cast requires
        // the host activity to be a BaseActivity.
        cancel();
        ((BaseActivity) getLifecycleActivity()).finishWithResult(0);
        return true;
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        // The close icon behaves exactly like back, so it also cancels the form.
        toolbarHelper.setNavigationButton(R.drawable.icon_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onStop() {
        // Cancelling the token abandons a pending getCurrentLocation. Dismissing the dialog keeps
        // a modal from being left behind when the fragment stops mid-request.
        cancellationTokenSource.cancel();
        AlertDialog progressDialog = this.locationProgressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    protected String getTitleString() {
        // Picks the create or edit string and fills it with the entity name resolved from the
        // detail model's current entity class. getDataModel must return a DetailModelBase, or this
        // cast throws.
        return GetLang.strById(
                isCreate() ? R.string.lng_create_new_entity : R.string.lng_edit_entity,
                WindowHelper.getEntityNameByClass(((DetailModelBase) getDataModel()).curEntity())
        );
    }

    /**
     * Screen-level switch: a location is captured only when the access manager enables tracking
     * for this screen.
     */
    private boolean isLocationRequested() {
        return getDataModel().getGm().getScreenAccessManager().hasLocationTracking();
    }
    private boolean isLocationPreferencesAllowed() {
        return getDataModel().getGm().getServiceContainer().getClientSettings().hasUserAcceptedLocationTracking();
    }

    /**
     * The action runs only when the permission callback reports true. On a denial nothing happens,
     * and the form is not submitted.
     */
    private void checkPermissionsGranted(final Runnable action) {
        getBaseLayoutActivity().getPermissionHelper().requestPermissionsResult(PermissionHelper.Permissions.Location, aBoolean -> {
            if (aBoolean) {
                action.run();
            }
            return null;
        });
    }

    /**
     * Only the GPS provider is checked, so a device with network location but GPS off is sent to
     * allowGPSDialog.
     */
    private boolean isGPSTurnedOn() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Shown when tracking is required but the user has not accepted it in settings. Only "save
     * without" submits the form; opening preferences or closing leaves it unsaved.
     */
    private void showPreferencesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(R.layout.multi_option_dialog);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.lng_tracking_location_alert_title));
        builder.setMessage(getResources().getString(R.string.lng_tracking_location_alert_message));
        final AlertDialog dialog = builder.create();
        dialog.show();

        Button saveButton = Objects.requireNonNull(dialog.findViewById(R.id.first_button));
        saveButton.setTextColor(getResources().getColor(R.color.colorRed700));
        saveButton.setText(getResources().getString(R.string.lng_tracking_location_alert_save_without));
        saveButton.setOnClickListener(view -> {
            dialog.dismiss();
            continueSubmitForm();
        });

        Button openPreferencesButton = Objects.requireNonNull(dialog.findViewById(R.id.second_button));
        openPreferencesButton.setText(getResources().getString(R.string.lng_tracking_location_alert_preferences));
        openPreferencesButton.setOnClickListener(view -> {
            dialog.dismiss();
            navigatePreferences();
        });

        Button closeButton = Objects.requireNonNull(dialog.findViewById(R.id.third_button));
        closeButton.setText(getResources().getString(R.string.lng_tracking_location_alert_cancel));
        closeButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
    private void navigatePreferences() {
        // Opens the preferences settings screen. Nothing here resumes the save afterwards.
        WindowManager.showSettings(requireActivity(), WindowManager.ScreenType.PREFERENCES_SETTINGS, 1064,new ScreenParams(WindowManager.ScreenType.PREFERENCES_SETTINGS));
    }

    /**
     * Requests a single high-accuracy fix. A non-null location is written to the entity and the
     * form is submitted; a null result or a failure dismisses the progress dialog and offers a
     * retry. The listeners read the dialog field when they fire, and each call replaces both that
     * field and the token source.
     */
    private void getLocation() {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        cancellationTokenSource = new CancellationTokenSource();
        locationProgressDialog = getGPSProgressDialog();
        locationProgressDialog.show();
        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.getToken()
        ).addOnSuccessListener(location -> {
            if (location != null) {
                // The location is saved before submitting so that the coordinates are part of the
                // submitted entity.
                saveLocation(location);
                locationProgressDialog.dismiss();
                continueSubmitForm();
            } else {
                locationProgressDialog.dismiss();
                showRetryDialog();
            }
        }).addOnFailureListener(e -> {
            locationProgressDialog.dismiss();
            showRetryDialog();
        });
    }

    /**
     * Only Task and Appointment entities get coordinates; other entity types are left untouched.
     * The float accuracy is widened to double.
     */
    protected void saveLocation(Location location) {
        DisplayableItem entity = getEntityModel().getEntityData();
        if (entity instanceof Task || entity instanceof Appointment)
            ((Activity)entity).setGeoLocation(location.getLatitude(), location.getLongitude(), (double) location.getAccuracy());
    }

    private AlertDialog getGPSProgressDialog() {
        return ProgressDialog.createAsModal(requireContext(), getResources().getString(R.string.lng_tracking_location_gps_progress_message));
    }

    /**
     * The allow button opens the system location settings. Neither button continues the save, so
     * the user has to press save again once GPS is on.
     */
    private void allowGPSDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.lng_tracking_location_allow_gps_title);
        builder.setMessage(R.string.lng_tracking_location_allow_gps_message);
        builder.setPositiveButton(R.string.lng_tracking_location_allow_gps_allow, (di, i) -> {
            Intent callGPSIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(callGPSIntent);
        });
        builder.setNegativeButton(R.string.lng_tracking_location_allow_gps_deny, (di, i) -> {
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Retry calls getLocation again, which creates a new token and a new progress dialog. The
     * third button of the shared layout is hidden here.
     */
    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(R.layout.multi_option_dialog);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.lng_tracking_location_error_alert_title));
        builder.setMessage(getResources().getString(R.string.lng_tracking_location_error_alert_message));
        final AlertDialog dialog = builder.create();
        dialog.show();

        Button tryAgainButton = Objects.requireNonNull(dialog.findViewById(R.id.first_button));
        tryAgainButton.setText(getResources().getString(R.string.lng_tracking_location_error_alert_again));
        tryAgainButton.setOnClickListener(view -> {
            getLocation();
            dialog.dismiss();
        });

        Button cancelButton = Objects.requireNonNull(dialog.findViewById(R.id.second_button));
        cancelButton.setText(getResources().getString(R.string.lng_tracking_location_alert_cancel));
        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        Button skipButton = Objects.requireNonNull(dialog.findViewById(R.id.third_button));
        skipButton.setVisibility(View.GONE);
    }

    /**
     * Checks run in order. With no location needed (subclass opt-out or a screen without
     * tracking), the form submits at once. If tracking is required but the user has not accepted
     * it in settings, the preferences dialog is shown. Otherwise permission, then GPS, then a
     * location fix gate the submit. Example: opt-in true, tracking on, accepted, permission
     * granted, GPS off leads to allowGPSDialog and no submit.
     */
    public void saveButtonClickHandler() {
        Utility.hideKeyboard(getView());
        if (!entityAllowedLocation() || !isLocationRequested()){

            continueSubmitForm();

        }else if (!isLocationPreferencesAllowed()) {

            showPreferencesDialog();

        } else {

            checkPermissionsGranted(() -> {
                if (isGPSTurnedOn()) {
                    getLocation();
                } else {
                    allowGPSDialog();
                }
            });
        }
    }

    private void continueSubmitForm() {
        // Finishes with a change result only on success; on failure the form stays open.
        submitForm(isSuccess -> {
            if (isSuccess)
                finishWithChange();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These fields belong to the FormFragment base and are filled from this layout, so these
        // ids must exist in fragment_edit.
        View root = inflater.inflate(R.layout.fragment_edit, container, false);

        layout_2 = root.findViewById(R.id.linearView);
        hardcodedLayout = root.findViewById(R.id.hardcodedElementsView);
        progressLayout = root.findViewById(R.id.progressLayout);
        recalculateButton = root.findViewById(R.id.recalculateButton);
        // A primary click on the recalculate button reaches onClick below, which recalculates all
        // fields.
        recalculateButton.setPrimaryButtonClickListener(this);
        groupName = root.findViewById(R.id.groupName);

        // Visibility and text both come from subclass hooks. A null text leaves the text defined
        // in the layout.
        groupName.setVisibility(isGroupNameVisible() ? View.VISIBLE : View.GONE);
        if(isGroupNameVisible()) {
            if(getGroupNameText()!= null)
                groupName.setText(getGroupNameText());
        }

        topInfoContainer = root.findViewById(R.id.autopopulateInfo);
        // The container must have a LayoutTransition set in the layout, or the calls below throw.
        // Enabling all four types animates the banner as it appears and hides.
        LayoutTransition transition = topInfoContainer.getLayoutTransition();

        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        return root;
    }

    protected boolean isGroupNameVisible() {
        return false;
    }

    protected String getGroupNameText() {
        return null;
    }

    @Override
    protected int getProgressOffset() {
        return 0;
    }

    @Override
    protected void doAfterRendering() {
        super.doAfterRendering();
        // The button shows only when the parser reports recalculable fields. Autopopulate and
        // scrolling run after rendering because they look up rendered elements.
        recalculateButton.setVisibility(getParser().isHasRecalcFields() ? View.VISIBLE : View.GONE);
        setupAutopopulate();
        scrollToFieldFromParams();
    }

    @Override
    protected void setPropertiesToModel(Bundle bundle) {
        super.setPropertiesToModel(bundle);
        final EditableFormParams editFormParams = getEditFormParams();
        if (editFormParams != null) {
            final Map<FormBuilderDefValuesKey, String> defaultValues = editFormParams.getDefaultValues();
            getParser().setDefaultValues(defaultValues);
        }
    }

    /**
     * Editable form params arrive only inside LookupScreenParams, under the key
     * editableFormParams. Any other params type or value type yields null.
     */
    private EditableFormParams getEditFormParams() {
        if (!(params instanceof LookupScreenParams)) return null;

        LookupScreenParams lookupScreenParams = (LookupScreenParams) params;
        final Object value = lookupScreenParams.getValue("editableFormParams");
        if(value instanceof  EditableFormParams) {
            return (EditableFormParams)value;
        } else {
            return null;
        }
    }

    /**
     * The scroll request is one-shot: the id is cleared even when no matching field is found, so a
     * later render does not scroll again.
     */
    private void scrollToFieldFromParams() {
        final EditableFormParams editFormParams = getEditFormParams();
        if (editFormParams == null) return;

        final String scrollFieldId = editFormParams.getScrollToFieldId();
        if (scrollFieldId == null) return;
        final ElementParser parser = getParser();
        if (!(parser instanceof FormElementParser)) return;
        final FormElementParser formElementParser = (FormElementParser) parser;

        final FormElement fieldElement = formElementParser.getFieldElement(scrollFieldId);
        if (fieldElement != null) {
            // The 200 ms delay lets the rendered layout settle before notifyErrorElementOffset
            // runs for the field.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    formElementParser.notifyErrorElementOffset(fieldElement);
                }
            }, 200);
        }
        editFormParams.setScrollToFieldId(null);
    }

    /**
     * Showing always succeeds and returns true. Hiding succeeds only when every child is already
     * GONE; otherwise the container stays visible and false is returned. It also returns false
     * when the container is missing.
     */
    protected boolean setToInfoContainerVisibility(boolean visible){
        if (topInfoContainer != null){
            if(visible)
                topInfoContainer.setVisibility(View.VISIBLE);
            else
            {
                for(int i = 0; i<topInfoContainer.getChildCount(); i++)
                    if(topInfoContainer.getChildAt(i).getVisibility() != View.GONE)
                        return false;
                topInfoContainer.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    /**
     * The banner is looked up by its tag, so repeated renders reuse one TopInfoGroup instead of
     * adding duplicates. bringToFront keeps it above the container's other children.
     */
    private void setupAutopopulate() {
        if (topInfoContainer != null && getParser() != null) {
            TopInfoGroup infoGroup = topInfoContainer.findViewWithTag("TopInfoGroup");
            if (isAutopopulateVisible()) {
                if(infoGroup == null){
                    infoGroup = new TopInfoGroup(getContext(), null);
                    topInfoContainer.addView(infoGroup);
                }
                infoGroup.setTag("TopInfoGroup");
                infoGroup.bringToFront();

                final TopInfoGroup group = infoGroup;
                infoGroup.setBtnActionOnClickListener(new View.OnClickListener(){
                                                          @Override
                                                          public void onClick(View v) {
                                                              autoPopulateClickHandler();
                                                              // After the click the banner hides itself, and the
                                                              // container hides too if no other child is still
                                                              // visible.
                                                              group.setVisibility(View.GONE);
                                                              setToInfoContainerVisibility(false);
                                                          }
                                                      }
                );

                Autopopulate data = getParser().getAutopopulate();
                if (data != null) {
                    // When showReset is set, the banner shows the already-populated wording with a
                    // reset button, and the highlighted field ids go to the parser. Otherwise it
                    // shows the populate prompt.
                    infoGroup.setInfoText(data.showReset() ? GetLang.strById(R.string.lng_populate_data_has_been_populated) : GetLang.strById(R.string.lng_populate_you_can_populate_account_data));
                    infoGroup.setBtnActionText((data.showReset() ? GetLang.strById(R.string.lng_populate_button_reset) : GetLang.strById(R.string.lng_populate_button_populate)).toUpperCase());
                    if(data.showReset())
                        getParser().distributePopulateChanges(data.getHighlitedFieldIDs());
                }
                setToInfoContainerVisibility(isAutopopulateVisible());
            }
        }
    }

    private boolean isAutopopulateVisible(){
        // True only when the parser has autopopulate data that offers copy or reset.
        return (getParser() != null && getParser().getAutopopulate() != null && (getParser().getAutopopulate().showCopy() || getParser().getAutopopulate().showReset()));
    }

    /**
     * The form refreshes only when the parser reports that data was populated or reset.
     */
    private void autoPopulateClickHandler() {
        if (getParser().autopopulateOrResetData()) {
            doRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        getParser().recalcAllFields();
    }

    /**
     * Defaults to off; subclasses return true to capture a location on save.
     */
    protected boolean entityAllowedLocation() {
        return false;
    }

    @Override
    protected boolean isSetToolbarTitleAfterModel() {
        return true;
    }

    /**
     * Results from launched screens are ignored in this base.
     */
    @Override
    public void refresh(int Action, int Result, Intent extras) {
    }

    /**
     * Defaults to edit mode, which selects the edit title string.
     */
    protected boolean isCreate() {
        return false;
    }
}
