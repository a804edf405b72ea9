/*
 * Full-width settings row that opens the password edit form. Tapping either the row's clickable
 * area or its edit button runs the same action. That action builds screen parameters for the
 * password form screen type and opens the form through WindowHelper with the user-settings request
 * code.
 */
package com.talrivo.mobile.Elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

public class UserSettingsPasswordElement extends BaseElement implements FullWidthElement {

    private FrameLayout clickableArea;
    private ImageButton button;

    @Override
    public int[] getViewResources() {
        // A single layout supplies both the clickable area and the edit button looked up in
        // initializeElements.
        return new int[]{
                R.layout.element_user_password,
        };
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        clickableArea = (FrameLayout) findViewById(R.id.clickableArea);
        button = (ImageButton) findViewById(R.id.editButton);
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();

        clickableArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPassEdit();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPassEdit();
            }
        });
    }

    private void openPassEdit(){
        // Only the screen type is given here; both remaining parameters are null, and the same
        // screen type is passed again to openCustomEntityEdit.
        ScreenParams screenParams = new ScreenParams(
                WindowManager.ScreenType.USER_SETTINGS_PASSWORD_FORM,
                null,
                null);

        WindowHelper.openCustomEntityEdit(
                getContext(),
                WindowManager.ScreenType.USER_SETTINGS_PASSWORD_FORM,
                screenParams,
                BaseActivity.USER_SETTINGS_REQUEST
        );
    }

    public UserSettingsPasswordElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
