// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.LinkEntityFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
}
