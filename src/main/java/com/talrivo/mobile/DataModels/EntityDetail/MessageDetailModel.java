/*
 * Detail model for a Memo shown as an activity. It reports Memo as its entity type and builds the
 * action list from the domain permissions. It exposes the memo's recipients as the watcher list
 * and fixes sharing at Standard with editing turned off. Comment removal goes through the
 * inherited feed and is persisted with save().
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.MemoComment;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailModel
    extends ActivityDetailModel
{
    public MessageDetailModel(Context context)
    {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Memo.class;
    }

    @Override
    protected IHasFeed getCurrEntityData()
    {
        return (Memo)getEntityData();
    }


    /**
     * Returns null, not an empty list, when no entity is set. Permissions are checked in a fixed
     * order, so Delete comes before the two watching actions. A null domainActions gives an empty
     * list.
     */
    @Override
    public ArrayList<DetailModelBase.DomainActions> getEntityActions() {
        if( entityData == null ) {
            Logger.logDebug( getContext(), "DomainActions ERROR: No entity data. You should set entityData first" );
            return null;
        }
        ArrayList<DomainActions> actions = new ArrayList<>();

        if( null != domainActions ) {
            if( domainActionsHasPermission( EntityAction.Delete ) ) {
                actions.add( DomainActions.Delete );
            }
            if( domainActionsHasPermission( EntityAction.UndoRemoveWatching) ) {
                actions.add( DomainActions.Undo_stop_watching );
            }
            if( domainActionsHasPermission( EntityAction.RemoveWatching) ) {
                actions.add( DomainActions.Stop_watching );
            }
        }

        return actions;
    }

    @Override
    public List<CheckedItemWithPhoto> getWrappedWatchers()
    {
        return getWrappedWatchersForView();
    }

    /**
     * Messages never offer ownership actions; each call returns a new empty list.
     */
    @Override
    public ArrayList<DomainActions> getOwnershipActions() {
        return new ArrayList<>();
    }

    /**
     * Wraps the memo's recipients as view items; the cast expects a Memo to be loaded as entity
     * data.
     */
    public List<CheckedItemWithPhoto> getWrappedWatchersForView()
    {
        return createItems(((Memo)getEntityData()).getRecipients());
    }

    @Override
    public ShareModeEnum getVisibilityLevel()
    {
        return ShareModeEnum.Standard;
    }

    /**
     * Visibility is fixed at Standard, so any requested change is ignored.
     */
    @Override
    public void setVisibilityLevel(ShareModeEnum mode, List<CheckedItemWithPhoto> currentVisibility, List<CheckedItemWithPhoto> visibilityWatchers)
    {
                /*nothing*/
    }

    @Override
    public boolean isSharingEditable()
    {
        return false;
    }

    /**
     * Does nothing unless checkEntityData() passes; otherwise it removes the comment from the feed
     * and saves so the removal is persisted.
     */
    public void removeMsgComment(MemoComment itemEntity)
    {
        if (checkEntityData()) {
            getFeed().removeComment(itemEntity);
            save();
        }
    }
}
