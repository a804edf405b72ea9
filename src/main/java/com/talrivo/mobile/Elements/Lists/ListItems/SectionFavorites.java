/*
 * Section header that inflates element_header_layout and binds its headerText and headerImage
 * views in place of the base ones. Its init neither hides the views nor sets a background. Its
 * setters change only content and never toggle visibility, so text and image can be visible
 * together.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;

public class SectionFavorites extends Section {
    public SectionFavorites(Context context) {
        super(context);
    }

    public SectionFavorites(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.element_header_layout, this);
    }

    @Override
    public void init() {
        inflateLayout();

        // The shared fields are assigned here from this layout's own ids, since this init replaces
        // the base lookup.
        sectionText = (TextView) findViewById(R.id.headerText);
        imageView = (ImageView) findViewById(R.id.headerImage);
    }

    @Override
    public void setSectionImage(int rsourceId) {
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), rsourceId));
    }

    @Override
    public void setSectionText(int text) {
        sectionText.setText(text);
    }

    @Override
    public void setSectionText(String text) {
        sectionText.setText(text);
    }


}
