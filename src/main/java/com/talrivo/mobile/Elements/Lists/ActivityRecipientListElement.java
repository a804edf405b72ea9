/*
 * Abstract base for activity recipient lists without a label. Subclasses provide the lookup
 * parameters through getScreenParams, and the add button opens the APPO_ATTENDEES_EDIT_FORM lookup
 * with them under request code 1021, the only code accepted back. Tapping a row does nothing. The
 * label text is whatever setLabel last stored.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Lists.ListItems.SharingListItem;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

public abstract class ActivityRecipientListElement extends EntityListElementBase {
    /**
     * Called on each add-button tap, so subclasses can build parameters from current state.
     */
    abstract protected ScreenParams getScreenParams();

    public ActivityRecipientListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<? extends SharingListItem> getItemClass() {
        return SharingListItem.class;
    }

    @Override
    protected void onAddButtonClick(View view) {
        ScreenParams screenParams = getScreenParams();
        WindowManager.showLookupScreenWithCustomRequest(
            getContext(),
            getScreen(),
            screenParams,
            1021
        );
    }

    @Override
    protected void onItemClick(View view, CheckedItem item) {
    }

    @Override
    protected WindowManager.LookupScreenType getScreen() {
        return WindowManager.LookupScreenType.APPO_ATTENDEES_EDIT_FORM;
    }

    @Override
    protected boolean isRequestCodeAllowed(int requestCode) {
        return 1021 == requestCode;
    }

    @Override
    protected boolean isLabelVisible() {
        return false;
    }

    @Override
    protected boolean isButtonVisible() {
        return true;
    }

    @Override
    protected void entityItemBaseNextPrimary() {
    }

    @Override
    public void setLabel(String labelValue) {
        // The value is stored before the base setLabel runs, so getLabelText already returns the
        // new text if it is read during that call.
        this.labelValue = labelValue;
        super.setLabel(labelValue);
    }

    @Override
    protected String getLabelText() {
        return labelValue;
    }
}
