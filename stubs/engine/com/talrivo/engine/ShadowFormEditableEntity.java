// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.OwnershipChangeAction;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.forms.FormTemplate;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** FormEditableEntity: owner_id, unit_id and the record's type (type_id: TaskType, AccountType, ...). */
@Implements(value = FormEditableEntity.class, callNativeMethodsByDefault = true)
public class ShadowFormEditableEntity extends ShadowPermissionEntity {
    @Implementation
    protected void setOwner(Client owner) {
        setRef("owner_id", owner);
    }

    /** The previous owner stays on among the editors when the action says so. */
    @Implementation
    protected void changeOwner(Client owner, OwnershipChangeAction ownerChangeAction) {
        Object previous = value("owner_id");
        setOwner(owner);
        if (ownerChangeAction == OwnershipChangeAction.KeepPreviousOwnerAsEditor && previous != null && !previous.equals(value("owner_id"))) {
            JSONArray editors = (JSONArray) value("editors");
            List<Object> ids = new ArrayList<>();
            for (int i = 0; editors != null && i < editors.length(); i++) {
                ids.add(editors.opt(i));
            }
            ids.add(previous);
            set("editors", new JSONArray(ids));
        }
    }

    @Implementation
    protected FormTemplate getEditForm() {
        return ShadowFormTemplate.of(type);
    }

    @Implementation
    protected BaseEntityType getEntityType() {
        return ref("type_id");
    }

    @Implementation
    protected SalesUnit getSalesUnit() {
        return ref("unit_id");
    }

    @Implementation
    protected void setSalesUnit(SalesUnit value) {
        setRef("unit_id", value);
    }
}
