/*
 * Finds notes linked to another object, named by its type name and UUID, through a native query
 * with a caller-chosen ordering field.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.Repository;

public class NoteRepository extends Repository<Note> {
	protected NoteRepository(long handle) {
		super(handle);
	}

	/**
	 * Convenience form of the String overload; a null class throws NullPointerException.
	 */
	public Note[] findLinkedNotes(Class<?> objectClass, Uuid linkedOnUuid, String orderByField) {
		return findLinkedNotes(objectClass.getSimpleName(), linkedOnUuid, orderByField);
	}

	public native Note[] findLinkedNotes(String mainTypeName, Uuid linkedOnUuid, String orderByField);
}
