/*
 * A row view inflated from one layout that holds an avatar, two text views, an options button and
 * two dividers. initializeElements looks up the children and sets a selector background.
 * initializeElementsListeners wires the options button to a listener slot that callers fill later
 * through setOptionButtonOnClickListener. Getters expose every child so callers can set text,
 * style and visibility from code.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;

public class TwoTextsWithPictureItem extends BaseElement {
    private AvatarPhoto avatarPhoto;
    private TextView firstText;
    private TextView secondaryText;
    private AppCompatImageButton optionsButton;
    /**
     * Callback for taps on the options button; it stays null until setOptionButtonOnClickListener
     * is called.
     */
    private View.OnClickListener listener;
    /**
     * Package-private so that subclasses in this package, such as the slim variant, can change its
     * layout params directly.
     */
    LinearLayout main_layout;
    private View divider;
    private View valuesDivider;

    public TwoTextsWithPictureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[] {R.layout.element_picture_two_lines_item_button};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        this.setBackgroundColor(Color.WHITE);
        this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_selector_rectangle));

        avatarPhoto = (AvatarPhoto) findViewById(R.id.photo);
        firstText = (TextView) findViewById(R.id.firstText);
        secondaryText = (TextView) findViewById(R.id.secondaryText);
        optionsButton = (AppCompatImageButton) findViewById(R.id.optionsButton);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        divider = findViewById(R.id.divider);
        valuesDivider = findViewById(R.id.values_divider);
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();

        // The handler reads the field when a tap happens, so a null listener makes the tap do
        // nothing and a listener set later takes effect without rewiring the button.
        optionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onClick(v);
                }
            }
        });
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

    public LinearLayout getMainLayout() {
        return main_layout;
    }

    public AppCompatImageButton getOptionsButton() {
        return optionsButton;
    }

    public TextView getSecondaryText() {
        return secondaryText;
    }

    public View getValuesDivider() {
        return valuesDivider;
    }

    /**
     * Only stores the callback, which the handler installed in initializeElementsListeners calls;
     * passing null turns the callback off.
     */
    public void setOptionButtonOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
