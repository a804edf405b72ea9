/*
 * Abstract sharing-settings base for activity entities that adds no members of its own.
 */
package com.talrivo.mobile.Fragments.Sharing;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public abstract class ActivitySharingFragment<D extends EntityModelBase> extends SharingSettingsFragment<D> {


}
