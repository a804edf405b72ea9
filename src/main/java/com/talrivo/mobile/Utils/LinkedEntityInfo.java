/*
 * Builds display data for the item that a note, lead or opportunity, contact or feed relation is
 * linked to. Each public factory first fills the identity fields (the entity, its id and class,
 * and the unavailable, deleted and no-link flags). It then calls processData, which picks the
 * clear and decorated names and either an icon resource or photo bytes by entity type. A fresh
 * Info holds the "no linked item" defaults, and getEmptyInfo returns it unchanged.
 */
package com.talrivo.mobile.Utils;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Project;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.R;

public final class LinkedEntityInfo
{
    /**
     * A mutable result with public fields; its defaults describe the state where nothing is
     * linked.
     */
    public static class Info
    {
        public String linkedEntityId;
        public boolean isUnAvailable = false;
        public AbstractEntity linkedEntity;
        public FeedRelation relation;
        /**
         * Default texts are resolved through GetLang each time an Info is created.
         */
        public String linkedClearName = GetLang.strById(R.string.lng_linked_item_no_item);
        public String linkedDecoratedName = GetLang.strById(R.string.lng_linked_item_no_item);
        /**
         * Set to 0 for address-book entries, whose picture goes into photo instead.
         */
        public int photoResourceId = R.drawable.icon_no_linked_item;
        public byte[] photo;
        public boolean noLinkedItem = true;
        public boolean isDeleted;
        public Class<? extends AbstractEntity> linkedClass;

        public Info()
        {}
    }

    private LinkedEntityInfo () {}

    public static Info getEmptyInfo()
    {
        return new Info();
    }

    /**
     * A null note or a note without a linked entity marks the result unavailable. noLinkedItem
     * stays false, so the entity-unavailable text is shown rather than the no-item text.
     */
    public static Info getLinkedEntityInfo(Note note)
    {
        Info info = new Info();
        info.noLinkedItem = false;
        info.relation = null;
        info.linkedEntity = note != null ? note.getLinkedEntity() : null;
        info.isUnAvailable = info.linkedEntity == null;
        info.linkedEntityId = info.isUnAvailable ? null : info.linkedEntity.getId().uuid;
        info.linkedClass = info.isUnAvailable ? null : info.linkedEntity.getClass();
        info.isDeleted = !info.isUnAvailable && info.linkedEntity.isDeleted();

        return processData (info);
    }

    public static Info getLinkedEntityInfo (LeadOpportunityBase lacoEntity)
    {
        return getLacoLinkedEntityInfo (lacoEntity);
    }

    public static Info getLinkedEntityInfo (Contact addrEntity)
    {
        return getLacoLinkedEntityInfo (addrEntity);
    }

    /**
     * With 0 links, noLinkedItem is true and the default names stay. With exactly 1 link, the
     * first linked item is loaded. With 2 or more links, or 1 link that loads as null,
     * linkedEntity stays null and the result is marked unavailable.
     */
    private static Info getLacoLinkedEntityInfo (AbstractEntity laco)
    {
        Info info = new Info();
        // This count is taken before the null check below, so a null entity is passed to
        // Utility.getNoOfLinkedItems as is.
        int noOfLinkedItems = Utility.getNoOfLinkedItems(laco);
        info.noLinkedItem = noOfLinkedItems == 0;
        info.relation = null;
        info.linkedEntity = laco != null && noOfLinkedItems == 1 ? Utility.getFirstLinkedItem(laco) : null;
        info.isUnAvailable = noOfLinkedItems != 0 && info.linkedEntity == null;
        info.linkedEntityId = info.linkedEntity != null ? info.linkedEntity.getId().uuid : null;
        info.linkedClass = info.linkedEntity != null ? info.linkedEntity.getClass() : null;
        info.isDeleted = info.linkedEntity != null && info.linkedEntity.isDeleted();

        return processData (info);
    }

    public static Info getLinkedEntityInfo(FeedRelation relation)
    {
        // relation must be non-null, because its linked entity is read here.
        return getLinkedEntityInfo(relation, relation.getLinkedEntity());
    }

    /**
     * Lets the caller supply the linked entity already loaded; a null entity marks the result
     * unavailable.
     */
    public static Info getLinkedEntityInfo (FeedRelation relation, AbstractEntity entity)
    {
        Info info = new Info();
        info.noLinkedItem = false;
        info.relation = relation;
        info.linkedEntity = entity;
        info.isUnAvailable = info.linkedEntity == null;
        info.linkedEntityId = info.isUnAvailable ? null : info.linkedEntity.getId().uuid;
        info.linkedClass = info.isUnAvailable ? null : info.linkedEntity.getClass();
        info.isDeleted = !info.isUnAvailable && info.linkedEntity.isDeleted();

        return processData(info);
    }

    private static Info processData(Info info)
    {
        // Unavailable results return early with a fixed text and the unknown-item icon, so the
        // deleted decoration below is skipped.
        if(info.isUnAvailable)
        {
            info.linkedClearName = GetLang.strById (R.string.lng_entity_unavailable);
            info.linkedDecoratedName = GetLang.strById (R.string.lng_entity_unavailable);
            info.photoResourceId = R.drawable.icon_unknown_item;
            return info;
        }

        AbstractEntity entity = info.linkedEntity;
        // Each result first gets the icon for its class; the branches below may replace it. An
        // entity matching no branch keeps this icon and the default no-item name.
        info.photoResourceId = Utility.getEntityPhotoResourceId (info.linkedClass);
        if (entity instanceof LeadOpportunityBase)
        {
            LeadOpportunityBase laco = (LeadOpportunityBase) entity;
            info.linkedClearName = laco.getName();
        }
        else if (entity instanceof AddressbookBase)
        {
            info.photoResourceId = 0;
            AddressbookBase contact = (AddressbookBase) entity;
            info.photo = contact.getPicture();
            // isAccount decides whether the entry is cast to Account for its name or formatted as
            // a Contact.
            if (contact.isAccount()) {
                info.linkedClearName = ((Account) contact).getName ();
            }
            else {
                info.linkedClearName = FormatterUtils.formatContactName ((Contact) entity);
            }
        }
        else if (entity instanceof Activity)
        {
            Activity activity = (Activity) entity;
            // The icon comes from the activity type's icon id, not from the entity class.
            info.photoResourceId = ActivityIconMapping.getActivityIcon (activity.getActivityType ().getIconId ());
            info.linkedClearName = activity.getSubject();
        }
        else if (entity instanceof Memo)
        {
            Memo memo = (Memo) entity;
            info.linkedClearName = memo.getSubject();
        }
        else if (entity instanceof Project)
        {
            Project project = (Project) entity;
            info.photoResourceId = 0;
            info.photoResourceId = ProjectIconMapping.getProjectIcon(project.getIcon());
            info.linkedClearName = project.getName();
        }
        else if (entity instanceof Quote)
        {
            Quote quote = (Quote) entity;
            info.linkedClearName = quote.getName();
        }
        else if (entity instanceof CustomEntity)
        {
            CustomEntity customEntity = (CustomEntity) entity;
            info.linkedClearName = customEntity.getName();
        }

        // The decorated name matches the clear name unless the entity is deleted; then the clear
        // name is placed into the lng_entity_deleted format string.
        info.linkedDecoratedName = info.linkedClearName;
        if(info.isDeleted)
            info.linkedDecoratedName = String.format(GetLang.strById(R.string.lng_entity_deleted), info.linkedClearName);

        return info;
    }
}
