/*
 * Form fragment for a profile's name and sharing settings, built from the
 * ProfileNameAndSharingParser. onCreate reads the copy flag from the activity intent before the
 * parser is created. The toolbar's Done button hides the keyboard and submits the form, and
 * finishWithChange runs only on success. cleanEntityOnBack, false here, decides both whether a
 * close button is shown and whether back cancels the entity. Subclasses override it.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Fragments.EditForm.FormFragment;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.ProfileNameAndSharingParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

public class ProfileNameAndSharingFragment extends FormFragment<ProfileDetailModel> {

    /**
     * Key in the intent's ScreenParams that marks the form as a copy of an existing profile.
     */
    public static String IS_COPY_ACTION_ATTR = "IS_COPY_ACTION";

    /**
     * Passed to the parser's constructor in getParserInstance.
     */
    private boolean isCopyAction = false;

    /**
     * Paddings applied in elementPostProcess: 16dp on the sides and top, 4dp at the bottom,
     * converted to pixels once per instance.
     */
    private int leftRightPadding = Utility.dpToPixels(16);
    private int topPadding = Utility.dpToPixels(16);
    private int bottomPadding = Utility.dpToPixels(4);

    @Override
    protected Class<ProfileDetailModel> getModelClass() {
        return ProfileDetailModel.class;
    }

    @Override
    public String getTitle() {
        return GetLang.strById(R.string.lng_ep_name_setup_title);
    }

    @Override
    protected boolean isSwitchElementVisible() {
        return false;
    }

    @Override
    protected boolean saveFormData() {
        return true;
    }

    @Override
    protected boolean allElementsFullWidth() {
        return true;
    }

    /**
     * Tied to cleanEntityOnBack, so only forms that discard the entity on back get a close button.
     */
    protected boolean hasCancelButton(){
        return cleanEntityOnBack();
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        if (!hasCancelButton()) {
            toolbarHelper.removeNavigationButton();
        } else {
            toolbarHelper.setNavigationButton(R.drawable.icon_close_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileNameAndSharingFragment.this.onBackPressed();
                }
            });
        }
    }

    /**
     * Always finishes the activity with result 1 and returns true, so the back event is consumed.
     * The entity is cancelled first only when cleanEntityOnBack is true.
     */
    @Override
    public boolean onBackPressed(){
        if (cleanEntityOnBack()){
            this.cancel();
        }
        ((BaseActivity)getLifecycleActivity()).finishWithResult(1);
        return true;
    }

    /**
     * Places the progress indicator below the hard-coded elements once that layout exists.
     */
    @Override
    protected int getProgressOffset() {
        if (this.hardcodedLayout != null){
            return this.hardcodedLayout.getHeight();
        }else{
            return super.getProgressOffset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is set before the parser is created. If
        // extractValue yields null, unboxing throws. The flag is then cleared in the intent, so a
        // form built anew for the same copy (as on rotation) adds no second suffix.
        isCopyAction = (Boolean) ScreenParams.extractValue(IS_COPY_ACTION_ATTR, getLifecycleActivity().getIntent());
        ((ScreenParams) getLifecycleActivity().getIntent().getSerializableExtra(ScreenParams.SCREEN_PARAMS)).addKeyValue(IS_COPY_ACTION_ATTR, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the layout fields that the base class fills and uses, from the simple form
        // layout.
        View v = inflater.inflate(R.layout.fragment_simple_form, container, false);
        this.layout_2 = (ViewGroup) v.findViewById(R.id.linearView);
        this.hardcodedLayout = (LinearLayout) v.findViewById(R.id.hardcodedElementsView);
        this.progressLayout = (ViewGroup) v.findViewById(R.id.progressLayout);
        return v;
    }

    @Override
    protected ElementParser getParserInstance(){
        return new ProfileNameAndSharingParser(getContext(), this.isCopyAction);
    }

    /**
     * Tagged views are checked in order: the plain tag gets top padding, and the composite tag
     * gets none. An element with neither tag instead focuses the container's first child with the
     * keyboard, if that child is an EnhancedInput. This can happen for more than one element.
     */
    @Override
    protected void elementPostProcess(BaseElement element){
        View viewForMargin = element.findViewWithTag(GetLang.strById(R.string.tag_element_padding_postprocess));
        if (viewForMargin != null){
            viewForMargin.setPadding(leftRightPadding, this.topPadding, leftRightPadding, this.bottomPadding);
        }
        else {
            viewForMargin = element.findViewWithTag(GetLang.strById(R.string.tag_element_padding_postprocess_composite));
            if (viewForMargin != null) {
                viewForMargin.setPadding(leftRightPadding, 0, leftRightPadding, this.bottomPadding);
            }
            else{
                if (this.container.getChildCount() > 0) {
                    View firstChild = this.container.getChildAt(0);
                    if (firstChild instanceof EnhancedInput) {
                        ((EnhancedInput) firstChild).requestFocusWithKeyboard();
                    }
                }
            }
        }
    }

    @Override
    protected CustomNestedScrollView getScrollViewContainer() {
        if (getView() != null) {
            return (CustomNestedScrollView) getView().findViewById(R.id.edit_fragment_scrollview);
        }
        return null;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.colorWhite;
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        super.setMenuItems(toolbarHelper);
        toolbarHelper.addDoneButton(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                Logger.clsLog("Profile form done pressed");
                saveButtonClickHandler();
            }
        });
    }

    private void saveButtonClickHandler(){
        Utility.hideKeyboard(getView());
        // finishWithChange runs only when submission reports success. On failure the form stays
        // open.
        this.submitForm(success -> {
            if (success) { finishWithChange(); }
        });
    }

    /**
     * Uses the id of the detail screen that matches the current entity.
     */
    @Override
    protected int getRequestToJump() {
        return WindowHelper.getDetailScreenForEntity(getDataModel().getEntityData()).getId();
    }

    protected boolean cleanEntityOnBack() {
        return false;
    }

    /**
     * Returns null while no data model is loaded.
     */
    protected WindowManager.Screen getSourceScreen(){
        if (getDataModel() != null){
            return getDataModel().getScreen();
        }
        return null;
    }
}
