/*
 * Wraps a list of feed items with a token string and a hasNext flag; the list is kept by
 * reference, not copied.
 */
package com.talrivo.libpipeliner.profile.result.data;

import java.io.Serializable;
import java.util.List;

public class FeedResultData implements Serializable {
    public List<FeedResultItem> items;
    public String nextToken;
    public boolean hasNext;

    public FeedResultData(List<FeedResultItem> items, String nextToken, boolean hasNext) {
        this.items = items;
        this.nextToken = nextToken;
        this.hasNext = hasNext;
    }
}
