/*
 * Abstract base for the editable content of a profile. Every method is native and acts on the
 * native object whose pointer is passed through to CppBackedClass. It covers the filter switch,
 * custom mode and AND versus OR joining, and rules added by field or removed by rule id. It also
 * covers the show-my, shared and managing-unit item toggles, extra field ids, and the commit and
 * dispose calls.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfileEntityBox;
import com.talrivo.libpipeliner.profile.editing.ProfileRule;

import java.util.List;

public abstract class ProfileContent extends CppBackedClass {

    protected ProfileContent(final long nativePointer) { super(nativePointer); }

    public native boolean isFilterOn();
    public native boolean isFilterCustom();
    public native boolean filterUsesAnd();
    public native ProfileEntityBox[] getCustomBoxes();
    public native ProfileTab[] getTabsWithNoAccessFields();
    public native void setIsFilterCustom(boolean isFilterCustom);
    public native void setFilterUsesAnd(boolean filterUsesAnd);
    public native void setIsFilterOn(boolean isFilterOn);
    /**
     * One overload takes a single field, the other an initial field plus a search field; each
     * returns a ProfileRule.
     */
    public native ProfileRule addRule(FieldMetadata fieldMetadata);
    public native ProfileRule addRule(FieldMetadata initialFieldMetadata, FieldMetadata searchFieldMetadata);
    public native ProfileRule removeRule(Uuid ruleImplId);
    /**
     * Only this overload exposes resetFilterOn; the one-argument form gives the caller no say over
     * it.
     */
    public native ProfileRule removeRule(Uuid ruleImplId, boolean resetFilterOn);
    public native boolean isConversionToPresetLossLess();
    public native void commit();
    public native void clearFilter();
    public native void setShowMyItems(boolean showMyItems);
    public native void setShowMySharedItems(boolean showMySharedItems);
    public native void setShowManagingUnitItems(boolean showManagingUnitItems);
    public native boolean showMyItems();
    public native boolean showMySharedItems();
    public native boolean showManagingUnitItems();
    public native String[] getShowExtraFieldIds();
    public native void setShowExtraFieldIds(List<String> ids);
    public native void dispose();
}
