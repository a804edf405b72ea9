/*
 * Contract for objects that fire refreshes and accept a listener whose doRefresh is the refresh
 * callback.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

public interface Refreshable {
    void fireRefresh();
    void setRefreshListener(RefreshListener rl);

    interface RefreshListener {
        void doRefresh();
    }

}
