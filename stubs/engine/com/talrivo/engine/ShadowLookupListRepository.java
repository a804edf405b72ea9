// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.services.domain.LookupListRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** LookupListRepository: the lookups' candidates, a record's lookup-field tabs and the global search. */
@Implements(value = LookupListRepository.class, callNativeMethodsByDefault = true)
public class ShadowLookupListRepository extends ShadowCppBackedClass {
    /**
     * The accounts and contacts with a phone number of the same digits as phoneNumber (one may lack
     * the other's leading country code).
     */
    @Implementation
    protected AddressbookBase[] findAddressbookItemsByPhone(String phoneNumber) {
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        List<AbstractEntity> found = new ArrayList<>();
        for (String type : new String[]{"Account", "Contact"}) {
            for (AbstractEntity e : Engine.store().all(type)) {
                String phone = ShadowAbstractEntity.of(e).str("phone1").replaceAll("[^0-9]", "");
                if (!phone.isEmpty() && !digits.isEmpty() && (phone.endsWith(digits) || digits.endsWith(phone))) {
                    found.add(e);
                }
            }
        }
        return ShadowAbstractEntity.array(found, AddressbookBase.class);
    }

    /** A lookup field's candidates: the records (not deleted) of the type it looks up, by name. */
    @Implementation
    protected AbstractEntity[] getCandidatesForLookup(FieldMetadata fieldMeta, AbstractEntity entityForField) {
        return ShadowAbstractEntity.array(named(fieldMeta.getLookupTargetEntity().name(), ""), AbstractEntity.class);
    }

    /** A lookup field's records (not deleted) whose name holds the text, by name. */
    @Implementation
    protected AbstractEntity[] findForLookupListing(Client client, FieldMetadata fieldMeta, String text) {
        return ShadowAbstractEntity.array(named(fieldMeta.getLookupTargetEntity().name(), text), AbstractEntity.class);
    }

    /** A lookup-field tab's list: the records of the field's type whose field holds the record. */
    @Implementation
    protected AbstractEntity[] getLookupTabListing(FieldMetadata fieldMeta, AbstractEntity entityForField, String localeName) {
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity e : named(fieldMeta.getEntity().getEntityName(), "")) {
            if (pointsAt(e, fieldMeta, entityForField)) {
                found.add(e);
            }
        }
        return ShadowAbstractEntity.array(found, AbstractEntity.class);
    }

    /** A lookup-field tab's candidates: the records of the field's type named with the text that do not yet hold the record. */
    @Implementation
    protected AbstractEntity[] getCandidatesForTabLookup(Client client, FieldMetadata fieldMeta, AbstractEntity entity, String localeName) {
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity e : named(fieldMeta.getEntity().getEntityName(), localeName)) {
            if (!pointsAt(e, fieldMeta, entity)) {
                found.add(e);
            }
        }
        return ShadowAbstractEntity.array(found, AbstractEntity.class);
    }

    private static List<AbstractEntity> named(String type, String text) {
        return ((ShadowRepository) Shadow.extract(ShadowRepository.make(type))).named(text, false);
    }

    private static boolean pointsAt(AbstractEntity e, FieldMetadata field, AbstractEntity target) {
        return Arrays.stream(e.getLookupFieldValueByApiName(field.getApiName())).anyMatch(item -> item.id.uuid.equals(target.getId().uuid));
    }

    /** A record's lookup-field tabs are its type's. */
    @Implementation
    protected LookupFieldDetailTabDescriptor[] getDetailTabDescriptors(FormEditableEntity entity) {
        return ShadowEntityMetadata.of(entity.getEntityName()).getDetailTabDescriptors();
    }

    /**
     * Global search: the leads, opportunities, accounts, contacts and activities not deleted whose
     * display name holds the text (any case), by name; the page of pageSize from startPosition.
     */
    @Implementation
    protected FormEditableEntity[] searchGloballyWithPaging(String filterText, int startPosition, int pageSize) {
        List<AbstractEntity> found = new ArrayList<>();
        for (String type : new String[]{"Lead", "Opportunity", "Account", "Contact", "Activity"}) {
            found.addAll(((ShadowRepository) Shadow.extract(ShadowRepository.make(type))).named(filterText, false));
        }
        found.sort(Comparator.comparing(e -> ShadowAbstractEntity.of(e).displayName().toLowerCase(Locale.ROOT)));
        List<AbstractEntity> page = found.subList(Math.min(startPosition, found.size()), Math.min(startPosition + pageSize, found.size()));
        return ShadowAbstractEntity.array(page, FormEditableEntity.class);
    }
}
