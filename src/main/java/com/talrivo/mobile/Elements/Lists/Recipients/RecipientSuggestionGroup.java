/*
 * A list section that renders CheckedItems as tappable two-text rows under an optional title.
 * addItems shows the title if one is set, while addSearchResults hides it; both replace the
 * existing rows. Each row and its options button report the item through OnClickListener. When
 * isFromAccounts is false the options button is made visible with an add icon; when true it is
 * left as the layout defines it.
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
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class RecipientSuggestionGroup extends ListedViewsWithHeader {
    private RecipientSuggestionGroup.OnClickListener listener;
    /**
     * Read only when rows are built, so it must be set before adding items; rows already shown are
     * not restyled.
     */
    private boolean isFromAccounts;
    /**
     * Null makes setupView hide the group view.
     */
    private String groupTitle;

    public interface OnClickListener {
        public void onClick(CheckedItem attendee);
    }

    public RecipientSuggestionGroup(Context context) {
        super(context);
    }

    public RecipientSuggestionGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecipientSuggestionGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecipientSuggestionGroup(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public void addSearchResults(List<CheckedItem> items) {
        clearAllItems();
        // Hides the group view without changing groupTitle, so a later addItems or setGroupTitle
        // shows it again.
        group.setVisibility(GONE);

        for(CheckedItem item : items)
            addItemToView(item);
    }

    public void addItems(List<CheckedItem> items) {
        clearAllItems();
        // Applies the title again so that a group view hidden by addSearchResults comes back.
        setupView();

        for(CheckedItem item : items)
            addItemToView(item);
    }

    private void addItemToView(CheckedItem item) {
        // Every row added through the public methods gets the link style on its first text.
        addItemToView(item, true);
    }

    private void addItemToView(final CheckedItem item, boolean firstTextAsLink) {
        TwoTextsWithPictureItem itemView = new TwoTextsWithPictureItem(getContext(), null);
        itemView.getFirstText().setText(item.getValue());
        itemView.getSecondaryText().setText(item.getSecondaryValue());
        itemView.getAvatarPhoto().fill(item.getEntity());
        // Tapping the row or its options button reports the same item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });

        itemView.setOptionButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });



        // Example: in a group with setFromAccounts(true), false is passed here, so the add icon is
        // not shown but tapping the row still reports the item.
        applyStandardStyle(itemView, !isFromAccounts, firstTextAsLink);
        addViews(itemView);
    }

    /**
     * Only ever turns settings on; a false flag resets nothing and leaves the new row as its
     * layout defines it.
     */
    private void applyStandardStyle(TwoTextsWithPictureItem itemView, boolean isOptionButtonVisible, boolean firstTextAsLink) {
        if (firstTextAsLink) {
            Utility.setTextAppearance(itemView.getFirstText(), R.style.text_blue_16);
        }

        Utility.setTextAppearance(itemView.getSecondaryText(), R.style.text_black600_14);
        if (isOptionButtonVisible) {
            itemView.getOptionsButton().setVisibility(VISIBLE);
            itemView.getOptionsButton().setImageDrawable(
                    Utility.createTintedDrawableCompat(getContext(), R.drawable.icon_add_white, R.color.colorBlack600)
            );
        }
    }

    private void onItemClick(CheckedItem item) {
        // Does nothing when no listener is set.
        if(listener != null)
            listener.onClick(item);
    }

    @Override
    protected void setupView() {
        // Example: setGroupTitle(null) followed by addItems leaves the group view hidden above the
        // rows.
        if(groupTitle != null) {
            group.setText(groupTitle);
            group.setVisibility(VISIBLE);
        }else
            group.setVisibility(GONE);
    }


    public void setGroupTitle(String groupTitle) {
        // setupView runs at once, so the group view changes even if no items are added.
        this.groupTitle = groupTitle;
        setupView();
    }

    public void setClickListener(RecipientSuggestionGroup.OnClickListener listener) {
        this.listener = listener;
    }

    public void setFromAccounts(boolean isFromAccount) {
        this.isFromAccounts = isFromAccount;
    }
}
