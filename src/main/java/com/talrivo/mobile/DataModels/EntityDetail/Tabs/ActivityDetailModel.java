/*
 * Detail-screen model for activities that carry a feed. It builds the action menu from entity
 * permissions and runs stop-watching, undo, follow-up and delete through the service container's
 * activity actions, passing everything else to the base model. Comments are read from the entity's
 * feed, sorted with the shared comment comparator and cached in a field until loadComments
 * refreshes them. Every save and cancel also ends the current edit session, and state-changing
 * operations call save so the change is persisted.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs;

import android.content.Context;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FeedEntityRecipient;
import com.talrivo.libpipeliner.entity.SalesTeam;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.forms.editing.session.ActivityDetailEditingSession;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.CommentItem;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.Core.FollowUpActivityCreator;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.EntityTypeSessionInterface;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityDetailModel extends DetailModelBase implements EntityTypeSessionInterface {
  /**
   * Cached feed comments. They are filled lazily by getWrappedComments or eagerly by loadComments,
   * and stay null until one of them runs.
   */
  private FeedComment[] comments;
  /**
   * Section labels built by loadComments, one batch sized to the comment count. They stay null
   * until loadComments has run.
   */
  private List<String> commentSections;

  public ActivityDetailModel(Context context) {
    super(context);
  }

  @Override
  public Class<? extends DisplayableItem> curEntity() {
    return Activity.class;
  }

  protected IHasFeed getCurrEntityData() {
    return (IHasFeed) getEntityData();
  }

  protected Feed getFeed() {
    if (checkEntityData()) return getCurrEntityData().feed();
    return null;
  }

  @Override
  public List<DomainActions> getEntityActions() {
    // Returns null, not an empty list, when no entity is set. An empty list means an entity exists
    // but grants no actions.
    if (entityData == null) {
      Logger.logDebug(getContext(), "DomainActions ERROR: No entity data. You should set entityData first");
      return null;
    }
    // Actions are added in a fixed order: edit, follow-up, delete, undo stop watching, stop
    // watching. The resulting list keeps that order.
    ArrayList<DomainActions> actions = new ArrayList<>();
    if (domainActionsHasPermission(EntityAction.Edit)) {
      actions.add(DomainActions.Edit);
    }
    if(domainActionsHasPermission(EntityAction.FollowUp)) {
      actions.add(DomainActions.Follow_Up);
    }
    if (domainActionsHasPermission(EntityAction.Delete)) {
      actions.add(DomainActions.Delete);
    }
    if (domainActionsHasPermission(EntityAction.UndoRemoveWatching)) {
      actions.add(DomainActions.Undo_stop_watching);
    }
    if (domainActionsHasPermission(EntityAction.RemoveWatching)) {
      actions.add(DomainActions.Stop_watching);
    }
    return actions;
  }

  private void setUndoStopWatching() {
    if (checkEntityData()) {
      getGm().getServiceContainer().getActivityActions().undoRemoveCollaborativeEntityWatching(getCurrEntityData(), getGm().getLoggedClient());
    }
  }

  private void setStopWatching() {
    if (checkEntityData()) {
      getGm().getServiceContainer().getActivityActions().removeCollaborativeEntityWatching(getCurrEntityData(), getGm().getLoggedClient());
    }
  }

  public void readCollaborativeEntity() {
    if (checkEntityData()) {
      getGm().getServiceContainer().getActivityActions().readCollaborativeEntity(getCurrEntityData(), getGm().getLoggedClient());
      // Saves right away so the read state is persisted, which also ends any open edit session.
      save();
    }
  }

  private void stopWatchingWithDialog(final Context context) {
    Utility.showDialogYesNoDismissed(context, R.string.lng_Overview_Stop_Watching, R.string.lng_confirmation_stop_watching_message, new MethodInvoker() {
      @Override
      public void invokeMethod() {
        // Only runs after the user confirms. The change is saved before the last-opened info is
        // cleared and the screen is closed, so nothing is lost when the screen finishes.
        setStopWatching();
        save();
        clearLastOpenedInfo();
        finishActivity(context);
      }
    });
  }



  @Override
  public void handleAction(DomainActions domainAction, final Context context) {
    switch (domainAction) {
      // Stop Watching action
      case Stop_watching:
        stopWatchingWithDialog(context);
        break;
      // Undo_stop_watching action
      case Undo_stop_watching:
        setUndoStopWatching();
        save();
        // Saves the undo first so observers that react to the model change see the persisted
        // state.
        fireModelChange(0, 1);
        break;

      case Follow_Up:
        Analytics.getInstance().log(AnalyticsProperties.EVENT_FOLLOW_UP.INSTANCE);
        // The creator is constructed with the current activity and is not kept afterwards.
        new FollowUpActivityCreator(getContext(), (Activity) entityData);
        break;

      default:
        super.handleAction(domainAction, context);
    }
  }

  @Override
  public void setIsDeleted() throws CannotDeleteEntityException, RemoteLoadException {
    // The IHasFeed check comes first. A RemoteEmail is only deleted through the feed repository
    // when it is not also an IHasFeed. Any other entity type is not deleted here.
    if (entityData instanceof IHasFeed) {
      getGm().getServiceContainer().getActivityActions().deleteCollaborativeEntity((IHasFeed) entityData, getGm().getLoggedClient());
    } else if (entityData instanceof RemoteEmail) {
      getGm().getServiceContainer().getFeedRepository().deleteRemoteEmail((RemoteEmail) entityData);
    }
  }

  public void addComment(String msgText) {
    if (checkEntityData()) {
      // The comment is created on the entity's feed through WindowHelper and then persisted by
      // save.
      WindowHelper.getNewCreatedComment((IHasFeed) getEntityData(), msgText);
      save();
    }
  }

  public void removeMsgComment(FeedComment message) {
    if (checkEntityData()) {
      getFeed().removeComment(message);
      save();
    }
  }

  public List<CommentItem> getWrappedComments() {
    List<CommentItem> wrappedComments = new ArrayList<>();
    // Without entity data an empty list is returned and the cache is left untouched.
    if (!checkEntityData()) return wrappedComments;
    if (comments == null) {
      comments = getLibComments();
    }
    // Arrays.asList wraps the cached array, so sorting this list also reorders the cached array
    // itself.
    List<FeedComment> comments = Arrays.asList(this.comments);
    Collections.sort(comments, getComparator());
    for (FeedComment cm : comments) {
      wrappedComments.add(new CommentItem(cm));
    }
    return wrappedComments;
  }

  private FeedComment[] getLibComments() {
    // Returns null when there is no entity data. Otherwise it sorts the array returned by the feed
    // in place before handing it back.
    if (!checkEntityData()) return null;
    FeedComment[] msgs = getFeed().getComments();
    Arrays.sort(msgs, getComparator());
    return msgs;
  }

  public void loadComments() {
    comments = getLibComments();
    // Always reloads the cache from the feed, replacing any earlier comments and section labels.
    commentSections = createEmptySections(comments.length);
  }

  public String[] getCommentSections() {
    // loadComments must have run first, because commentSections is null before then.
    return commentSections.toArray(new String[0]);
  }

  private Comparator<? super FeedComment> getComparator() {
    return ComparatorUtility.getCommentComparator();
  }

  protected List<CheckedItemWithPhoto> createItems(FeedEntityRecipient[] recipients) {
    List<CheckedItemWithPhoto> itemsList = new ArrayList<>();
    // Only SalesTeam and SalesTeamMember recipients become sharing items. Recipients of any other
    // type are skipped.
    for (FeedEntityRecipient client : recipients) {
      if (client instanceof SalesTeam) {
        itemsList.add(new SharingItem((SalesTeam) client));
      } else if (client instanceof SalesTeamMember) {
        itemsList.add(new SharingItem((SalesTeamMember) client));
      }
    }
    return itemsList;
  }

  @Override
  public void save() {
    super.save();
    // The base save runs before the edit session is destroyed, so the session's changes are
    // written first.
    destroyEditSession();
  }

  @Override
  public void cancel() {
    // On cancel the session is destroyed before the base cancel runs, the reverse of save.
    destroyEditSession();
    super.cancel();
  }

  @Override
  public void changeType(BaseEntityType type) {
    // Non-activity types are ignored. The edit session must be an ActivityDetailEditingSession,
    // because the cast is not checked.
    if (type instanceof ActivityType) {
      ((ActivityDetailEditingSession) getEditSession()).changeActivityType((ActivityType) type);
    }
  }

  @Override
  public void startEditSession() {
    super.startEditSession();
  }

  @Override
  public void destroyEditSession() {
    super.destroyEditSession();
  }

  public FeedComment[] getComments() {
    return comments;
  }
}
