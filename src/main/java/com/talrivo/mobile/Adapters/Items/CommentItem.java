/*
 * Adapts a feed comment for display, taking the text from the comment, the photo from its owner
 * and the time from its modification stamp.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.mobile.Utils.TimeUtils;

public class CommentItem extends CheckedItemWithPhoto<FeedComment>
{
    /**
     * Built once in the constructor from the comment's owner, and left null when the comment
     * itself is null, which is why getPhoto checks it.
     */
    private ClientItem clientItem;

    public CommentItem(FeedComment feedComment)
    {
        super(feedComment);

        if (getEntity() != null)
        {
            clientItem = new ClientItem(getEntity().getOwner());
        }
    }

    @Override
    public String getValue()
    {
        if (getEntity() == null)
            return null;

        return getEntity().getComment();
    }

    @Override
    public byte[] getPhoto()
    {
        if (clientItem == null)
            return null;

        return clientItem.getPhoto();
    }

    public ClientItem getClientItem() {
        return clientItem;
    }

    public String getTime()
    {
        if (getEntity() == null)
            return null;

        // Formats the comment's last modification time, not its creation time, using the feed time
        // rules.
        return TimeUtils.getFeedTime(getEntity().getModifiedAt());
    }

    @Override
    public int getPhotoResourceId()
    {
        // Returns 0 rather than a drawable id, so the picture comes only from the owner's photo or
        // the avatar character.
        return 0;
    }

    @Override
    public boolean showCircledPhoto()
    {
        return true;
    }

    @Override
    public boolean showAvatarChar()
    {
        return true;
    }
}
