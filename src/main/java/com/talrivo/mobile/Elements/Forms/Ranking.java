/*
 * Percentage input, capped at 100, paired with five toggle buttons that show the value as a rank
 * of one to five. Typed text goes through a watcher that parses the number, caps it at 100 and
 * makes sure the text ends with "%". A tap on a button sets the top value of that button's band.
 * Both routes end in setRanking, which updates which buttons are checked and the drawable they
 * share. The current number is kept in value, which getIntegerValue returns.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class Ranking extends EnhancedInput implements IntegerFormElement {

    /**
     * One entry per button, built in initializeElements in the order of getImgResIds.
     */
    private List<RankingItem> rankingItems;
    private Integer value;
    private int[] imgButtonsDrawables;
    /**
     * Caret position saved before text is rewritten with a "%" suffix, or -1 when none is pending.
     */
    private int cursorPosition = -1;

    public Ranking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Starts at 1, the same value used for empty text and for null input to setValue.
        value = 1;
        rankingItems = new ArrayList<>();
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        editTextLayout.setHintAnimationEnabled(false);
        editTextLayout.setHintEnabled(false);

        hardcodedLabel.setVisibility(VISIBLE);

        getRankingButtons();
        // Four characters fit the largest allowed text, "100%".
        editTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        editTextLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)editTextLayout.getLayoutParams();
        layoutParams.bottomMargin = Utility.dpToPixels(4);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        editTextLayout.setLayoutParams(layoutParams);

        editTextInput.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        editTextInput.setMaxEms(4);

        imgButtonsDrawables = new int[]{
                R.drawable.image_ranking_1,
                R.drawable.image_ranking_2,
                R.drawable.image_ranking_3,
                R.drawable.image_ranking_4,
                R.drawable.image_ranking_5
        };

        // Each button covers a band of 20: minimums 1, 21, 41, 61 and 81, with default values 20,
        // 40, 60, 80 and 100. For example, the third button gets the band 41 to 60 and sets the
        // value to 60 when tapped.
        int start = 1;
        int finish = 20;

        for (int imgResId : getImgResIds()) {

            ToggleButton tgButton = findViewById(imgResId);

            tgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (RankingItem rankingItem : rankingItems) {
                        if (rankingItem.getTgButton().getId() == v.getId()) {
                            setValue(rankingItem.getDefaultValue());
                            // Moves the caret to the end, after the "%".
                            editTextInput.setSelection(editTextInput.length());
                            break;
                        }
                    }
                }
            });

            rankingItems.add(new RankingItem(start, finish, tgButton));
            start += 20;
            finish += 20;

        }

    }

    /**
     * Button ids in rank order. Subclasses reuse this list, and its order fixes which band each
     * button gets.
     */
    protected int[] getImgResIds() {
        return new int[]{
                R.id.im_button_1,
                R.id.im_button_2,
                R.id.im_button_3,
                R.id.im_button_4,
                R.id.im_button_5
        };
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();

        setInputTextWatcher(new TextFormElement.InputWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String result = s.toString();
                    // Text that is empty or only "%" counts as 1.
                    if (result.replace("%", "").isEmpty()) {
                        result = "";
                    }
                    value = Integer.parseInt(result.isEmpty() ? "1" : result.replace("%", ""));

                    // Input over 100 is capped. For example, "150%" gives value 100 and result
                    // "100"; that result lacks "%", so it takes the rewrite branch below.
                    if (value > 100) {
                        value = 100;
                        result = "100";
                    }


                    // Text without the sign, such as "45", is rewritten as "45%" and the caret
                    // position is saved. setRanking is reached only for text that already ends in
                    // "%", where the saved caret is restored and then cleared.
                    if (!result.endsWith("%")) {
                        cursorPosition = editTextInput.getSelectionStart();
                        setText(String.valueOf(value) + "%");
                    } else {
                        if (cursorPosition != -1) {
                            editTextInput.setSelection(cursorPosition);
                            cursorPosition = -1;
                        }
                        setRanking(value);
                    }


                } catch (Exception e) {
                    // A parse failure, such as on non-digit text, is printed and value keeps its
                    // previous number. The change event below is still raised.
                    e.printStackTrace();
                }

                raiseOnElementValueChange();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Picks one drawable for all five buttons: the image of the last band whose minimum the value
     * reaches. For 60, the minimums 1, 21 and 41 match, so image_ranking_3 is used. A value of 0
     * is treated as 1 so the first image still applies.
     */
    private void changeDrawables(int newvalue) {
        if (newvalue == 0) {
            newvalue += 1;
        }

        int chosenDrawable = 0;

        int index = 0;
        for (RankingItem rankingItem : rankingItems) {
            if (newvalue >= rankingItem.getMinimalValue()) {
                chosenDrawable = imgButtonsDrawables[index];
            }

            index++;
        }

        for (index = 0; index < rankingItems.size(); index++) {
            RankingItem rankingItem = rankingItems.get(index);
            rankingItem.getTgButton().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), chosenDrawable));
        }
    }

    private void setRanking(int newValue) {
        for (RankingItem rankingItem : rankingItems) {
            // A button is checked when the value reaches its band's minimum, so 60 checks the
            // first three.
            rankingItem.getTgButton().setChecked(newValue >= rankingItem.getMinimalValue());
        }

        changeDrawables(newValue);
    }

    @Override
    public void setValue(Integer newValue) {
        // Null becomes 1, and the text is written with "%" already appended.
        value = newValue == null ? 1 : newValue;
        super.setText(value + "%");
        setRanking(value);
    }

    @Override
    protected void positionElements() {
        // Made visible before the base layout pass so that pass positions it.
        hardcodedLabel.setVisibility(VISIBLE);
        super.positionElements();
    }

    @Override
    protected void setupTextField() {
        super.setupTextField();
        setupButtons();
    }

    private void setupButtons(){
        // Buttons follow editability, so they are re-evaluated when the text field is set up and
        // when the calculated state changes.
        boolean isEditable = this.getIsEditable();
        for (RankingItem rankingItem : rankingItems) {
            rankingItem.getTgButton().setEnabled(isEditable);
        }
    }

    @Override
    public void setIsCalculated(boolean isCalculated) {
        super.setIsCalculated(isCalculated);
        setupButtons();
    }

    @Override
    public Integer getIntegerValue() {
        return this.value;
    }

    /**
     * Band data for one button: the lowest value that checks it and the value a tap sets.
     */
    private final static class RankingItem {
        private int minimalValue;
        private ToggleButton tgButton;
        private int defaultValue;

        private RankingItem(int minimalValue, int defaultValue, ToggleButton tgButton) {
            this.minimalValue = minimalValue;
            this.tgButton = tgButton;
            this.defaultValue = defaultValue;
        }

        protected int getDefaultValue() {
            return this.defaultValue;
        }

        protected int getMinimalValue() {
            return this.minimalValue;
        }

        protected ToggleButton getTgButton() {
            return this.tgButton;
        }
    }
}
