/*
 * Base row binding for activities in multi-line photo lists. The first line is the activity
 * subject and the icon comes from the activity type's icon id. There is no picture bytes or
 * secondary line by default. Subclasses override the secondary value, the overdue flag and the
 * recurrence flag.
 */
package com.talrivo.mobile.DataModels.EntityDetail.ActivityType;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.DataModels.Preview.Sort.ActivityItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Utils.ActivityIconMapping;

public abstract class ActivityTypeBinding<T extends Activity> extends ActivityItemBindingWithPermissions<T> implements MultiLinePhotoListItemBinding {
  public ActivityTypeBinding(T activity) {
    super(activity);
  }

  @Override
  public String getSecondaryValue() {
    return null;
  }

  @Override
  public byte[] getPicture() {
    // Returns an empty array rather than null, so callers always get a non-null picture and the
    // row relies on the resource icon.
    return new byte[0];
  }

  @Override
  public int getPictureResourceId() {
    if (getEntity() == null) {
      return 0;
    }
    // Maps the icon id stored on the activity type to a drawable resource id. Zero is returned
    // above when no entity is bound.
    return ActivityIconMapping.getActivityIcon(getEntity().getActivityType().getIconId());
  }

  @Override
  public String getFirstValue() {
    if (getEntity() != null) {
      return getEntity().getSubject();
    }
    return null;
  }

  public boolean getIsOverdue() {
    return false;
  }

  public boolean hasRecurrence() {
    return false;
  }
}
