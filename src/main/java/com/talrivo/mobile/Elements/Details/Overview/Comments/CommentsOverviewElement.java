/*
 * A comment list built on the common overview list. It reads comment rows from a CommentsStrategy,
 * fills each row with body, time, author name and photo, and shows a delete button only on memo
 * comments the logged-in user owns. Deletes go to the strategy, and every view update re-applies a
 * fixed bottom margin to the main layout.
 */
package com.talrivo.mobile.Elements.Details.Overview.Comments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.MemoComment;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CommentItem;
import com.talrivo.mobile.Elements.Details.Overview.CommonListItem.CommonOverviewListElement;
import com.talrivo.mobile.Elements.Details.Overview.CommonListItem.CommonOverviewListItemLayout;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CommentsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class CommentsOverviewElement extends CommonOverviewListElement {

    public CommentsOverviewElement(Context context) {
        super(context);
        init();
    }

    public CommentsOverviewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected List<? extends CheckedItem<? extends DisplayableItem>> getStrategyItems() {
        // Casts without a check, so the strategy set on this element must be a CommentsStrategy;
        // the base bind reaches this only after a null check.
        return ((CommentsStrategy)getStrategy()).getComments();
    }

    @Override
    protected int getShowOlderStringResource() {
        return R.string.lng_feed_show_older_comments;
    }

    @Override
    protected String getTitle() {
        return GetLang.strById(R.string.lng_entity_plural_MessageComment_other);
    }


    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_comment_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The comment noun is put into the shared empty-list template.
        return String.format(GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_empty_list_FeedComment));
    }

    @Override
    protected CommonOverviewListItemLayout bindAdditionalData(CheckedItem dataItem, CommonOverviewListItemLayout itemLayout) {

        // Rows that are not a CommentItem come back with only the base setup.
        if (dataItem instanceof CommentItem){
            CommentItem item = (CommentItem) dataItem;

            itemLayout.setBodyText(dataItem.getValue());

            itemLayout.setTimeGroup(item.getTime());

            // The author name is bound before the photo because setUserPhoto reads the name text
            // already in the row and passes it to the avatar.
            item.getClientItem().bindValueByEntityState(itemLayout.getUserNameText());

            itemLayout.setUserPhoto(item.getEntity(), item.getPhoto());

            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return itemLayout;
    }
    @Override
    protected boolean getRemoveButtonVisible(CheckedItem item) {
        OverviewElementDataStrategy strategy = getStrategy();
        if (strategy == null)
            return false;

        // True only for a MemoComment with an owner whose id uuid equals the strategy's logged-in
        // user id; a missing strategy, item or owner, or any other entity type, gives false.
        if (item != null && item.getEntity() instanceof MemoComment) {
            Client owner = ((MemoComment) item.getEntity()).getOwner();
            if (owner != null) {
                return owner.getId().uuid.equals(getStrategy().getCurrentLoggedUserId());
            }
        }
        return false;
    }

    @Override
    protected void strategyDelete(AbstractEntity entity) {
        // The cast to MemoComment holds because the delete action is attached only to rows for
        // which getRemoveButtonVisible returned true, which here means MemoComment rows.
        if (getStrategy() != null && getStrategy() instanceof CommentsStrategy){
            ((CommentsStrategy)getStrategy()).deleteComment((MemoComment) entity);
        }
    }

    @Override
    protected void makeAdditionalUpdates() {
        if (mainLayout != null){
            // Runs at the end of every updateViewAfterChange; the cast expects LinearLayout params
            // on mainLayout, and 46 dp is converted to pixels for the device density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
            params.bottomMargin = Utility.dpToPixels(46);
            mainLayout.setLayoutParams(params);
        }
    }
}
