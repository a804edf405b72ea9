/*
 * Entity screen types map to integer codes from 1 to 30, with 5 left unassigned. A constant's
 * ordinal() never equals its code: it is one less up to Leadscreen and two less from Accountscreen
 * on, for example BetterNavigator with ordinal 28 and code 30. getValue returns the stored code,
 * and getItem finds the constant by scanning values() for that code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Entity Screen types
 */
public enum ScreenTypeEnum {
    /**
     * Opportunity screen
     */
    Pipelinescreen(1),

    /**
     * Project screen
     */
    Timelinescreen(2),

    /**
     * Archive
     */
    Archivescreen(3),

    /**
     *  Lead screen
     */
    Leadscreen(4),

    /**
     * Account screen
     */
    Accountscreen(6),

    /**
     * Contact screen
     */
    Contactscreen(7),

    /**
     * Activity screen
     */
    Activityscreen(8),

    /**
     * Feed
     */
    Feedscreen(9),
    /**
     * Constants from here to Feedscreen2 carry codes 10 to 17 in sequence. A new constant needs an
     * unused code, since getItem returns the first match in declaration order and would hide a
     * later duplicate.
     */
    Hrmscreen(10),
    Auditscreen(11),
    Navigator(12),
    Insightsscreen(13),
    Indicatorsscreen(14),
    Conversionsscreen(15),
    Lifecyclescreen(16),
    Feedscreen2(17),

    /**
     * Product screen
     */
    ProductScreen(18),

    /**
     * Project screen
     */
    Projectscreen(19),
    Forecastscreen(20),
    LeadArchivescreen(21),
    TargetScreen(22),
    Quotescreen(23),
    QuoteArchivescreen(24),
    Approvalscreen(25),

    /**
     * Custom entity screen
     */
    CustomEntityscreen(26),

    /**
     * Account archive screen
     */
    AccountArchivescreen(27),

    /**
     * Contact Archive screen
     */
    ContactArchivescreen(28),

    /**
     * Feed details screen
     */
    FeedDetailScreen(29),
    BetterNavigator(30),
    ;

    public static ScreenTypeEnum getItem(int value){
        for (ScreenTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // getItem(5) ends here, as no constant was given code 5.
        throw new NoSuchElementException("Enum ScreenTypeEnum has no value corresponding to integer value " + value);
    }

    ScreenTypeEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
