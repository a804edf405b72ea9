/*
 * Shared base holding an opportunity value total and count, extended with a Contact by
 * ContactVoyagerInfo and with a city name by ContactVoyagerCityInfo.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import java.io.Serializable;

public class BaseContactVoyagerInfo implements Serializable {
    public double opportunityValue;
    public int opportunityCount;

    public BaseContactVoyagerInfo(double opportunityValue, int opportunityCount) {
        this.opportunityValue = opportunityValue;
        this.opportunityCount = opportunityCount;
    }
}
