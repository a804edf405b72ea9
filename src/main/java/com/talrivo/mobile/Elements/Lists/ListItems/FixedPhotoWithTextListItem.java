/*
 * Standalone LinearLayout row showing an avatar plus primary and secondary text. Either
 * constructor inflates its layout straight into this view and caches the three child views, which
 * the setters and fillPhoto() then write to.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public class FixedPhotoWithTextListItem extends LinearLayout {
    private TextView primary_info_text;
    private TextView secondary_info_text;
    private AvatarPhoto entity_photo;

    public FixedPhotoWithTextListItem(Context context) {
        super(context);
        init();
    }

    public FixedPhotoWithTextListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init()
    {
        inflateLayout();
    }

    private void inflateLayout() {
        final String infService = Context.LAYOUT_INFLATER_SERVICE;
        final LayoutInflater li;
        li = (LayoutInflater) getContext().getSystemService(infService);
        int layoutId = R.layout.element_fixed_photo_with_text_item;
        // With a non-null root the inflated views are attached to this, and the returned view is
        // this layout itself.
        final View includedView = li.inflate(layoutId, this);

        primary_info_text = (TextView) includedView.findViewById(R.id.primary_info_text);
        secondary_info_text = (TextView) includedView.findViewById(R.id.secondary_info_text);
        entity_photo = (AvatarPhoto) includedView.findViewById(R.id.entity_photo);
    }

    /**
     * Passes null as the picture, so the avatar is drawn only from the phantom flag, the resource
     * id and the character id.
     */
    public void fillPhoto(final boolean isPhantom, final int showOrUnknownResourceId, final int firstCharacterInternalId) {
        entity_photo.fill(isPhantom, null, showOrUnknownResourceId, firstCharacterInternalId);
    }

    public void setPrimaryText(String text) {
        primary_info_text.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondary_info_text.setText(text);
    }
}
