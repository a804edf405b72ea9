/*
 * Shared base for profile editor tabs. It inflates the simple form layout, loads the detail model
 * chosen by the entity, and pads tagged elements. Its close button and back press cancel the edit
 * after a one-second delay, with activity events disabled in the meantime. Profile menu items come
 * from ProfileMenuItemsHelper using the current ProfileDetailModel. The static hasChanges flag is
 * shared by every tab and is cleared when any tab is destroyed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.ModelController;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Fragments.BaseFragments.FormTabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

abstract public class ProfileTabFragment<D extends DataModelBase> extends FormTabFragment<D> {

    private int leftRightPadding = Utility.dpToPixels(16);
    private int topPadding = Utility.dpToPixels(16);
    private int bottomPadding = Utility.dpToPixels(4);

    /**
     * Static, so all instances see one value. onDestroy resets it, even while other tabs are still
     * alive.
     */
    public static boolean hasChanges = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_simple_form, container, false);
        this.layout_2 = (ViewGroup) v.findViewById(R.id.linearView);
        this.hardcodedLayout = (LinearLayout) v.findViewById(R.id.hardcodedElementsView);
        this.progressLayout = (ViewGroup) v.findViewById(R.id.progressLayout);
        return v;
    }

    /**
     * Derives the model id from the hosting activity's screen id, so tabs on the same screen share
     * one model.
     */
    @Override
    public String getModelId(){
        return ModelController.screenModelId(this.getBaseLayoutActivity().getScreenID());
    }

    /**
     * Final, so subclasses cannot change the model class, which is always chosen from the entity.
     */
    @Override
    protected final Class<D> getModelClass() {
        return this.getDetailModelClassByEntity();
    }

    @Override
    protected boolean addElementBottomGrayDivider(){
        return false;
    }

    @Override
    protected boolean allElementsFullWidth() {
        return true;
    }

    /**
     * The plain tag gets 16dp top padding, the composite tag gets no top padding, and untagged
     * elements are left as they are.
     */
    @Override
    protected void elementPostProcess(BaseElement element){
        View viewForMargin = element.findViewWithTag(GetLang.strById(R.string.tag_element_padding_postprocess));
        if (viewForMargin != null){
            viewForMargin.setPadding(leftRightPadding, this.topPadding, leftRightPadding, this.bottomPadding);
        }
        else{
            viewForMargin = element.findViewWithTag(GetLang.strById(R.string.tag_element_padding_postprocess_composite));
            if (viewForMargin != null){
                viewForMargin.setPadding(leftRightPadding, 0, leftRightPadding, this.bottomPadding);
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
    public void setToolbarNavigationButton(ToolbarHelper header) {
        header.setNavigationButton(R.drawable.icon_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileTabFragment.this.onBackPressed();
            }
        });
    }

    /**
     * Events are disabled until the delayed step runs 1000 ms later, when it cancels, re-enables
     * events and finishes with result 1. If the activity or the view is null, nothing is
     * scheduled, but true is still returned.
     */
    @Override
    public boolean onBackPressed(){
        Utility.hideKeyboard(this.getView());
        BaseActivity activity = (BaseActivity) getLifecycleActivity();
        if (activity != null) {
            activity.setDisableEvents(true);
            if (getView() != null) {
                getView().postDelayed(() -> {
                    this.cancel();
                    activity.setDisableEvents(false);
                    activity.finishWithResult(1);
                }, 1000);
            }
        }
        return true;
    }

    /**
     * Returns null when the entity model is of another type. setMenuItems passes that null on to
     * the helper.
     */
    protected ProfileDetailModel getProfileModel() {
        if (this.getEntityModel() instanceof ProfileDetailModel) {
            return (ProfileDetailModel) this.getEntityModel();
        } else {
            return null;
        }
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        super.setMenuItems(toolbarHelper);
        ProfileMenuItemsHelper.INSTANCE.setMenuItems(
            toolbarHelper, getProfileModel(), getLifecycleActivity()
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hasChanges = false;
    }

}
