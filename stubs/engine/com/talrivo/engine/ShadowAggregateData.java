// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.AggregateData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Set;
import java.util.TreeSet;

/** AggregateData: the countries (country codes) that the space's records hold, each once, in order. */
@Implements(value = AggregateData.class, callNativeMethodsByDefault = true)
public class ShadowAggregateData extends ShadowCppBackedClass {
    @Implementation
    protected String[] getUsedCountries() {
        Set<String> countries = new TreeSet<>();
        for (AbstractEntity e : Engine.store().all()) {
            String country = ShadowAbstractEntity.of(e).str("country");
            if (!country.isEmpty() && !e.isDeleted()) {
                countries.add(country);
            }
        }
        return countries.toArray(new String[0]);
    }
}
