/*
 * Wraps a project as a checkable row whose text is its name, or the raw stored value when there is
 * no entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Project;

public class ProjectItem extends CheckedItem<Project>{
    public ProjectItem(Project obj) {
        super(obj);
    }

    @Override
    public String getValue() {
        if(entity != null) {
            return getEntity().getName();
        }
        return value;
    }
}
