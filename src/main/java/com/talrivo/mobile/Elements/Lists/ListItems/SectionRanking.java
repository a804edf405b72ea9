/*
 * Section header whose setRankingValue stores the value and shows the drawable that
 * Utility.getRankingPreviewDrawable returns for it. The image is shown through setSectionImage,
 * which hides the text.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Utils.Utility;

public class SectionRanking extends Section {
    public SectionRanking(Context context) {
        super(context);
    }

    public SectionRanking(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private int rankingValue;

    public void setRankingValue(int rankingValue) {
        this.rankingValue = rankingValue;
        setSectionImage(Utility.getRankingPreviewDrawable(rankingValue));
    }
}
