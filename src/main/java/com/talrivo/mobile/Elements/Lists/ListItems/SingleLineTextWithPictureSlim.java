/*
 * A compact variant of the two-text row: it hides the secondary text, sets the main layout's top
 * and bottom margins to 6dp, restyles the first text and resizes the avatar to 40dp square.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class SingleLineTextWithPictureSlim extends TwoTextsWithPictureItem {


    public SingleLineTextWithPictureSlim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        // super has to run first, because it looks up main_layout and the text views used below.
        super.initializeElements();

        getSecondaryText().setVisibility(GONE);
        // The cast requires main_layout's parent to be a LinearLayout; the params are changed and
        // then set again so the new margins apply.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) main_layout.getLayoutParams();
        layoutParams.topMargin = Utility.dpToPixels(6);
        layoutParams.bottomMargin = layoutParams.topMargin;
        main_layout.setLayoutParams(layoutParams);

        Utility.setTextAppearance(getFirstText(), R.style.text_black800_14);

        int size = Utility.dpToPixels(40);
        int padding = Utility.dpToPixels(22);
        Utility.resizeView(getAvatarPhoto(), size, size, padding, padding, false, true);
    }
}
