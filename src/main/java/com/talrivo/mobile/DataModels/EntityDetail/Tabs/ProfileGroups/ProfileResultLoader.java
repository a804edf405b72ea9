/*
 * A caller sets the relation class and calls loadProfileData, which runs the subclass query and
 * caches its result. The section, section-name and item getters then read that cache. Subclasses
 * build their query from the model and relationClass.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntityInterface;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

import java.util.ArrayList;
import java.util.List;

abstract public class ProfileResultLoader
{
    private EntityModelBase model = null;
    private ProfileResultData profileResultData;
    /**
     * Package-private so the subclasses can read it. It stays null until setRelationClass is
     * called, and while null FilterLoader yields no filter.
     */
    Class<?  extends AbstractEntityInterface> relationClass = null;

    public ProfileResultLoader(EntityModelBase model)
    {
        this.model = model;
    }

    public void loadProfileData()
    {
        profileResultData = getProfileResultData();
    }

    abstract protected ProfileResultData getProfileResultData();

    public List<String> getSections()
    {
        // Before loadProfileData runs, or when the query returned null, each call returns a fresh
        // empty list, so changes made to it are not kept.
        if(profileResultData != null)
            return profileResultData.groups;
        else
            return new ArrayList<>();
    }

    public List<String> getSectionNames()
    {
        if(profileResultData != null)
            return profileResultData.groupNames;
        else
            return new ArrayList<>();
    }

    public List<DisplayableItem> getEntityItems()
    {
        if(profileResultData != null)
            return profileResultData.items;
        else
            return new ArrayList<>();
    }

    public EntityModelBase getModel()
    {
        return model;
    }

    public void setRelationClass(Class<? extends AbstractEntityInterface> relationClass)
    {
        this.relationClass = relationClass;
    }
}
