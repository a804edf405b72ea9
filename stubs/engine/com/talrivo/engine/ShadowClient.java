// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.MasterRight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Client (a user of the space): typed getters over its record. */
@Implements(value = Client.class, callNativeMethodsByDefault = true)
public class ShadowClient extends ShadowAbstractEntity {
    @Implementation
    protected byte[] getPicture() {
        return (byte[]) value("picture");
    }

    @Implementation
    protected MasterRight getMasterRights() {
        return (MasterRight) entity("master_right_id");
    }
}
