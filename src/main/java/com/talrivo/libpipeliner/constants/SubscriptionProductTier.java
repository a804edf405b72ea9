/*
 * Subscription product tiers carry integer codes from -2 to 14. getValue and getItem convert
 * between constant and code, and getItem is a linear scan over values() that throws
 * NoSuchElementException for a code no constant holds.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum SubscriptionProductTier {
    /**
     * Negative codes are valid here: getItem(-2) returns Unknown and getItem(-1) returns Freemium.
     */
    Unknown(-2),
    Freemium(-1),
    OldProduct(0),
    OldLegacyProductArithmeticaWithMobile(2),
    OldLegacyProductArithmeticaWithoutMobile(3),
    PersonalPlus(4),
    /**
     * Code 1 is declared after code 4, so the ordinal() and values() order do not follow the
     * codes; OldContinuityBusiness, for example, has ordinal 6 but code 1.
     */
    OldContinuityBusiness(1),
    OldContinuityStarter(5),
    ChronologyStarter(6),
    ChronologyBusiness(7),
    ChronologyEnterprise(8),
    MobileStandalone(9),
    CloudStarter(10),
    CloudBusiness(11),
    CloudEnterprise(12),
    CloudMobileStandalone(13),
    UnlimitedCloud(14),
    ;

    public static SubscriptionProductTier getItem(int value) {
        for (SubscriptionProductTier item : values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum SubscriptionProductTier has no value corresponding to integer value " + value);
    }

    SubscriptionProductTier(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
