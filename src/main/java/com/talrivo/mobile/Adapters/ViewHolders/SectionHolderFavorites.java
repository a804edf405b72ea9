/*
 * Section header for favorites, inflated from its own layout. Its header image and text views are
 * looked up once in the constructor and exposed as public fields. bindView does nothing, so the
 * inherited text is never applied.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Lists.ListItems.SectionFavorites;
import com.talrivo.mobile.R;

public class SectionHolderFavorites extends SectionHolder<SectionFavorites> {

    public ImageView imageView;
    public TextView textView;

    public SectionHolderFavorites(SectionFavorites view) {
        super(view);

        imageView = (ImageView) view.findViewById(R.id.headerImage);
        textView = (TextView) view.findViewById(R.id.headerText);
    }

    public SectionHolderFavorites(ViewGroup parent) {
        this((SectionFavorites) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section_favorites, parent, false));
    }

    /**
     * Overrides the parent's binding, so a value given to setText never reaches this header.
     */
    public void bindView() {
    }

}
