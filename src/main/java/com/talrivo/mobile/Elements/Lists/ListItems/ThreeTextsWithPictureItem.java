/*
 * A row view inflated from one layout that holds an avatar photo, three text views, a main layout
 * and a divider. initializeElements sets a selector background and stores each child, and getters
 * expose them so callers can fill and style the row.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;

public class ThreeTextsWithPictureItem extends BaseElement {
    private AvatarPhoto avatarPhoto;
    private TextView firstText;
    private TextView secondaryText;
    private TextView thirdText;
    private LinearLayout main_layout;
    private View divider;

    public ThreeTextsWithPictureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        // Only one layout resource is returned, so the whole child hierarchy comes from this file.
        return new int[] {R.layout.element_picture_three_texts_item};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        this.setBackgroundColor(Color.WHITE);
        this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_selector_rectangle));

        // Each cast requires the view with that id to be of the cast type. The fields, and so the
        // getters, stay null until this method has run.
        avatarPhoto = (AvatarPhoto) findViewById(R.id.photo);
        firstText = (TextView) findViewById(R.id.firstText);
        secondaryText = (TextView) findViewById(R.id.secondaryText);
        thirdText = (TextView) findViewById(R.id.thirdText);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        divider = findViewById(R.id.divider);
    }

    public AvatarPhoto getAvatarPhoto() {
        return avatarPhoto;
    }

    public View getDivider() {
        return divider;
    }

    public TextView getFirstText() {
        return firstText;
    }

    public LinearLayout getMain_layout() {
        return main_layout;
    }

    public TextView getSecondaryText() {
        return secondaryText;
    }

    public TextView getThirdText() {
        return thirdText;
    }



}
