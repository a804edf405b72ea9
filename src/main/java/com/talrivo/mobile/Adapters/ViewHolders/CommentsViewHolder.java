/*
 * Binds a FeedComment into a CommentListItem: user name and its colour, time group, body and
 * photo. The remove button shows only for the logged-in user's own comments, and the row can be
 * expanded or collapsed. The expansion flag lives on the holder and must be set through showMore
 * before bindView reads it.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.mobile.DataModels.Preview.Sort.CommentsStandardBind;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.CommentListItem;
import com.talrivo.mobile.R;

public class CommentsViewHolder extends PreviewViewHolder<FeedComment, CommentListItem> {

    private boolean showMore;

    public CommentsViewHolder(ViewGroup parent, int bindingType) {
        super(R.layout.preview_comment_list_item, parent, bindingType);
    }

    @Override
    public void bindView() {
        CommentsStandardBind binding = (CommentsStandardBind) getBinding();
        if (binding == null)
            return;

        view.setUserName(binding.getUserName());
        view.setUserNameColorRes(binding.getUserNameColorRes());
        view.setTimeGroup(binding.getTimeGroup());
        view.setBodyText(binding.getCommentBody());

        view.fillPhoto(item.getClass(), binding.getPicture(), binding.getUserName());

        view.setLinkedEntity(null, null);

        // Ownership needs a non-null owner whose id uuid equals the current user id from the
        // binding. A comment with no owner is treated as someone else's.
        boolean currentUserFeed = item.getOwner() != null && item.getOwner().getId().uuid.equals(binding.getCurrentLoggedUserId());

        view.setRemoveButtonVisible(currentUserFeed);
        // Clearing the delete listener for other users' comments keeps a listener from an earlier
        // bind of this holder from acting on this comment.
        if (!currentUserFeed)
            view.setItemDeleteListener(null);

        if (showMore)
            view.showMore();
        else
            view.hideMore();

        view.holder = this;
    }

    @Override
    public ItemBinding getBinding() {
        return new CommentsStandardBind<FeedComment>(getItem());
    }

    public void showMore(boolean showMore) {
        this.showMore = showMore;
    }
}
