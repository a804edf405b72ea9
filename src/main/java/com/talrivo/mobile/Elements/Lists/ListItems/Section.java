/*
 * Lays out a list section header in a FrameLayout that holds a text and an image, and the base
 * setters keep at most one of them visible. Both constructors call init. init inflates the layout
 * through the overridable inflateLayout, looks up the two views, hides them and applies the
 * background from the overridable getLayoutBackgroundColor. These hooks run from the base
 * constructor, so subclass overrides execute before the subclass's own field initializers.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class Section extends FrameLayout {

    protected TextView sectionText;
    protected ImageView imageView;
    private String sectionStringValue;

    public Section(Context context) {
        super(context);
        init();
    }

    public Section(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void inflateLayout(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.preview_list_section_layout, this);
    }

    protected void init(){

        inflateLayout();

        sectionText = (TextView) findViewById(R.id.section_text);
        imageView = (ImageView) findViewById(R.id.section_img);
        // Both views start invisible, so the header is blank until a text or image setter is
        // called.
        imageView.setVisibility(View.INVISIBLE);
        sectionText.setVisibility(View.INVISIBLE);

        setBackgroundColor(getLayoutBackgroundColor());
    }

    protected void setSectionImage(int rsourceId) {
        // Takes a drawable resource id; showing the image hides the text.
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), rsourceId));
        imageView.setVisibility(View.VISIBLE);
        sectionText.setVisibility(View.INVISIBLE);
    }

    public void setSectionText(int stringResourceId) {
        sectionText.setText(stringResourceId);
        imageView.setVisibility(View.INVISIBLE);
        sectionText.setVisibility(View.VISIBLE);
    }

    public void setSectionText(String text) {
        sectionText.setText(text);
        imageView.setVisibility(View.INVISIBLE);
        sectionText.setVisibility(View.VISIBLE);
    }

    protected int getLayoutBackgroundColor(){
        return ContextCompat.getColor(getContext(), R.color.colorBlack200);
    }

    public void setSectionTextColor(int color) {
        // The argument is a color resource id resolved through ContextCompat.
        int color_black = ContextCompat.getColor(getContext(), color);
        sectionText.setTextColor(color_black);
    }

    public void setSectionTextAppearance(@StyleRes int res) {
        Utility.setTextAppearance(sectionText, res);
    }

    @StyleRes
    public int getDefaultSectionTextAppearance() {
        return R.style.text_black700_13;
    }

    public void setSectionStringValue(String value) {
        sectionStringValue = value;
    }

}
