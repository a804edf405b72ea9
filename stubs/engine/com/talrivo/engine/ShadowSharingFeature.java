// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.features.Sharing;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * SharingFeature of a record: its share mode (share_mode, standard when empty) and the users or
 * sales units it is shared with besides its owner: editors and watchers (lists of their ids).
 */
@Implements(value = SharingFeature.class, callNativeMethodsByDefault = true)
public class ShadowSharingFeature extends ShadowCppBackedClass {
    private AbstractEntity entity;

    static SharingFeature of(AbstractEntity entity) {
        SharingFeature feature = Natives.make(SharingFeature.class);
        Shadow.<ShadowSharingFeature>extract(feature).entity = entity;
        return feature;
    }

    @Implementation
    protected ShareModeEnum getShareMode() {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(entity);
        return s.value("share_mode") == null ? ShareModeEnum.Standard : ShareModeEnum.getItem(s.integer("share_mode"));
    }

    @Implementation
    protected void setShareMode(ShareModeEnum mode) {
        ShadowAbstractEntity.of(entity).set("share_mode", mode.getValue());
    }

    private List<SalesTeamMember> members(String field) {
        List<SalesTeamMember> result = new ArrayList<>();
        JSONArray ids = (JSONArray) ShadowAbstractEntity.of(entity).value(field);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            result.add((SalesTeamMember) Engine.store().any(ids.optString(i)));
        }
        return result;
    }

    private void setMembers(String field, List<SalesTeamMember> members) {
        JSONArray ids = new JSONArray();
        for (SalesTeamMember m : members) {
            ids.put(m.getId().uuid);
        }
        ShadowAbstractEntity.of(entity).set(field, ids);
    }

    @Implementation
    protected SalesTeamMember[] getEditorsAndWatchers() {
        List<SalesTeamMember> all = members("editors");
        all.addAll(members("watchers"));
        return all.toArray(new SalesTeamMember[0]);
    }

    @Implementation
    protected Sharing getSharingState() {
        return new Sharing(getShareMode(), members("editors"), members("watchers"));
    }

    @Implementation
    protected void setSharingState(Sharing sharing) {
        setShareMode(sharing.shareMode);
        setMembers("editors", sharing.editors);
        setMembers("watchers", sharing.watchers);
    }
}
