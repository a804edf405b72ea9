/*
 * Java handle to a native contact analysis object: getData fills a ContactVoyagerResult for a
 * Profile, and getSettings and setSettings read and replace its ContactVoyagerSettings.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class ContactVoyager extends CppBackedClass implements Voyager {
    /**
     * Only forwards the native address to CppBackedClass; the protected access limits creation to
     * this package and subclasses.
     */
    protected ContactVoyager(long address) {
        super(address);
    }

    //region Native methods
    public native ContactVoyagerResult getData(Profile profile);

    public native ContactVoyagerSettings getSettings();

    public native void setSettings(ContactVoyagerSettings settings);
    //endregion
}
