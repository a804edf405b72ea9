/*
 * Value object describing sharing as a share mode plus lists of editors and watchers.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.SalesTeamMember;

import java.util.List;

public class Sharing {

    public ShareModeEnum shareMode;
    public List<SalesTeamMember> editors;
    public List<SalesTeamMember> watchers;

    /**
     * Keeps the given list references rather than copies, so later changes to those lists show
     * through this object.
     */
    public Sharing(ShareModeEnum shareMode, List<SalesTeamMember> editors, List<SalesTeamMember> watchers) {
        this.shareMode = shareMode;
        this.editors = editors;
        this.watchers = watchers;
    }

    /**
     * Native factories build the preset sharing states; allCanView accepts a list of additional
     * editors, and custom takes both lists.
     */
    public static native Sharing allCanEdit();
    public static native Sharing allCanView(List<SalesTeamMember> additionalEditors);
    public static native Sharing privateEntity();
    public static native Sharing custom(List<SalesTeamMember> editors, List<SalesTeamMember> watchers);
}
