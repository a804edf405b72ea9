/*
 * Abstract base that adds nothing to Repository; the account, appointment, contact and custom
 * entity repositories extend it.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.orm.Repository;

abstract public class FormEditableEntityRepository<EntityClass> extends Repository<EntityClass> {
    protected FormEditableEntityRepository(long nativeObjectPtr) { super(nativeObjectPtr); }
}
