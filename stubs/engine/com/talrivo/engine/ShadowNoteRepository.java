// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.repository.NoteRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Comparator;
import java.util.List;

/** NoteRepository: a record's notes (linked_entity_id), newest first, or by the field named to order them. */
@Implements(value = NoteRepository.class, callNativeMethodsByDefault = true)
public class ShadowNoteRepository extends ShadowRepository {
    @Implementation
    protected Note[] findLinkedNotes(String mainTypeName, Uuid linkedOnUuid, String orderByField) {
        List<AbstractEntity> notes = Engine.store().where("Note", "linked_entity_id", linkedOnUuid.uuid);
        notes.removeIf(AbstractEntity::isDeleted);
        boolean byField = orderByField != null && ShadowFieldMetadata.field("Note", orderByField) != null;
        notes.sort(byField ? Comparator.comparing(n -> ShadowAbstractEntity.of(n).str(orderByField))
                : Comparator.comparing(AbstractEntity::getModifiedAt).reversed());
        return ShadowAbstractEntity.array(notes, Note.class);
    }
}
