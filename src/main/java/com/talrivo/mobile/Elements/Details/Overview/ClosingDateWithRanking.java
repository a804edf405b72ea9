/*
 * Shows an opportunity's closing date, a ranking icon and a remaining or overdue day count in an
 * overview, and lets the user pick a new closing date. setOverviewDataStrategy must be called
 * first, then loadStrategyData and bind; bind reads everything from the strategy, which it casts
 * to TextValueWithRankingStrategy. Tapping the date area checks edit rights and builds a date-only
 * picker on first use. On confirm, the date is stored without its time part in the Opportunity,
 * the edit form is recalculated, the model is saved, and a model change is fired so listeners can
 * refresh.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TextValueWithRankingStrategy;
import com.talrivo.mobile.Elements.Dialogs.DateTimePickerDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.Calendar;
import java.util.Date;

public class ClosingDateWithRanking extends LinearLayout implements OverviewElement, ColoredElement{
    TextView firstText;
    TextView secondText;
    ImageView calendarImage;
    private ImageView rankingImage;
    private TextView cdFirstText;
    private TextView cdSecondText;
    private View cdSeparator;
    private LinearLayout cdInfo;
    private LinearLayout closing_date_layout;

    /**
     * Set through setOverviewDataStrategy; loadStrategyData and bind use it without a null check,
     * so it must be set before either is called.
     */
    private OverviewElementDataStrategy strategy;
    /**
     * Created on the first permitted tap and reused afterwards, so its listener and clear-button
     * setting are applied only once.
     */
    private DateTimePickerDialog datePickerDialog;

    public ClosingDateWithRanking(Context context) {
        super(context);

        init();
    }

    public ClosingDateWithRanking(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.element_closing_date_days_queue_ranking_overview, this);

        firstText = (TextView)findViewById(R.id.first_text);
        secondText = (TextView)findViewById(R.id.second_text);
        calendarImage = (ImageView)findViewById(R.id.calendar_image);
        rankingImage = (ImageView)findViewById(R.id.ranking_image);
        cdFirstText = (TextView)findViewById(R.id.cd_first_text);
        cdSecondText = (TextView)findViewById(R.id.cd_second_text);
        cdSeparator = findViewById(R.id.cd_separator);
        cdInfo = findViewById(R.id.cd_info);

        // The layout may not contain this click target, so the null check is needed; without the
        // target the date cannot be changed by tapping.
        closing_date_layout = findViewById(R.id.closing_date_layout);
        if(closing_date_layout != null) {
            closing_date_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cdInfoOnClickListenerHandler();
                }
            });
        }

        setFirstText();
    }

    private boolean isFlsEditable() {
        // Assumes strategy and its model are non-null; the only caller checks both first.
        return EntityUtilsKt.INSTANCE.canUpdateFLSEntity(strategy.getModel().getEntityData(), getContext());
    }

    protected void cdInfoOnClickListenerHandler() {
            // There are three outcomes. An editable model with field-level update rights opens the
            // picker. An editable model without those rights does nothing. A non-editable model
            // shows the insufficient-permissions dialog naming the entity type. With no strategy
            // or model, nothing happens.
            if (strategy != null && strategy.getModel() != null && strategy.getModel().isEditable()) {
                if (isFlsEditable()) {
                    initDateDialog();
                    datePickerDialog.showDialogs();
                }
            } else if (strategy != null && strategy.getModel() != null)
                Utility.showUnsuficientPermissionsDialog(getContext(),
                        WindowHelper.getEntityNameByClass(strategy.getModel().curEntity()));
    }


    private void initDateDialog() {
        if (datePickerDialog == null) {
            // The picker shows dates only, and its clear button stays hidden because
            // isClearButtonVisible returns false.
            datePickerDialog = new DateTimePickerDialog(getContext(), null);
            datePickerDialog.showDateOnly();
            datePickerDialog.setIsClearButtonVisible(isClearButtonVisible());
            setOnChangeListeners();
        }
    }

    private void setOnChangeListeners() {
        // Only confirmation is acted on; cancel, clear and intermediate date or time changes are
        // ignored, so the entity changes once per confirm.
        datePickerDialog.setOnChangeListener(new DateTimePickerDialog.OnChangeListener() {
            @Override
            public void onDateTimeConfirm(Calendar calendar) {
                onDateTimeConfirmed();
            }

            @Override
            public void onDateTimeCancel(Calendar calendar) {
            }

            @Override
            public void onDateTimeClear(Calendar calendar) {
            }

            @Override
            public void onTimeChanged(DateTimePickerDialog dialog, int newHourOfDay, int newMinuteOfHour) {
            }

            @Override
            public void onDateChanged(DateTimePickerDialog dialog, int newYear, int newMonthOfYear, int newDayOfMonth) {
            }
        });
    }

    private void onDateTimeConfirmed() {
        Opportunity curOpportunity = getCurrentOppty();
        if(curOpportunity != null) {
            Calendar dueDate = datePickerDialog.getCalendar();

            // The picked calendar becomes a Date with its time part removed, so only the day is
            // stored as the closing date.
            curOpportunity.setClosingDate(TimeUtils.getDateNoTimeFromDate(new Date(dueDate.getTimeInMillis())));
            // Dependent form fields are recalculated before saving, so they are persisted together
            // with the new date.
            curOpportunity.getEditForm().recalculateFields(curOpportunity);

            afterChange();
        }
    }

    private Opportunity getCurrentOppty() {
        // Returns null when no strategy or model is set, or when the model's entity is not an
        // Opportunity; a confirm then changes nothing.
        OverviewElementStrategy strategy = (OverviewElementStrategy) this.strategy;
        if(strategy != null && strategy.getModel() != null && strategy.getModel().getEntityData() instanceof Opportunity) {
            return (Opportunity)strategy.getModel().getEntityData();
        }
        return null;
    }

    private void afterChange() {
        // Saving happens before the change notification, so listeners that reload see the stored
        // date.
        flushEntity();
        if(strategy != null) {
            EntityModelBase model = strategy.getModel();
            if(model != null) {
                model.fireModelChange(1, 1);
            }
        }
    }

    private void flushEntity() {
        OverviewElementStrategy strategy = (OverviewElementStrategy) this.strategy;
        if(strategy != null && strategy.getModel() != null) {
            strategy.getModel().save();
        }
    }

    protected void setFirstText() {
        firstText.setText(GetLang.strById(R.string.lng_filter_closing_date).toUpperCase());
    }

    private void setValue(String text, boolean overdue) {
        secondText.setText(text);

        // Dates that are not overdue use the dark text color; overdue ones use the value
        // CheckedItem.DeletedColor returns, which is used here as a color resource id.
        int closingDateTextColor = R.color.colorBlack800;

        if(overdue) {
            closingDateTextColor = CheckedItem.DeletedColor();
        }
        secondText.setTextColor(ContextCompat.getColor(getContext(), closingDateTextColor));
    }

    private void setClosingDateIcon(boolean overdue) {
        calendarImage.setImageResource(overdue ?
                R.drawable.icon_warning : R.drawable.icon_calendar_gray
        );
    }

    private void setRankingValue(int rankingValue) {
        setRankingImage(Utility.getRankingPreviewDrawable(convertToRankingInterval(rankingValue)));
    }

    private void setRankingImage(int rankingImageRes) {
        rankingImage.setImageDrawable(ContextCompat.getDrawable(getContext(), rankingImageRes));
    }

    /**
     * Maps a raw ranking onto an interval by ceiling division by 20: 45 gives ceil(2.25)=3, 100
     * gives 5, 20 gives 1 and 21 gives 2. Zero is first raised to 1, so it lands in interval 1
     * rather than 0.
     */
    private int convertToRankingInterval(int rawRanking) {
        if(rawRanking == 0) rawRanking = 1;
        return (int) Math.ceil(rawRanking / (double)20);
    }


    /**
     * Only ever shows the extra views; when isVisible is false they keep whatever visibility the
     * layout or an earlier bind gave them.
     */
    private void fillRemainingOverdueInfo(boolean isVisible, boolean isOverdueClosingDate, String remainingOverdueDays){
        if(isVisible) {
            cdFirstText.setText(isOverdueClosingDate ?
                    GetLang.strById(R.string.lng_Status_Overdue).toUpperCase()
                    : GetLang.strById(R.string.lng_Status_Remaining).toUpperCase());
            cdSecondText.setText(remainingOverdueDays + " " + GetLang.strById(R.string.lng_reminder_days_string));

            // Overdue dates and a remaining count of exactly "0" get the deleted color; any other
            // remaining count gets green, so "3" remaining days shows green.
            int daysTextColor = isOverdueClosingDate ? CheckedItem.DeletedColor() :
                    ((remainingOverdueDays.equals("0")) ?
                            CheckedItem.DeletedColor() : R.color.colorGreen800);
            cdSecondText.setTextColor(ContextCompat.getColor(getContext(), daysTextColor));
            cdSeparator.setVisibility(VISIBLE);
            cdInfo.setVisibility(VISIBLE);
        }
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        // This is a plain cast, so a strategy of any other type throws ClassCastException here.
        TextValueWithRankingStrategy strategy = (TextValueWithRankingStrategy) this.strategy;
        setRankingValue(strategy.getRankingValue());
        // overdue is read once and drives the text color, the icon and the remaining or overdue
        // label, so all three stay consistent.
        boolean overdue = strategy.isOverdue();
        setValue(strategy.getTextValue(), overdue);
        setClosingDateIcon(overdue);
        fillRemainingOverdueInfo(strategy.getOverdueClosingDateVisibility(), overdue, strategy.getRemainingOverdueDays());
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public ElementColor getTopColor() {
        return ElementColor.White;
    }

    @Override
    public ElementColor getBottomColor() {
        return ElementColor.White;
    }

    private boolean isClearButtonVisible() {
        return false;
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }
}
