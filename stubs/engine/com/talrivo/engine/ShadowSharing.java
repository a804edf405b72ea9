// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.features.Sharing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Sharing's presets: everyone edits; everyone views, some edit; the owner alone; chosen editors and watchers. */
@Implements(value = Sharing.class, callNativeMethodsByDefault = true)
public class ShadowSharing {
    @Implementation
    protected static Sharing allCanEdit() {
        return new Sharing(ShareModeEnum.AllEdit, new ArrayList<>(), new ArrayList<>());
    }

    @Implementation
    protected static Sharing allCanView(List<SalesTeamMember> additionalEditors) {
        return new Sharing(ShareModeEnum.AllView, new ArrayList<>(additionalEditors), new ArrayList<>());
    }

    @Implementation
    protected static Sharing privateEntity() {
        return new Sharing(ShareModeEnum.Private, new ArrayList<>(), new ArrayList<>());
    }

    @Implementation
    protected static Sharing custom(List<SalesTeamMember> editors, List<SalesTeamMember> watchers) {
        return new Sharing(ShareModeEnum.Standard, new ArrayList<>(editors), new ArrayList<>(watchers));
    }
}
