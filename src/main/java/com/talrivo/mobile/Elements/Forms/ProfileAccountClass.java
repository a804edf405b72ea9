/*
 * Profile variant of FormAccountClass that shows the switch element. When the toggle button row
 * exists, it removes the row's left margin, gives it a 13 dp bottom margin and shrinks every
 * button listed by getImgResIds to 30 dp square.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.talrivo.mobile.Utils.Utility;

public class ProfileAccountClass extends FormAccountClass {

    public ProfileAccountClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setIsSwitchElementVisible(true);

        if (toggleButtons != null) {
            int[] imgResIds = getImgResIds();

            // The cast assumes the row sits in a LinearLayout. The params are set back on the row
            // so the margin changes take effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toggleButtons.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = Utility.dpToPixels(13);
            toggleButtons.setLayoutParams(layoutParams);

            this.requestLayout();

            // Each button's size is changed in place on its existing layout params.
            for (int imgResId : imgResIds) {
                ToggleButton tgButton = findViewById(imgResId);
                tgButton.getLayoutParams().width = Utility.dpToPixels(30);
                tgButton.getLayoutParams().height = Utility.dpToPixels(30);
            }
        }
    }
}
