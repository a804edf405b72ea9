/*
 * Base for items that stand for an entity through a relation, holding the relation, a primary flag
 * and an optional color alongside the photo data.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class EntityRelationItem<T extends AbstractEntity> extends CheckedItemWithPhoto<T>
        implements RelationItem, Colored
{
    private boolean isPrimary;
    private FormEditableEntityRelation relation;
    /**
     * Null until setColor is called.
     */
    private Integer color;

    public EntityRelationItem(T entity)
    {
        super(entity);
    }

    public EntityRelationItem(T entity, boolean isChecked, boolean isDeleted, byte[] photo, int photoResourceId)
    {
        super(entity, isChecked, isDeleted, photo, photoResourceId);
    }

    /**
     * Subclasses call this when they build from a relation; attaching a relation also marks the
     * item as not deleted.
     */
    protected void saveRelationData(FormEditableEntityRelation relation)
    {
        setRelation(relation);
        setIsDeleted(false);
    }

    @Override
    public Integer getColor()
    {
        return color;
    }

    @Override
    public FormEditableEntityRelation getRelation()
    {
        return relation;
    }

    @Override
    public boolean isPrimary()
    {
        return isPrimary;
    }

    @Override
    public void setColor(Integer color)
    {
        this.color = color;
    }

    @Override
    public void setIsPrimary(boolean isPrimary)
    {
        this.isPrimary = isPrimary;
    }

    public void setRelation(FormEditableEntityRelation relation)
    {
        this.relation = relation;
    }
}
