/*
 * A settings row with a name, optional description, avatar or material icon, switch, dividers and
 * a collapsible container of nested rows. Fluent setters return this so calls can be chained.
 * Tapping the row first calls the click listener with the row itself. If the switch is visible and
 * enabled and layout toggling is allowed, it then flips the switch. Switch changes go through a
 * wrapper that animates the nested container open or closed before the caller's listener runs;
 * checked(value, false) skips that path by detaching the listener around the change.
 */
package com.talrivo.mobile.Elements.Settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class Setting extends LinearLayout {

    private TextView firstValue;
    private TextView secondValue;

    /**
     * Receives the Setting itself rather than the inner item_layout that was tapped.
     */
    private View.OnClickListener onClickListener;

    protected AvatarPhoto photo;
    protected TextView group_text;
    private View top_divider;
    protected View bottom_divider;
    protected FrameLayout group_layout;
    private Switch switcher;
    protected LinearLayout item_layout;
    public LinearLayout sub_items_container;

    /**
     * When false, tapping the row only calls the click listener; the switch changes only when
     * tapped directly.
     */
    private boolean changeSwitchOnLayoutClick = true;
    /**
     * The wrapped listener, kept so checked(value, false) can reattach it after a silent change.
     */
    private CompoundButton.OnCheckedChangeListener switchListener;

    public Setting(Context context) {
        super(context);
        init();
    }

    public Setting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors. SettingBigPicture overrides it without calling super, so only
     * the views that override assigns exist there.
     */
    protected void init() {
        inflate(getContext(), R.layout.element_setting, this);

        firstValue = findViewById(R.id.first_value_text);
        secondValue = findViewById(R.id.second_value_text);

        switcher = findViewById(R.id.switcher);
        photo = findViewById(R.id.photo);

        group_layout = findViewById(R.id.group_layout);
        group_text = findViewById(R.id.group_text);
        top_divider = findViewById(R.id.top_divider);
        bottom_divider = findViewById(R.id.bottom_divider);
        item_layout = findViewById(R.id.item_layout);

        sub_items_container = findViewById(R.id.sub_items_container);

        setupLayoutListener();
    }

    private void setupLayoutListener() {
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(Setting.this);
                }
                // The click listener runs first, so it sees the switch value from before the flip.
                if (switcher.getVisibility() == View.VISIBLE && switcher.isEnabled() && changeSwitchOnLayoutClick) {
                    switcher.setChecked(!switcher.isChecked());
                }
            }
        });
    }

    public Setting name(int resId) {
        firstValue.setText(GetLang.strById(resId));
        return this;
    }

    public Setting nameColor(int resId) {
        firstValue.setTextColor(ContextCompat.getColor(getContext(), resId));
        return this;
    }

    public Setting setPhoto(int resId) {
        photo.setEntityPicture(resId);
        return this;
    }

    public Setting hidePhoto() {
        photo.setVisibility(View.GONE);
        return this;
    }

    public Setting setMaterialIcon(int icon_id) {
        photo.setMaterialIcon(icon_id, ContextCompat.getColor(getContext(), R.color.blue600));
        return this;
    }

    public Setting name(String value) {
        firstValue.setText(value);
        return this;
    }

    public Setting description(int resId) {
        secondValue.setText(GetLang.strById(resId));
        secondValue.setVisibility(View.VISIBLE);
        return this;
    }

    public Setting descriptionColor(int resId) {
        secondValue.setTextColor(ContextCompat.getColor(getContext(), resId));
        return this;
    }

    public Setting description(String value) {
        secondValue.setText(value);
        secondValue.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also makes the switch visible.
     */
    public Setting checkedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.switchListener = wrapSwitchChangeListener(listener);
        switcher.setOnCheckedChangeListener(this.switchListener);
        switcher.setVisibility(View.VISIBLE);
        return this;
    }

    public Setting checked(boolean checked) {
        // Only when checking, the nested container gets match-parent width and wrap-content height
        // before the switch changes.
        if (checked) {
            sub_items_container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return checked(checked, true);
    }

    public Setting checked(boolean checked, boolean raise_listener) {
        // With the listener detached, neither the height animation nor the caller's listener runs
        // for this change; it is reattached right after.
        if (!raise_listener) {
            switcher.setOnCheckedChangeListener(null);
        }

        switcher.setChecked(checked);

        if (!raise_listener) {
            switcher.setOnCheckedChangeListener(this.switchListener);
        }

        return this;
    }

    public boolean isChecked() {
        return switcher.isChecked();
    }

    public Setting switchEnabled(boolean enabled) {
        switcher.setEnabled(enabled);
        return this;
    }

    public void addSubSettingItem(Setting item) {
        sub_items_container.addView(item);
    }

    private CompoundButton.OnCheckedChangeListener wrapSwitchChangeListener(
            final CompoundButton.OnCheckedChangeListener listener) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With a null listener nothing happens, not even the height animation.
                if (listener != null) {
                    animateItemContainerHeight(b);
                    listener.onCheckedChanged(compoundButton, b);
                }
            }
        };
    }

    private void animateItemContainerHeight(boolean isShow) {
        // Without nested rows there is nothing to animate.
        if (sub_items_container.getChildCount() == 0) {
            return;
        }
        // Zero measure specs are UNSPECIFIED, so the measured height is the content's natural
        // height whatever its current height is.
        sub_items_container.measure(0, 0);
        int contentHeight = sub_items_container.getMeasuredHeight();

        // Example: content 240 px tall; showing animates the height from 0 to 240 over 300 ms,
        // hiding animates it from 240 to 0.
        AnimatorHelper.animateHeightInOut(sub_items_container,
                isShow ? 0 : contentHeight,
                isShow ? contentHeight : 0,
                300);

        requestLayout();
    }

    public void reduceTopBottomPadding() {
        // Sets top and bottom padding to 8 dp converted to pixels and keeps the left and right
        // padding.
        item_layout.setPadding(item_layout.getPaddingLeft(), Utility.dpToPixels(8), item_layout.getPaddingRight(),
                Utility.dpToPixels(8));
    }

    public Setting dividersVisibility(boolean top, boolean bottom) {
        // The null checks allow layouts without these divider views.
        if (top_divider != null) {
            top_divider.setVisibility(top ? VISIBLE : GONE);
        }

        if (bottom_divider != null) {
            bottom_divider.setVisibility(bottom ? VISIBLE : GONE);
        }
        return this;
    }

    public int getSubItemsCount() {
        // Null when a subclass layout does not assign the container, as in SettingBigPicture, so
        // the count is 0.
        if (sub_items_container == null) {
            return 0;
        } else {
            return sub_items_container.getChildCount();
        }
    }

    public Setting clickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public TextView getFirstValue() {
        return firstValue;
    }

    public TextView getSecondValue() {
        return secondValue;
    }

    public Setting setChangeSwitchOnLayoutClick(boolean changeSwitchOnLayoutClick) {
        this.changeSwitchOnLayoutClick = changeSwitchOnLayoutClick;
        return this;
    }
}
