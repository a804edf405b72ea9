/*
 * Serializable bundle of a user's email and subscription details. The constructor fills it once,
 * and the values stay as public mutable fields.
 */
package com.talrivo.libpipeliner.token;

import com.talrivo.libpipeliner.constants.SubscriptionClassification;
import com.talrivo.libpipeliner.constants.SubscriptionProductTier;

import java.io.Serializable;

public class TrackingInfo implements Serializable {
    /**
     * Parameters map by position: _accoundId to subscriptionId, _accoundBusinessName to
     * subscriptionName, _accountType to subscriptionTier and _accountSize to
     * subscriptionLicensesUsed.
     */
    public TrackingInfo(String _userEmail, int _accoundId, String _accoundBusinessName, SubscriptionProductTier _accountType, int _accountSize, double _lifetimeValue, SubscriptionClassification _classification){
        userEmail = _userEmail;
        subscriptionId = _accoundId;
        subscriptionName = _accoundBusinessName;
        subscriptionTier = _accountType;
        subscriptionLicensesUsed = _accountSize;
        subscriptionLifetimeValue = _lifetimeValue;
        subscriptionClassification = _classification;
    }

    public String userEmail;public int subscriptionId;public String subscriptionName;public SubscriptionProductTier subscriptionTier;public int subscriptionLicensesUsed;public double subscriptionLifetimeValue;public SubscriptionClassification subscriptionClassification;
}
