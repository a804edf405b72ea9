/*
 * Entity that ties one Client to one IHasFeed entity and carries a stop-watching flag, all through
 * native calls. touchReadAt takes no argument, so any value it updates is worked out on the native
 * side.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ClientStoryRead extends AbstractEntity {

    protected ClientStoryRead(long cppPointerToCreate) {
        super(cppPointerToCreate);
    }

    public native void touchReadAt();
    public native void setClient(Client client);
    public native Client getClient();
    public native void setEntity(IHasFeed entity);
    public native IHasFeed getEntity();
    public native void setStopWatching(boolean stopWatching);
    public native boolean hasStoppedWatching();
}
