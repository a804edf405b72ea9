/*
 * Native wrapper over an entity's sharing settings. The settings can be read and written piece by
 * piece, through the share mode and the original owner added as editor, or as a whole by
 * exchanging Sharing values through getSharingState and setSharingState. The three relation
 * collections split the sharing relations into base, client and sales-unit kinds.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.bases.ClientSharingRelationBase;
import com.talrivo.libpipeliner.entity.bases.SalesUnitSharingRelationBase;
import com.talrivo.libpipeliner.entity.bases.SharingRelationBase;
import com.talrivo.libpipeliner.metadata.Collection;

public class SharingFeature extends CppBackedClass implements Feature {
    protected SharingFeature(long nativeObjectPtr) { super(nativeObjectPtr); }

    /**
     * Returns editors and watchers together in one array; getSharingState gives them as separate
     * lists.
     */
    public native SalesTeamMember[] getEditorsAndWatchers();
    public native ShareModeEnum getShareMode();
    public native void setShareMode(ShareModeEnum shareModeEnum);
    public native Collection<SharingRelationBase> getBaseSharingRelations();
    public native Collection<ClientSharingRelationBase> getClientSharingRelation();
    public native Collection<SalesUnitSharingRelationBase> getSalesUnitSharingRelation();
    public native void setOriginalOwnerAsEditor(Client originalOwner);

    public native Sharing getSharingState();
    public native void setSharingState(Sharing sharing);
}
