package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Entity ranking (one to five stars)
 */
public enum RankingEnum {
    /**
     * One star
     */
    OneStar(1),

    /**
     * Two stars
     */
    TwoStar(2),

    /**
     * Three stars
     */
    ThreeStar(3),

    /**
     * Four stars
     */
    FourStar(4),

    /**
     * Five stars
     */
    FiveStar(5),
    ;

    /**
     * Turns a star count into its constant. Only 1 to 5 are accepted, so 0 or 6 throws
     * NoSuchElementException rather than returning null.
     */
    public static RankingEnum getItem(int value){
        for (RankingEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum RankingEnum has no value corresponding to integer value " + value);
    }

    RankingEnum(int value){
        this.value = value;
    }

    /**
     * The code equals the number of stars, which is one more than the ordinal.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
