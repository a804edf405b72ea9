/*
 * Adds page-number paging to the preview model: any request other than load-more restarts at page
 * 1, each successful load advances the page, and a short or empty page marks the end of data.
 * getCurrentOffset gives the row offset of the page about to be read.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;
import android.util.Log;

import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;

public class PagingPreviewModel extends PreviewModelBase implements MoreItemsPreviewModel {

    private boolean noMoreData;
    private int currentPageNo = 1;

    public PagingPreviewModel(Context context) {
        super(context);
    }

    @Override
    protected boolean getDataInternal(PreviewDataModel.Mode mode) throws Exception {
        Log.i("PagingPreviewModel","FeedPreviewModel.getData() " + mode);

        if(mode!= PreviewDataModel.Mode.LOAD_MORE) {
            currentPageNo = 1;
        }

        if(super.getDataInternal(mode)){
            if(this.profileResultData != null) {
                currentPageNo++;
                Log.i("PagingPreviewModel"," increased currentPageNo " + currentPageNo);

                // With a 50-row page, 50 rows keep paging on while 49 or 0 rows set noMoreData.
                noMoreData=(getEntityItems().size()==0)||(getEntityItems().size()<pageSize());

                Log.i("PagingPreviewModel"," result size " + getEntityItems().size());

            } else {
                Log.i("PagingPreviewModel"," result is null");

                noMoreData=true;
            }

            return true;
        }
        return false;
    }

    protected int getCurrentOffset() {
        // Page 1 gives offset 0, page 3 gives offset 100.
        return (currentPageNo-1)*this.pageSize();
    }

    @Override
    public boolean hasNoMoreData() {
        return noMoreData;
    }

    protected int pageSize()
    {
        return 50;
    }
}
