/*
 * A horizontal row of an avatar and a name, inflated from a layout and used for sharing and
 * permission entries. Every constructor runs init, which inflates the layout, looks up the two
 * child views and sets the avatar's square and circle scale types. Each fill method draws
 * something different: fillSquare shows a drawable with a localized label, and fillCircle a
 * drawable with a given name. fillOthersCount shows a "+N" text, and fill shows a photo byte array
 * with a name and also keeps the id.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class EntityDetailItemWithPhoto extends LinearLayout {

    private TextView sharingName;
    private AvatarPhoto sharingPhoto;
    /**
     * Set only by fill and never read inside this class.
     */
    private String id;

    public EntityDetailItemWithPhoto(Context context) {
        super(context);
        init(null);
    }

    public EntityDetailItemWithPhoto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EntityDetailItemWithPhoto(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public EntityDetailItemWithPhoto(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Orientation is set before inflating so the inflated children line up horizontally.
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.entity_detail_item_with_photo, this);

        sharingName = findViewById(R.id.itemName);
        sharingPhoto = findViewById(R.id.itemPhoto);

        // Square images are centred at their own size, while circle images are centre-cropped to
        // fill the circle.
        sharingPhoto.setSquareScaleType(ImageView.ScaleType.CENTER);
        sharingPhoto.setCircleScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setShowName(boolean show) {
        sharingName.setVisibility(show ? VISIBLE : GONE);
    }

    public void fillSquare(@DrawableRes int photoRes, @StringRes int nameRes) {
        String lang = GetLang.strById(nameRes);
        boolean isLangEmpty = TextUtils.isEmpty(lang);

        // An empty localized string leaves any earlier name text in place, yet the photo is still
        // filled with that empty label.
        if (sharingName != null && !isLangEmpty)
            sharingName.setText(lang);

        if (sharingPhoto != null) {
            sharingPhoto.setVisibility(View.VISIBLE);
            sharingPhoto.fill(false, photoRes, lang);
        }
    }

    public void fillCircle(@DrawableRes int photoRes, String name) {
        boolean isNameEmpty = TextUtils.isEmpty(name);

        // As in fillSquare, a null or empty name keeps the previous text while the photo is still
        // drawn.
        if (sharingName != null && !isNameEmpty)
            sharingName.setText(name);

        if (sharingPhoto != null) {
            sharingPhoto.setVisibility(View.VISIBLE);
            sharingPhoto.fill(true, photoRes, name);
        }
    }

    public void fillOthersCount(int othersCount) {
        if (sharingPhoto != null) {
            sharingPhoto.setVisibility(View.VISIBLE);
            // For example, othersCount 3 shows "+3" and 0 shows "+0"; the name view is left
            // untouched.
            sharingPhoto.setAvatarText(R.style.text_black600_12, "+" + othersCount);
        }
    }

    public void fill(String id, byte[] photo, String name) {
        this.id = id;

        // Unlike the other fill methods, this sets the name even when it is null or empty,
        // replacing any earlier text.
        if (sharingName != null)
            sharingName.setText(name);

        if (sharingPhoto != null) {
            sharingPhoto.setVisibility(View.VISIBLE);
            sharingPhoto.fill(true, photo, name);
        }
    }

    public TextView getSharingName() {
        return sharingName;
    }
}
