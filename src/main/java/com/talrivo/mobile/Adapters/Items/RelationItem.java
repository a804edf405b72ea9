/*
 * A row that can be primary and deletable, and that exposes the editable entity relation behind
 * it.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;

public interface RelationItem extends Primary, Deletable{
    FormEditableEntityRelation getRelation();
}
