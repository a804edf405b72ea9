/*
 * Provides the shared add-or-remove flow for relation records between entities, plus a way to turn
 * a relation collection into list items. Subclasses call saveEntityRelation with the owning
 * entity, the edited item, that entity's relation collection and the relation class. It reuses or
 * creates the relation when the item should be added, or removes it when not. It calls the
 * subclass hooks isRelationValid and addAdditionalData in that order and stores a new relation on
 * the item. Creation and removal go through the EntityRepository obtained from Initializer.
 */
package com.talrivo.mobile.DataModels.Relations;

import android.content.Context;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class RelationSaveModel extends EntityModelBase {

    public RelationSaveModel(Context context) {
        super(context);
        debugOn = false;
    }

    /**
     * Returns the kept or created relation, or the relation that was asked to be removed. It
     * returns null when the entity or item is null, or when removal is requested for an item that
     * holds no relation.
     */
    protected FormEditableEntityRelation saveEntityRelation(AbstractEntity entity, EntityRelationItem relationItem, Collection relations, Class clazz) {
        if (relationItem != null && entity != null) {

            logDebug("---------------------");

            logDebug("saveEntityRelation for " + relationItem.getValue());

            FormEditableEntityRelation relation = relationItem.getRelation();

            if (relationItem.getShouldAdd()) {
                logDebug("relationItem.getShouldAdd() true");

                if (relation != null && !isRelationValid(relation)) {
                    logDebug("removing non valid relation ");
                    // invalid relation is discarded so that a new one gets created
                    relation = null;
                } else {
                    relation = relationItem.getRelation();
                }

                // This is computed before any new relation is created, so when the collection is
                // empty the added relation is made primary both at creation and again in
                // addAdditionalData.
                boolean noUndeletedRelations = !hasUndeletedRelation(clazz, entity, relations);
                boolean isNewRelation = false;

                if (relation == null) {
                    logDebug("creating relation ");
                    // we should create new relation
                    relation = createRelation(clazz, entity, relationItem, noUndeletedRelations);
                    // Storing the new relation on the item means a later save with the same item
                    // finds it and does not create a second one.
                    relationItem.setRelation(relation);
                    isNewRelation = true;
                }
                relation = addAdditionalData(entity, relation, relationItem, noUndeletedRelations, isNewRelation);
            } else {
                logDebug("relationItem.getShouldAdd() false");

                if (relation != null) {
                    logDebug("relation is not null, removing item");

                    try {
                        removeRelation(entity, relation);
                    } catch (CannotDeleteEntityException e) {
                        // A refused delete is shown to the user in a dialog, and the relation is
                        // still returned.
                        Utility.showDeleteNotPossibleDialog(getContext(), e.getReason());
                    }
                } else {
                    Logger.log(getContext(), new Exception("RelationSaveModel: cannot delete relation that is null"));
                }
            }

            return relation;
        } else {
            Logger.logDebug(getContext(), "relationItem:" + relationItem + " entitySource:" + entity + " (one of them is empty)");
            return null;
        }
    }

    protected boolean isRelationValid(FormEditableEntityRelation relation)
    {
        // By default every relation counts as invalid, so a subclass that does not override this
        // gets a new relation on each add.
        return false;
    }

    protected FormEditableEntityRelation addAdditionalData(AbstractEntity entitySource, FormEditableEntityRelation relation, EntityRelationItem relationItem, boolean noUndeletedRelations, boolean isNewRelation)
    {
        return relation;
    }

    private FormEditableEntityRelation createRelation(Class clazz, AbstractEntity entity,
                                                      EntityRelationItem relationItem, boolean noUndeletedRelations) {
        // The relation is primary when the item asks for it or when the collection is empty. For
        // example, isPrimary false with no existing relations still passes true.
        return getAppRepository().createRelation(clazz, entity, relationItem, relationItem.isPrimary() || noUndeletedRelations);
    }


    private void removeRelation(AbstractEntity entity, FormEditableEntityRelation relation) throws CannotDeleteEntityException {
        if (relation != null) {
            getAppRepository().removeRelationFromEntity(entity, relation);
        }

    }

    /**
     * Builds one item per relation in collection order, and a null collection yields an empty
     * list.
     */
    public static List<EntityRelationItem> getAllItems(Class clazz, AbstractEntity entity, Collection relations) {
        List<EntityRelationItem> relationItems = new ArrayList<>();
        if (relations != null) {
            for (int i = 0; i < relations.size(); i++) {
                FormEditableEntityRelation entityRelation = (FormEditableEntityRelation) relations.at(i);
                // A relation class not matched in getItemInstance produces null, which is added to
                // the list as it is.
                relationItems.add(getItemInstance(entityRelation));
            }
        }
        return relationItems;
    }

    private static EntityRepository getAppRepository() {
        return Initializer.getInstance().getEntityRepository();
    }

    private static EntityRelationItem getItemInstance(FormEditableEntityRelation entityRelation) {

        // Matching is by simple class name rather than instanceof, so a subclass of these relation
        // types falls through to null.
        if (entityRelation.getClass().getSimpleName().equals(ContactAccountRelation.class.getSimpleName()))
            return new AccountItem((ContactAccountRelation) entityRelation);
        else if (entityRelation.getClass().getSimpleName().equals(LeadOpptyAccountRelation.class.getSimpleName()))
            return new AccountItem((LeadOpptyAccountRelation) entityRelation);
        else if (entityRelation.getClass().getSimpleName().equals(LeadOpptyContactRelation.class.getSimpleName()))
            return new ContactItem((LeadOpptyContactRelation) entityRelation);

        return null;
    }

    private boolean hasUndeletedRelation(Class impleClass, AbstractEntity entity, Collection relations) {
        // Only emptiness is checked: the result is true whenever the collection holds any relation
        // at all.
        boolean result = relations.isEmpty() ? true : false;

        return !result;
    }
}
