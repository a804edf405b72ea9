/*
 * Decides what a click on a feed item does and returns whether the click was handled. The checks
 * run in order. While foreground sync is shown, nothing is handled. A linked-entity action opens
 * that entity, a null item stays unhandled, a CloudObject is consumed without opening anything,
 * and any other item opens its own detail screen.
 */
package com.talrivo.mobile.Fragments.Feed;

import android.content.Context;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.FeedConfig;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

public class MessageClickHandler {

    private MessageClickHandler() {
    }

    public static boolean handleClick(Context context, FeedPreviewViewHolder.ClickAction action, DisplayableItem entity) {
        if (FeedConfig.INSTANCE.getSHOW_FOREGROUND_SYNC()) {
            return false;
        }

        if (action instanceof FeedPreviewViewHolder.ClickAction.OpenLinkedEntity) {
            WindowHelper.openEntityDetail(
                    context,
                    ((FeedPreviewViewHolder.ClickAction.OpenLinkedEntity) action).getEntity(),
                    null);
            return true;
        }

        if (entity == null) {
            return false;
        }

        if (entity instanceof CloudObject) {
            return true;
        }

        // Actions reaching this point are cast to OpenDetail; the inner action is stored as the
        // clicked item on the detail screen params.
        FeedPreviewViewHolder.Action openDetail = ((FeedPreviewViewHolder.ClickAction.OpenDetail) action).getAction();
        WindowManager.DetailScreen curDetailWindow = WindowHelper.getDetailScreenForEntity(entity);
        ScreenParams screenParams = WindowHelper.getDetailScreenParams(entity);
        screenParams.setClickedItem(openDetail);
        WindowHelper.openEntityDetail(
                context,
                curDetailWindow,
                curDetailWindow.getId(),
                screenParams
        );
        return true;
    }
}
