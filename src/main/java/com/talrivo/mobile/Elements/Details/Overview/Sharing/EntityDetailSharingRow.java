/*
 * Shows a vertical row with an optional title above a horizontal strip of photo items. fill
 * measures a throwaway item to learn one photo's width and waits for a layout pass that gives the
 * strip a nonzero width. It then posts the work that fits as many photos as the width allows and
 * replaces any overflow with one count item. The title comes from the row_title XML attribute at
 * inflation or later from setSharingTitle.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.R;

import java.util.List;

public class EntityDetailSharingRow extends LinearLayout {

    private TextView sharingTitle;
    private LinearLayout sharingContainer;

    public EntityDetailSharingRow(Context context) {
        super(context);
        init(null);
    }

    public EntityDetailSharingRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EntityDetailSharingRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public EntityDetailSharingRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * A null title hides the title view entirely. A non-null title sets the text and shows the
     * view again.
     */
    public void setSharingTitle(String title) {
        if (title != null) {
            sharingTitle.setText(title);
            sharingTitle.setVisibility(VISIBLE);
        } else {
            sharingTitle.setVisibility(GONE);
        }
    }

    private void init(AttributeSet attrs) {

        setOrientation(VERTICAL);

        // The row layout is inflated into this view, so the findViewById lookups below only work
        // after this call.
        inflate(getContext(), R.layout.entity_detail_sharing_row, this);
        sharingTitle = (TextView) findViewById(R.id.element_title);
        sharingContainer = (LinearLayout) findViewById(R.id.sharingPhotoContainer);

        // Rows created in code pass null attrs, so no XML title is read and the layout's default
        // text stays.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EntityDetailSharingRow, 0, 0);
            try {
                String title = typedArray.getString(R.styleable.EntityDetailSharingRow_row_title);
                if (title != null) {
                    sharingTitle.setText(title);
                }
            } finally {
                // Recycling in finally returns the typed array even if reading the attribute
                // throws.
                typedArray.recycle();
            }
        }
    }

    public void fill(final List<EntityDetailItemWithPhoto> items) {

        // This item is never added to the layout. Measuring it with spec 0 (UNSPECIFIED) gives the
        // natural width of one photo item.
        final EntityDetailItemWithPhoto item = new EntityDetailItemWithPhoto(getContext());
        item.fillCircle(R.mipmap.ic_launcher, null);
        item.measure(0, 0);
        final float photoWidth = item.getMeasuredWidth();

        sharingContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout()
                    {
                        // The listener runs on every layout pass until the strip has a real width.
                        // It then removes itself, so the photos are added once for each fill call,
                        // and posting defers the view changes until after the layout pass.
                        if(sharingContainer.getWidth() != 0) {
                            sharingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            sharingContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    addClientPhotos(photoWidth, items);
                                }
                            });
                        }
                    }
                });

    }

    private void addClientPhotos(float photoWidth, List<EntityDetailItemWithPhoto> items) {
        // Example: a strip 300 wide with photos 60 wide gives round(5) = 5. With 8 items, 5 < 8,
        // so one slot is given up and 4 photos plus "4 others" are shown. With 3 items, min(5, 3)
        // = 3 and no count item is added.
        float photosCount = Math.min(Math.round(sharingContainer.getWidth() / photoWidth), items.size());

        final int otherPhotos;
        if (photosCount < items.size()) {
            photosCount--; //to show 'and others' text
            otherPhotos = items.size() - (int) photosCount;
        } else {
            otherPhotos = 0;
        }

        // The strip is cleared first so a repeated fill replaces the earlier photos instead of
        // appending to them.
        sharingContainer.removeAllViews();
        for (int i = 0; i < photosCount; i++) {
            final EntityDetailItemWithPhoto item = items.get(i);
            // Names are shown only when exactly one photo is displayed. If there is room for one
            // photo but there are two items, the count drops to 0, so only the "2 others" item is
            // added.
            item.setShowName(photosCount == 1);
            sharingContainer.addView(item);
        }

        if (otherPhotos > 0) {
            final EntityDetailItemWithPhoto item = new EntityDetailItemWithPhoto(getContext());
            item.fillOthersCount(otherPhotos);
            sharingContainer.addView(item);
        }
    }

}
