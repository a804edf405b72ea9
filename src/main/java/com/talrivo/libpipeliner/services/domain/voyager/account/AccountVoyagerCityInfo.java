/*
 * Adds a city name to the opportunity value and count that BaseAccountVoyagerInfo keeps.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

public class AccountVoyagerCityInfo extends BaseAccountVoyagerInfo {
    public String cityName;

    public AccountVoyagerCityInfo(double opportunityValue, int opportunityCount, String cityName) {
        super(opportunityValue, opportunityCount);
        this.cityName = cityName;
    }
}
