package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Lists.ListItems.SingleLineTextWithPictureSlim;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.Utility;

/**
 * Dashboard settings item: a single line of text with an icon that opens a lookup screen on click.
 */
public class DashBoardConfiguratorItem extends SingleLineTextWithPictureSlim {

    /**
     * Layout constructor only; the item gets its look in initializeElements().
     */
    public DashBoardConfiguratorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The lookup is only opened when there is more than one option to choose from
    protected void openLookupScreen(final WindowManager.LookupScreenType type, int noOfUsers) {
        // A count of 0 or 1 makes the click do nothing.
        if (noOfUsers > 1){
            WindowManager.showLookupScreen(getContext(), type, new LookupScreenParams(type, null, null));
        }
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.filterItemGray));
        ((ViewGroup.MarginLayoutParams)getFirstText().getLayoutParams()).setMarginStart(Utility.dpToPixels(16));
    }
}
