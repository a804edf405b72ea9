/*
 * A document list built on the common overview list. It shows the documents from a
 * DocumentsStrategy in one large batch, with no delete button and no "show older" button. Each row
 * holds the document name, its formatted size, an icon and, if showTime allows, a time group.
 * Tapping a row asks the strategy's document handler to download the file and open it. The whole
 * element hides itself when there is no strategy or the strategy does not allow it to be visible.
 */
package com.talrivo.mobile.Elements.Details.Overview.CommonListItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DocumentsStrategy;
import com.talrivo.mobile.Fragments.Documents.DownloadHandler;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class DocumentsOverviewElement extends CommonOverviewListElement {

    public DocumentsOverviewElement(Context context) {
        super(context);
    }

    public DocumentsOverviewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<? extends CheckedItem<? extends DisplayableItem>> getStrategyItems() {
        // Casts without a check, so the strategy must be a DocumentsStrategy.
        return ((DocumentsStrategy) getStrategy()).getDocuments();
    }


    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_documents_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_entity_plural_Document_other).toLowerCase());
    }

    @Override
    protected String getTitle() {
        return GetLang.strById(R.string.lng_entity_plural_Document_other);
    }

    @Override
    protected boolean getRemoveButtonVisible(CheckedItem item) {
        return false;
    }

    @Override
    protected boolean getShowMoreVisibility() {
        // Keeps the show-older button and its divider hidden after every update.
        return false;
    }

    @Override
    protected int getNoItemsToShow() {
        // The first pass adds up to 1000 documents instead of the default batch of three.
        return 1000;
    }

    @Override
    protected CommonOverviewListItemLayout bindAdditionalData(CheckedItem dataItem, CommonOverviewListItemLayout itemLayout) {
        if (dataItem instanceof AnyDocumentItem){

            final AnyDocumentItem documentItem = (AnyDocumentItem) dataItem;

            if (showTime())
                itemLayout.setTimeGroup(documentItem.getTimeGroup());

            // The document name goes in the name line, and its size goes in the body text.
            itemLayout.setUserName(dataItem.getValue());
            itemLayout.setBodyText(documentItem.getFormattedSize());
            itemLayout.setPictureResource(documentItem.getPhotoResourceId(), false);

            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DocumentsStrategy)getStrategy()).getDocumentHandler().downloadDocumentAndPerformAction(documentItem, DownloadHandler.Action.OpenFile);
                }
            });
        }
        return itemLayout;
    }

    @Override
    protected void showItems() {
        // When hidden this way, no rows are built and the view update path is skipped too.
        if (strategy == null || !((DocumentsStrategy) getStrategy()).isVisibilityAllowed()){
            setVisibility(GONE);
            return;
        }

        super.showItems();
    }

    protected boolean showTime() {
        // Subclasses can return false to leave the time line unset.
        return true;
    }
}
