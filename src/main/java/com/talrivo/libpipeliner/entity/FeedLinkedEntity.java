/*
 * Abstract base for form-editable entities that carry sharing, an active approval and tags, all
 * reached through native methods.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.libpipeliner.metadata.Collection;

public abstract class FeedLinkedEntity extends FormEditableEntity implements IHasSharing
{
  protected FeedLinkedEntity(long handle)
  {
    super(handle);
  }

  @Override
  public native PermissionEntity asEntity();

  public native Approval getActiveApproval();

  /**
   * Both lock checks take the Client in question, so the answer can differ from one client to
   * another.
   */
  public native boolean isWriteLockedByApproval(Client client);

  public native boolean isMoveLockedByApproval(Client client);

  /**
   * Returns the Tag objects themselves as an array, while getTags returns the TagRelation links.
   */
  public native Tag[] getSortedTags();

  public native Collection<TagRelation> getTags();
}
