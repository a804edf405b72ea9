/*
 * A list section that shows the one active account filter as a two-text row: a localized prefix,
 * the account's value and avatar, and a close-style options button. addItemToView replaces any
 * earlier row, stores the account, marks the filter active and shows the view. The options button
 * only reports the account through OnClickListener; the owner then calls cancelFilter, which hides
 * the view and clears the state. Owners read getFilterAccount and isActiveFilter to learn what is
 * applied.
 */
package com.talrivo.mobile.Elements.Lists.Recipients;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Details.Overview.ListedViewsWithHeader;
import com.talrivo.mobile.Elements.Lists.ListItems.TwoTextsWithPictureItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class RecipientAccountFilterItem extends ListedViewsWithHeader {
    private RecipientAccountFilterItem.OnClickListener listener;
    private CheckedItem filterAccount;
    /**
     * True from addItemToView until cancelFilter and false otherwise; it changes together with
     * filterAccount.
     */
    private boolean isActiveFilter;

    /**
     * Called when the remove button is tapped; it does not clear the filter itself.
     */
    public interface OnClickListener {
        void onCancelFilterClick(CheckedItem filterAccount);
    }

    public RecipientAccountFilterItem(Context context) {
        // Each constructor calls setupView after super, which here only hides the group view.
        super(context);
        setupView();
    }

    public RecipientAccountFilterItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupView();
    }

    public RecipientAccountFilterItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecipientAccountFilterItem(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        setupView();
    }

    @Override
    protected void setupView() {
        // Hides the group view so that only the filter row is shown.
        group.setVisibility(GONE);
    }

    public void addItemToView(final CheckedItem item) {
        this.filterAccount = item;
        // Clearing first keeps at most one row, so a second call replaces the earlier filter
        // instead of adding another.
        clearAllItems();

        // Null attrs because the row is built in code, not from XML.
        TwoTextsWithPictureItem itemView = new TwoTextsWithPictureItem(getContext(), null);
        itemView.getFirstText().setText(GetLang.strById(R.string.lng_attendees_filter_from));
        itemView.getSecondaryText().setText(item.getValue());
        itemView.getAvatarPhoto().fill(item.getEntity());
        itemView.getOptionsButton().setVisibility(VISIBLE);
        itemView.getOptionsButton().setBackgroundResource(R.drawable.button_close_gray);
        itemView.getOptionsButton().setImageDrawable(Utility.createTintedDrawableCompat(getContext(), R.drawable.icon_remove_list_item, R.color.colorBlack100));
        Utility.setTextAppearance(itemView.getFirstText(), R.style.text_black700_13);
        Utility.setTextAppearance(itemView.getSecondaryText(), R.style.text_black900_16);

        // An empty listener makes the row clickable but gives it no action; only the options
        // button reports the account.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        itemView.setOptionButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the captured item, which is the same object stored in filterAccount for
                // this row.
                onItemClick(item);
            }
        });

        addViews(itemView);
        isActiveFilter = true;
        // Shown only after the row has been added; cancelFilter undoes this.
        setVisibility(VISIBLE);
    }

    private void onItemClick(CheckedItem item) {
        // Does nothing when no listener is set.
        if(listener != null)
            listener.onCancelFilterClick(item);
    }

    public void cancelFilter() {
        // Hides the view and resets both state fields before removing the row, leaving the same
        // state as before any filter was added.
        this.setVisibility(GONE);
        filterAccount = null;
        isActiveFilter = false;
        clearAllItems();
    }

    public void setClickListener(RecipientAccountFilterItem.OnClickListener listener) {
        this.listener = listener;
    }

    public CheckedItem getFilterAccount() {
        return filterAccount;
    }

    public boolean isActiveFilter() {
        return isActiveFilter;
    }
}
