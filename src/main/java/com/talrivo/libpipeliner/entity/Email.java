/*
 * Read-only view of an email message: subject, body, summary, sender details, recipients, copy
 * recipients, direction, watchers and sent date all come from native getters, and no setters are
 * declared. It also overrides asEntity, feed and sharing from Message with native versions.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.entity.bases.Message;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.entity.features.SharingFeature;

import java.util.Date;

public class Email extends Message
{
  protected Email(long handle)
  {
    super(handle);
  }

  @Override
  public native PermissionEntity asEntity();

  @Override
  public native Feed feed();

  public native String getSubject();

  public native String getBody();

  public native String getSender();

  public native String getSenderName();

  public native String[] getRecipients();

  public native String[] getCopyRecipients();

  /**
   * Returns the picture as raw bytes rather than a decoded image.
   */
  public native byte[] getSenderPicture();

  public native Account getSenderAccount();

  public native Contact getSenderContact();

  public native Client getSenderClient();

  public native EmailDirectionEnum getDirection();

  public native SalesTeamMember[] getWatchers();

  public native String getBodySummary();

  public native Date getSentDate();

  @Override
  public native SharingFeature sharing();
}
