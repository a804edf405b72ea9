/*
 * Loads one page of feed items for the active profile through the feed repository, using a
 * continuation token kept by the token-paging base class. Each call reads the stored token,
 * fetches a page, stores the next token (empty when there is no next page) and converts the feed
 * result into profile result data.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.repository.FeedRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.result.data.FeedResultData;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedHelper;

public class FeedPreviewModel extends TokenPagePreviewModel {
    public FeedPreviewModel(Context context) {
        super(context);
    }

    @Override
    protected ProfileResultData findByProfile() throws Exception {
        FeedResultData feedResultData;
        while (true) {
            String nextPageToken = this.getNextPageToken();
            feedResultData = getFeedRepo().findByProfile(this.getActiveProfileFilter(), nextPageToken);

            // An empty token marks the end of paging; it is stored before the empty-page check so
            // that check sees the new token.
            this.setNextPageToken(feedResultData.hasNext ? feedResultData.nextToken : "");

            // an empty page with a further token is retried a limited number of times
            if (feedResultData.items.isEmpty() && !getNextPageToken().isEmpty()) {
                int emptyRepeats = getEmptyRepeats();
                // With the counter at 0, an empty page that still has a token is fetched again as
                // the counter goes to 1 and then 2; a third empty page stops with the token
                // cleared and the counter reset, so paging ends instead of looping.
                if (emptyRepeats < 2) {
                    setEmptyRepeats(emptyRepeats + 1);
                    continue;
                }
                this.setNextPageToken("");
                setEmptyRepeats(0);
            } else {
                setEmptyRepeats(0);
            }

            break;
        }

        return FeedHelper.feedDataToProfileData(feedResultData);
    }

    private FeedRepository getFeedRepo() {
        return this.getServiceContainer().getFeedRepository();
    }

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Memo.class;
    }

    @Override
    public boolean canCreateEntity() {
        return true;
    }
}
