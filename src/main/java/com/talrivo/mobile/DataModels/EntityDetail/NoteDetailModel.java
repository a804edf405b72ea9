/*
 * Detail model for a Note: it declares Note as its entity type, offers only Delete when permitted,
 * and writes content edits straight through the entity manager.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailModel
    extends DetailModelBase
{
    public NoteDetailModel(Context context)
    {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Note.class;
    }

    /**
     * Returns null when no entity is set, otherwise a list holding at most Delete.
     */
    @Override
    public List<DomainActions> getEntityActions() {
        if( entityData == null ) {
            Logger.logDebug( getContext(), "DomainActions ERROR: No entity data. You should set entityData first" );
            return null;
        }
        List<DomainActions> actions = new ArrayList<>();

        if( null != domainActions ) {
            if( domainActionsHasPermission( EntityAction.Delete )) {
                actions.add( DomainActions.Delete );
            }
        }

        return actions;
    }

    public void setContent(String content)
    {
        ((Note)getEntityData()).setContent(content);
        // Flushing right after the setter writes the new content to the store at once instead of
        // waiting for a later save.
        getEM().flush();
    }
}
