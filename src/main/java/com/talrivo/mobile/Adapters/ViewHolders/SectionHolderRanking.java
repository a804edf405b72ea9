/*
 * Section header showing a numeric ranking: setRankingValue stores the number and bindView hands
 * it to the SectionRanking view both as text and as an int.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.mobile.Elements.Lists.ListItems.SectionRanking;
import com.talrivo.mobile.R;

public class SectionHolderRanking extends SectionHolder<SectionRanking> {

    private int rankingValue;

    public SectionHolderRanking(SectionRanking view) {
        super(view);
    }

    public SectionHolderRanking(ViewGroup parent) {
        this((SectionRanking) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section_ranking, parent, false));
    }

    public void bindView() {
        // String concatenation yields the decimal form, so a ranking of 12 becomes "12".
        view.setSectionStringValue("" + rankingValue);

        view.setRankingValue(rankingValue);
    }

    public void setRankingValue(int rankingValue) {
        this.rankingValue = rankingValue;
    }
}
