/*
 * Supplies a message's comments to an overview element and passes deletions to the model.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.MemoComment;
import com.talrivo.mobile.Adapters.Items.CommentItem;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;

import java.util.List;

public class CommentsStrategy extends OverviewElementStrategy<MessageDetailModel> {
    private List<CommentItem> comments;


    public CommentsStrategy(Context context, MessageDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        // Comments are loaded into the model before the wrapped list is read, so getComments
        // reflects this load and is null until the first one. deleteComment does not refresh that
        // list itself.
        getModel().loadComments();
        comments = getModel().getWrappedComments();
    }

    public void deleteComment(MemoComment memo) {
        getModel().removeMsgComment(memo);
    }

    public List<CommentItem> getComments() {
        return comments;
    }
}
