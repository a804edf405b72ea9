/*
 * Adds a city name to the inherited opportunity value and count, as an element of
 * ContactVoyagerResult.topProfitableCities.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

public class ContactVoyagerCityInfo extends BaseContactVoyagerInfo {
    public String cityName;

    public ContactVoyagerCityInfo(double opportunityValue, int opportunityCount, String cityName) {
        super(opportunityValue, opportunityCount);
        this.cityName = cityName;
    }
}
