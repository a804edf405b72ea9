/*
 * Serializable base holding an opportunity value and count, shared by the account and city info
 * classes, which add an Account or a city name.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import java.io.Serializable;

public class BaseAccountVoyagerInfo implements Serializable {
    public double opportunityValue;
    public int opportunityCount;

    public BaseAccountVoyagerInfo(double opportunityValue, int opportunityCount) {
        this.opportunityValue = opportunityValue;
        this.opportunityCount = opportunityCount;
    }
}
