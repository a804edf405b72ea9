// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactSalesRoleRelation;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.entity.TagRelation;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.LookupItem;
import com.talrivo.libpipeliner.orm.LookupItemInput;
import com.talrivo.libpipeliner.services.domain.LinkEntityFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** LinkEntityFactory: the relations between records, stored at once. */
@Implements(value = LinkEntityFactory.class, callNativeMethodsByDefault = true)
public class ShadowLinkEntityFactory extends ShadowCppBackedClass {
    /** Links a message (MessageRelation) or an activity (ActivityRelation) to the record it is about. */
    @Implementation
    protected FormEditableEntityRelation createFeedEntityRelation(IHasFeed entity, FeedLinkedEntity feedLinkedEntity) {
        AbstractEntity relation = ShadowNewEntityFactory.create(entity instanceof Memo ? "MessageRelation" : "ActivityRelation",
                "feed_entity_id", ShadowAbstractEntity.of((AbstractEntity) entity).id, "linked_entity_id", ShadowAbstractEntity.of(feedLinkedEntity).id);
        Engine.store().put(relation);
        return (FormEditableEntityRelation) relation;
    }

    /** Links a contact to an account, as the contact's primary account when primary. */
    @Implementation
    protected ContactAccountRelation createContactAccountRelation(Contact contact, Account account, boolean primary) {
        AbstractEntity relation = ShadowNewEntityFactory.create("ContactAccountRelation",
                "contact_id", ShadowAbstractEntity.of(contact).id, "account_id", ShadowAbstractEntity.of(account).id);
        Engine.store().put(relation);
        if (primary) {
            ShadowAbstractEntity.of(relation).setPrimary("contact_id");
        }
        return (ContactAccountRelation) relation;
    }

    /** Links a lead or opportunity to an account, as its primary account when primary. */
    @Implementation
    protected LeadOpptyAccountRelation createLeadOpportunityAccountRelation(LeadOpportunityBase leadOpportunity, Account account, boolean primary) {
        AbstractEntity relation = ShadowNewEntityFactory.create("LeadOpptyAccountRelation",
                "lead_oppty_id", ShadowAbstractEntity.of(leadOpportunity).id, "account_id", ShadowAbstractEntity.of(account).id);
        Engine.store().put(relation);
        if (primary) {
            ShadowAbstractEntity.of(relation).setPrimary("lead_oppty_id");
        }
        return (LeadOpptyAccountRelation) relation;
    }

    /** Links a lead or opportunity to a contact, as its primary contact when primary. */
    @Implementation
    protected LeadOpptyContactRelation createLeadOpportunityContactRelation(LeadOpportunityBase leadOpportunity, Contact contact, boolean primary) {
        AbstractEntity relation = ShadowNewEntityFactory.create("LeadOpptyContactRelation",
                "lead_oppty_id", ShadowAbstractEntity.of(leadOpportunity).id, "contact_id", ShadowAbstractEntity.of(contact).id);
        Engine.store().put(relation);
        if (primary) {
            ShadowAbstractEntity.of(relation).setPrimary("lead_oppty_id");
        }
        return (LeadOpptyContactRelation) relation;
    }

    /**
     * Links records through a lookup field: into the record's own field, or, when the field is another
     * type's that looks up the record's type (its other end), the record into each related record's field;
     * records already stored are stored at once.
     */
    @Implementation
    protected void linkWithCustomRelation(AbstractEntity entity, FieldMetadata fieldMeta, List<AbstractEntity> relatedEntities) {
        boolean own = fieldMeta.getEntity().getEntityName().equals(entity.getEntityName());
        for (AbstractEntity holder : own ? List.of(entity) : relatedEntities) {
            List<LookupItemInput> items = new ArrayList<>();
            for (LookupItem item : holder.getLookupFieldValueByApiName(fieldMeta.getApiName())) {
                items.add(new LookupItemInput(item.id, item.isPrimary));
            }
            for (AbstractEntity linked : own ? relatedEntities : List.of(entity)) {
                items.add(new LookupItemInput(linked.getId(), false));
            }
            holder.setLookupFieldValueWithIsPrimaryByApiName(fieldMeta.getApiName(), items);
            if (ShadowAbstractEntity.of(holder).saved != null) {
                ShadowAbstractEntity.of(holder).flush(); // a new record is stored by its form's save
            }
        }
    }

    /** Gives a lead's or opportunity's contact a sales role. */
    @Implementation
    protected LeadOpptyContactSalesRoleRelation createSalesRoleRelation(LeadOpptyContactRelation contactRelation, SalesRole role) {
        AbstractEntity relation = ShadowNewEntityFactory.create("LeadOpptyContactSalesRoleRelation",
                "relation_id", ShadowAbstractEntity.of(contactRelation).id, "sales_role_id", ShadowAbstractEntity.of(role).id);
        Engine.store().put(relation);
        return (LeadOpptyContactSalesRoleRelation) relation;
    }

    /** Puts the tag on the record. */
    @Implementation
    protected TagRelation createTagRelation(FeedLinkedEntity entity, Tag tag) {
        AbstractEntity relation = ShadowNewEntityFactory.create("TagRelation",
                "tag_id", ShadowAbstractEntity.of(tag).id, "linked_entity_id", ShadowAbstractEntity.of(entity).id);
        Engine.store().put(relation);
        return (TagRelation) relation;
    }
}
