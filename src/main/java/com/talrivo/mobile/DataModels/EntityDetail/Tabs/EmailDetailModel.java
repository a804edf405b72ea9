/*
 * Detail model for remote emails, built on the activity detail model with email-specific
 * behaviour. Its actions are limited to delete, reply and forward. Reply opens an email intent
 * directly. Forward first downloads every attached cloud object and then opens a forward intent
 * carrying the downloaded files. Sharing is fixed: visibility always reads Standard, it cannot be
 * edited, there are no ownership actions, and watchers are listed read-only from the email's
 * watcher clients and units.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs;

import android.content.Context;
import android.net.Uri;

import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.remote.RemoteCloudObject;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.RemoteDocumentItem;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.Documents.MultipleDocumentsHandler;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class EmailDetailModel extends ActivityDetailModel {
  public EmailDetailModel(Context context) {
    super(context);
  }

  @Override
  public Class<? extends DisplayableItem> curEntity() {
    return RemoteEmail.class;
  }

  private RemoteEmail getEmailData() {
    return (RemoteEmail) getEntityData();
  }

  public boolean isOutbound() {
    // True only for outgoing emails. Null email data gives false.
    return getEmailData() != null && getEmailData().getDirection().equals(EmailDirectionEnum.OutgoingEmail);
  }

  public boolean isContentAvailable() {
    // Assumes email data is set, with no null guard here, unlike isOutbound.
    return getEmailData().isContentAvailable();
  }

  @Override
  public boolean hasInvalidEntityData() {
    // Only a missing entity counts as invalid for emails.
    return entityData == null;
  }

  @Override
  public List<DomainActions> getEntityActions() {
    if (entityData == null) {
      Logger.logDebug(getContext(), "DomainActions ERROR: No entity data. You should set entityData first");
      return null;
    }
    List<DomainActions> actions = new ArrayList<>();
    // When no domain actions are loaded, an empty list is returned even though an entity exists.
    if (domainActions != null) {
      if (domainActionsHasPermission(EntityAction.Delete)) {
        actions.add(DomainActions.Delete);
      }
      if (domainActionsHasPermission(EntityAction.RespondToEmail)) {
        actions.add(DomainActions.EmailReply);
      }
      if (domainActionsHasPermission(EntityAction.ForwardEmail)) {
        actions.add(DomainActions.EmailForward);
      }
    }
    return actions;
  }

  @Override
  public void handleAction(DomainActions domainAction, final Context context) {
    // The hosting BaseActivity is looked up from the model's context before the entity check,
    // because the forward download handler needs it.
    BaseActivity activity = (BaseActivity) Utility.scanForContextActivity(getContext());
    // Without entity data nothing runs, including the base-class fallback in the default branch.
    if (!checkEntityData()) return;
    switch (domainAction) {
      case EmailReply:
        Analytics.getInstance().log(AnalyticsProperties.EVENT_REPLY.INSTANCE);
        IntentActionHelper.intentActionEmailReply(Utility.scanForContextActivity(getContext()), getEmailData(), null);
        break;
      case EmailForward:
        // Every cloud object on the email is wrapped for download. The forward intent is only
        // opened from the completion callback, once all downloaded Uris are available.
        List<RemoteDocumentItem> documents = new ArrayList<>();
        for (RemoteCloudObject cloudObject : getEmailData().getCloudObjects()) {
          documents.add(new RemoteDocumentItem(cloudObject));
        }
        new MultipleDocumentsHandler(activity, documents)
          .startDownload(new MultipleDocumentsHandler.DocumentsDownloadListener() {

            @Override
            public void onDownloadComplete(List<? extends Uri> downloadedFiles) {
              Analytics.getInstance().log(AnalyticsProperties.EVENT_FORWARD.INSTANCE);
              IntentActionHelper.intentActionEmailForward(Utility.scanForContextActivity(getContext()), getEmailData(), new ArrayList<>(downloadedFiles));
            }
          });
        break;
      default:
        super.handleAction(domainAction, context);
    }
  }

  @Override
  public void setVisibilityLevel(ShareModeEnum shareMode, List<CheckedItemWithPhoto> saleTeamMems, List<CheckedItemWithPhoto> salesTeams) {}

  @Override
  public List<CheckedItemWithPhoto> getWrappedWatchers() {
    return getWrappedWatchersForView();
  }

  @Override
  public boolean isSharingEditable() {
    return false;
  }

  @Override
  public ArrayList<DomainActions> getOwnershipActions() {
    return new ArrayList<>();
  }

  public List<CheckedItemWithPhoto> getWrappedWatchersForView() {
    RemoteEmail emailEntityData = (RemoteEmail) getEntityData();
    // Lists watcher clients first, then watcher units. Both go through createItems, so only sales
    // teams and sales team members appear.
    List<CheckedItemWithPhoto> itemsList = createItems(emailEntityData.getWatcherClients());
    itemsList.addAll(createItems(emailEntityData.getWatcherUnits()));
    return itemsList;
  }

  @Override
  public ShareModeEnum getVisibilityLevel() {
    // Emails always report Standard visibility, whatever the entity holds.
    return ShareModeEnum.Standard;
  }
}
