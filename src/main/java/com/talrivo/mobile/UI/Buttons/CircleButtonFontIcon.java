/*
 * Compound view that inflates a layout holding a floating action button and a text-based font
 * icon, then sizes and colors them from XML attributes. Both constructors go through init, which
 * stores the attribute set, reads the styled values into fields, inflates the layout into this
 * frame, routes the inner button's clicks to this view, and then applies the stored values. The
 * class is abstract, so subclasses supply onClick, which receives taps on the inner button.
 */
package com.talrivo.mobile.UI.Buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;

public abstract class CircleButtonFontIcon extends FrameLayout implements View.OnClickListener {
    /**
     * Filled once from XML. Width and height are pixel sizes that default to 0 when absent.
     * iconSize is read as a plain integer and later passed to setTextSize, so it is in scaled
     * pixels rather than a dimension.
     */
    private int buttonHeight, buttonWidth, iconSize, iconColor, iconSource, buttonColor;
    private TextView circle_button_icon;
    private FloatingActionButton custom_circle_button;
    private AttributeSet attrs;

    public CircleButtonFontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleButtonFontIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads only from the stored attrs field, so it must run after init assigns it and before
     * setDeclaredStyles uses the values. The finally block recycles the TypedArray even if a read
     * throws.
     */
    private void setStyleAttributes(){
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CircleButtonFontIcon,
                0,
                0);
        try {
            buttonHeight = a.getDimensionPixelSize(R.styleable.CircleButtonFontIcon_buttonHeight, 0);
            buttonWidth = a.getDimensionPixelSize(R.styleable.CircleButtonFontIcon_buttonWidth, 0);
            iconSize = a.getInt(R.styleable.CircleButtonFontIcon_buttonIconSize, 0);
            // Both the icon color and the button color fall back to white when the attribute is
            // unset.
            iconColor = a.getColor(R.styleable.CircleButtonFontIcon_iconColor, Color.WHITE);
            iconSource = a.getResourceId(R.styleable.CircleButtonFontIcon_iconSource, 0);
            buttonColor = a.getColor(R.styleable.CircleButtonFontIcon_buttonColor, Color.WHITE);
        } finally {
            a.recycle();
        }
    }

    private void setDeclaredStyles(){
        // The cast relies on the button's parent in the inflated layout being a FrameLayout. The
        // params are edited and then reassigned so the new size is requested.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)custom_circle_button.getLayoutParams();
        params.height = buttonHeight;
        params.width = buttonWidth;

        custom_circle_button.setLayoutParams(params);
        custom_circle_button.setBackgroundTintList(ColorStateList.valueOf(buttonColor));

        FontIconHelper.setMaterialDesignIcon(circle_button_icon, iconSource, iconColor);
        circle_button_icon.setTextSize(iconSize);
    }

    private void init(AttributeSet attrs) {
        this.attrs = attrs;
        setStyleAttributes();
        // Attaching the layout to this frame makes its root a child here, and the findViewById
        // calls below search that hierarchy.
        View view = inflate(getContext(), R.layout.circle_button_with_font_icon, CircleButtonFontIcon.this);

        circle_button_icon = view.findViewById(R.id.circle_button_icon);
        custom_circle_button = view.findViewById(R.id.custom_circle_button);
        // Clicks land on the inner button rather than on this frame, and they reach the subclass's
        // onClick.
        custom_circle_button.setOnClickListener(this);

        setDeclaredStyles();
    }
}
