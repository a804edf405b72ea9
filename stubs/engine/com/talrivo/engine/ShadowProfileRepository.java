// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.repository.ProfileRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** ProfileRepository: a screen's saved views, the space's Profile records whose entity_screen names that screen type. */
@Implements(value = ProfileRepository.class, callNativeMethodsByDefault = true)
public class ShadowProfileRepository extends ShadowRepository {
    @Implementation
    protected Profile[] findProfiles(ScreenTypeEnum screenType) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : all(false)) {
            if (screenType.name().equals(ShadowAbstractEntity.of(e).str("entity_screen"))) {
                result.add(e);
            }
        }
        return ShadowAbstractEntity.array(result, Profile.class);
    }

    @Implementation
    protected Profile[] findProfiles(ScreenTypeEnum screenType, Uuid currentObjectUuidIfAvailable) {
        return findProfiles(screenType);
    }
}
