/*
 * Builds a list row with primary, secondary and third text lines, a ranking badge made of an image
 * plus a percentage, a fitness indicator, tags, a divider and status icons for overdue closing
 * date, recurrence and not-editable state. initializeElements looks up all views by id and is the
 * only place the fields are set, so the setters work only after it has run. The secondary label
 * and the ranking badge share the second line. setSecondaryText and setRanking each make the other
 * invisible, so whichever is called last is what shows. Both use INVISIBLE rather than GONE, which
 * keeps the line's space in the layout.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TagsPresenterLayout;
import com.talrivo.mobile.Utils.FitnessHelper;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class MultilineRankingListItemFull extends BaseElement {

    private TextView primaryLabel;
    protected TextView secondaryLabel;
    private TextView thirdLabel;
    protected ImageView imgOverdueByClosingDate;
    protected ImageView imgNotEditable;
    private ImageView imgRecurrence;
    private View divider;
    private ImageView fitnessImageView;
    private ImageView imgRanking;
    private TextView rankingValue;
    protected TagsPresenterLayout tagsPresenter;
    private LinearLayout secondLineLayout;

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_list_item_multiline_ranking};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        primaryLabel = findViewById(R.id.primary_info_text);
        secondaryLabel = findViewById(R.id.second_info_text);
        thirdLabel = findViewById(R.id.third_info_text);
        imgOverdueByClosingDate = findViewById(R.id.img_closing_date_overdue);
        imgRecurrence = findViewById(R.id.img_recurrence);
        imgNotEditable = findViewById(R.id.img_not_owner_overdue);
        fitnessImageView = findViewById(R.id.fitnessView);
        divider = findViewById(R.id.previewDivider);
        tagsPresenter = findViewById(R.id.tagsLayout);
        imgRanking = findViewById(R.id.img_ranking);
        rankingValue = findViewById(R.id.ranking_text);
        secondLineLayout = findViewById(R.id.second_info_layout);
        // The third line starts invisible but still takes its space; setThirdText is what reveals
        // it.
        thirdLabel.setVisibility(View.INVISIBLE);
    }

    public void enableSingleLineMode(boolean enable) {
        // true hides the whole second line with GONE so the row collapses to one line, and false
        // restores it.
        secondLineLayout.setVisibility(enable ? GONE : VISIBLE);
    }

    public void setPrimaryText(String name) {
        primaryLabel.setText(name);
    }

    public void setSecondaryText(String text) {
        secondaryLabel.setText(text);
        // Hides the ranking badge so it does not share the slot with the text.
        setRankingVisibility(false);
        secondaryLabel.setVisibility(View.VISIBLE);
    }

    public void setThirdText(String text) {
        thirdLabel.setVisibility(View.VISIBLE);
        thirdLabel.setText(text);
    }

    public MultilineRankingListItemFull(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElementsListeners() {
        // stub
    }

    public void setTags(List<LacoTagItemIterface> tags) {
        tagsPresenter.addTags(tags);
    }

    public void setOverdueByClosingDateVisible(boolean visible) {
        imgOverdueByClosingDate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRecurrenceVisible(boolean visible) {
        imgRecurrence.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNotOwnerVisible(boolean notOwnerVisible) {
        imgNotEditable.setVisibility(notOwnerVisible ? View.VISIBLE : View.GONE);
    }

    public void setFitness(WarningLevelEnum warningLevel, boolean isShowRanking) {
        // A null warning level hides the fitness image; otherwise the image comes from
        // FitnessHelper for that level.
        fitnessImageView.setVisibility(warningLevel != null ? VISIBLE : GONE);
        if (warningLevel != null) {
            int resource = FitnessHelper.INSTANCE.getFitnessImage(warningLevel);
            fitnessImageView.setImageResource(resource);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
        // The divider is indented by fitness_divider_left_margin only when a fitness image is
        // shown and the ranking is not. For example, a non-null level with isShowRanking false
        // gives the margin, while a null level or isShowRanking true gives 0.
        int fitnessDividerMargin = warningLevel != null && !isShowRanking
                ? (int) getResources().getDimension(R.dimen.fitness_divider_left_margin) : 0;
        params.leftMargin =  fitnessDividerMargin;
        // Setting the params again makes the new margin take effect.
        divider.setLayoutParams(params);
    }

    public void setRanking(int ranking) {
        setRankingVisibility(true);
        secondaryLabel.setVisibility(INVISIBLE);
        // The ranking is first mapped to an interval by Utility.convertToRankingInterval, and that
        // interval picks the drawable.
        setRankingImage(Utility.getRankingPreviewDrawable(Utility.convertToRankingInterval(ranking)));
        // The label is the number followed by a space and a percent sign, so 75 shows as "75 %".
        rankingValue.setText(ranking + " %");
    }

    private void setRankingImage(@DrawableRes int ranking) {
        imgRanking.setImageResource(ranking);
    }

    private void setRankingVisibility(boolean show) {
        // INVISIBLE rather than GONE, so hiding the badge leaves its space in the layout.
        rankingValue.setVisibility(show ? VISIBLE : INVISIBLE);
        imgRanking.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setSecondaryTextColor(int color) {
        // Takes a color resource id, not an ARGB value.
        secondaryLabel.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public TextView getSecondaryLabel() {
        return secondaryLabel;
    }

}
