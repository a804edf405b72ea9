// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.entity.features.Feed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Memo (a message): subject; its MessageRelation records link it to accounts, contacts, ...; its recipients are whom it is shared with. */
@Implements(value = Memo.class, callNativeMethodsByDefault = true)
public class ShadowMemo extends ShadowPermissionEntity {
    @Implementation
    protected String getSubject() {
        return str("subject");
    }

    @Implementation
    protected void setSubject(String subject) {
        set("subject", subject);
    }

    @Implementation
    protected Feed feed() {
        return ShadowFeed.of(real);
    }

    @Implementation
    protected SalesTeamMember[] getRecipients() {
        return sharing().getEditorsAndWatchers();
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }
}
