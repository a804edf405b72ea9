/*
 * Binds one feed entry of any DisplayableItem type to a list row, choosing each value by the
 * entity's runtime type. E-mails are read through RemoteEmail, records with owners through
 * PermissionEntity, and items carrying a feed through IHasFeed, which supplies the relations and
 * the last-change date. The owner found by getOwner feeds both the picture and the user name.
 * getTimeGroup picks the date that getFormattedTimeGroup turns into text.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Feed;

import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.DataModels.Preview.Sort.EntityItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EmailHelperKt;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.LinkedEntityInfo;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.Date;

public final class FeedStandardBindOld<T extends DisplayableItem> extends EntityItemBinding<T>
        implements ItemBinding {

    public FeedStandardBindOld(T entity) {
        super(entity);
    }

    /**
     * True only for a non-null entity that carries a feed; getFeed relies on it before casting.
     */
    private boolean isFeed() {
        return getEntity() != null && getEntity() instanceof IHasFeed;
    }

    private Feed getFeed() {
        if (isFeed()) {
            return ((IHasFeed)getEntity()).feed();
        }
        return null;
    }

    public byte[] getPicture() {
        // Returns an empty array, not null, when there is no entity or owner.
        if (entity != null && getOwner() != null) {
            return getOwner().getPicture();
        }
        return new byte[0];
    }

    /**
     * A PermissionEntity gives its owner and an e-mail gives its sender client; any other type has
     * no owner.
     */
    private Client getOwner() {
        if (entity instanceof PermissionEntity) {
            return ((PermissionEntity)entity).getOwner();
        }
        if (entity instanceof RemoteEmail) {
            return ((RemoteEmail) entity).getSenderClient();
        }
        return null;
    }

    public String getUserName() {
        // Inbound e-mails, and outbound ones with no sender client, show the raw sender text.
        // Outbound e-mails with a sender client and assigned records show the owner's formatted
        // name. Unassigned records show an empty string.
        if (entity != null) {
            if (entity instanceof RemoteEmail) {
                if (!isEmailOutbound() || getOwner() == null) {
                    return getEmailFrom();
                }
            } else if (isUnassigned()) {
                return "";
            }
            return ClientItem.getValueByEntityState(getOwner());
        }
        return "";
    }

    private boolean isUnassigned() {
        if (entity instanceof PermissionEntity) {
            return ((PermissionEntity)entity).isUnassigned();
        }
        return false;
    }

    public boolean isContentAvailable() {
        // Only e-mails can hide their content; every other type counts as available.
        if (entity != null && entity instanceof RemoteEmail) {
            return ((RemoteEmail) entity).isContentAvailable();
        }
        return true;
    }

    public String getMsgBody() {
        // The first matching type wins. An e-mail whose content is hidden shows the localized
        // private-content text instead of its summary. Types not listed give an empty string.
        if (entity != null) {
            if (entity instanceof Account) {
                return ((Account) entity).getName();
            } else if (entity instanceof Contact) {
                return FormatterUtils.formatContactName((Contact) entity);
            } else if (entity instanceof LeadOpportunityBase) {
                return ((LeadOpportunityBase) entity).getName();
            } else if (entity instanceof Activity) {
                return ((Activity) entity).getSubject();
            } else if (entity instanceof Memo) {
                return ((Memo) entity).getSubject();
            } else if (entity instanceof RemoteEmail) {
                RemoteEmail mail = (RemoteEmail) entity;
                return mail.isContentAvailable() ? mail.getBodySummary() : GetLang.strById(R.string.lng_email_private_content_detail);
            }
        }
        return "";
    }

    public int getNoOfLinkedItems () {
        return Utility.getNoOfLinkedItems(getEntity());
    }

    public LinkedEntityInfo.Info getLinkedEntity() {
        // Starts from the empty info, so unmatched types and feeds with zero or several relations
        // return it unchanged. A feed is linked only when it has exactly one relation, read with
        // relations.at(0).
        LinkedEntityInfo.Info inf = LinkedEntityInfo.getEmptyInfo();

        if (getEntity() != null) {
            if (getEntity() instanceof LeadOpportunityBase) {
                inf = LinkedEntityInfo.getLinkedEntityInfo((LeadOpportunityBase) getEntity());
            } else if (getEntity() instanceof Contact) {
                inf = LinkedEntityInfo.getLinkedEntityInfo((Contact) getEntity());
            } else if (getEntity() instanceof Note) {
                inf = LinkedEntityInfo.getLinkedEntityInfo((Note) getEntity());
            } else if (isFeed()) {
                Collection<FeedRelation> relations = getFeed().getRelations();
                if (relations.size() == 1) {
                    inf = LinkedEntityInfo.getLinkedEntityInfo(relations.at(0));
                }
            }
        }

        return inf;
    }

    private Date getTimeGroup (){
        // E-mails use their send date, feeds their last change, and owned records their
        // modification time. A non-null entity of any other type throws, and a missing entity
        // falls back to the current time.
        if (entity instanceof RemoteEmail) {
            return EmailHelperKt.getSendDate((RemoteEmail) entity);
        } else if (isFeed()) {
            return getFeed().getDateOfLastChange();
        } else if (entity instanceof PermissionEntity) {
            return ((PermissionEntity) entity).getModifiedAt();
        } else if (entity != null) {
            throw new RuntimeException("unknown entity: " + entity.getClass());
        } else {
            return new Date();
        }
    }

    public String getFormattedTimeGroup (){
        // Throws the same RuntimeException as getTimeGroup for an unsupported entity type.
        return TimeUtils.getFeedTime(getTimeGroup());
    }

    private boolean isEmailOutbound() {
        // False for anything that is not a RemoteEmail, so only outgoing e-mails count.
        return entity instanceof RemoteEmail &&
                ((RemoteEmail) entity).getDirection() == EmailDirectionEnum.OutgoingEmail;
    }

    public String getEmailSubject() {
        if (entity instanceof RemoteEmail) {
            RemoteEmail mail = (RemoteEmail) entity;
            // An empty string marks an e-mail with hidden content, while null marks an entity that
            // is not an e-mail.
            return mail.isContentAvailable() ? mail.getSubject() : "";
        }
        return null;
    }

    public String getEmailFrom() {
        // Like the To and Cc getters below, returns null for any entity that is not an e-mail.
        if (entity instanceof RemoteEmail) {
            return ((RemoteEmail) entity).getSender();
        }
        return null;
    }

    public String getEmailTo() {
        if (entity instanceof RemoteEmail) {
            return ((RemoteEmail)entity).getTo();
        }
        return null;
    }

    public String getEmailCc() {
        if (entity instanceof RemoteEmail) {
            return ((RemoteEmail)entity).getCc();
        }
        return null;
    }
}
