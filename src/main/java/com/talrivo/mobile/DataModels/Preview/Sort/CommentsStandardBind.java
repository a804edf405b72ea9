/*
 * Turns a feed comment into display values for a list row: owner picture, owner name, comment
 * text, a feed-style time label from the modification time, and a name colour. Each getter falls
 * back to an empty value when no comment is bound. The linked-entity info is always the empty one.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.LinkedEntityInfo;
import com.talrivo.mobile.Utils.TimeUtils;

public class CommentsStandardBind<T extends FeedComment> extends EntityItemBinding<T> implements ItemBinding {

    public String getCurrentLoggedUserId() {
        return getGm().getLoggedClientId();
    }

    public CommentsStandardBind(T comment) {
        super(comment);
    }

    public byte[] getPicture() {
        if (entity != null && getEntity().getOwner() != null) {
            return getEntity().getOwner().getPicture();
        }
        // An empty array rather than null is returned when the comment or its owner is missing.
        return new byte[0];
    }

    public String getUserName() {
        if (entity != null) {
            return ClientItem.getValueByEntityState(getEntity().getOwner());
        }
        return "";
    }

    public String getCommentBody() {
        if (entity != null) {
            return getEntity().getComment();
        }
        return "";
    }

    public LinkedEntityInfo.Info getLinkedEntity() {
        return LinkedEntityInfo.getEmptyInfo();
    }

    public String getTimeGroup() {
        if (entity != null) {
            return TimeUtils.getFeedTime(getEntity().getModifiedAt());
        }
        return "";
    }

    public int getUserNameColorRes() {
        // The name is black unless the owner exists and is deleted. In that case ClientItem
        // supplies the deleted colour.
        if (getEntity() == null || getEntity().getOwner() == null || !getEntity().getOwner().isDeleted())
            return R.color.colorBlack900;
        return ClientItem.DeletedColor();
    }
}
