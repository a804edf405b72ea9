/*
 * Links a contact to a lead or opportunity together with its sales roles, through the shared save
 * flow in RelationSaveModel over the opportunity's contact relations. After saveEntityRelation
 * finds or creates the relation, addAdditionalData rebuilds the relation's sales roles from the
 * item's checked roles. It then sets the primary-contact flag when the item is primary or the
 * collection was empty.
 */
package com.talrivo.mobile.DataModels.Relations;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Utils.Logger;

public class ContactInOpptyRelationSaveModel extends RelationSaveModel {

    public ContactInOpptyRelationSaveModel(Context context) {
        super(context);
    }

    public FormEditableEntityRelation createNewContactInOpptyRelation(Contact contact, LeadOpportunityBase opportunity) {
        return saveContactInOpptyRelation(opportunity, new ContactItem(contact));
    }

    public FormEditableEntityRelation saveContactInOpptyRelation(LeadOpportunityBase opportunity, ContactItem contactItem) {
        return saveEntityRelation(opportunity, contactItem, opportunity.getContactRelations(), LeadOpptyContactRelation.class);
    }

    @Override
    protected boolean isRelationValid(FormEditableEntityRelation relation) {
        LeadOpptyContactRelation oppRelation = (LeadOpptyContactRelation) relation;
        // A relation without a contact is invalid, so the base flow drops it and makes a new one.
        return oppRelation.getContact() != null;
    }

    @Override
    protected FormEditableEntityRelation addAdditionalData(AbstractEntity opportunity, FormEditableEntityRelation relation, EntityRelationItem relationItem, boolean noUndeletedRelations, boolean isNewRelation)
    {
        LeadOpptyContactRelation oppRelation = (LeadOpptyContactRelation) relation;
        // Roles are cleared first so the relation reflects only the item's current roles; for
        // example, roles B and C on the relation plus roles A and B on the item end with A and B,
        // not A, B and C.
        oppRelation.getSalesRoles().clear();
        ContactItem contactItem = (ContactItem) relationItem;
        // With a null role list the relation keeps no sales roles, since they were already cleared
        // above.
        if (contactItem.getColoredSalesRoles() != null) {
            EntityRepository entityRepository = new EntityRepository();
            for (CheckedItemColored entity : contactItem.getColoredSalesRoles()) {
                if (entity.getEntity() != null) {
                    entityRepository.createSalesRoleRelation(oppRelation, (SalesRole) entity.getEntity());
                } else {
                    // An entry without an entity is logged and skipped, and the loop carries on
                    // with the remaining roles.
                    Logger.log(getContext(), new Exception("RelationSaveModel: sales role entity is null"));
                }
            }
        }

        // Force first relationship as primary
        if ((relationItem.isPrimary() || noUndeletedRelations) && !oppRelation.isPrimaryContact()){
            oppRelation.setAsPrimaryContact();
        }

        return oppRelation;
    }
}
