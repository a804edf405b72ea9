/*
 * Rollup field warnings are tied to integer codes: NoWarning uses -1, and the other warnings use
 * 3000 to 3007. getItem scans values() for a matching getValue and throws NoSuchElementException
 * when none matches.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Rollup field warnings
 * */
public enum RollupFieldWarning {
    /**
     * There is no warning for the rollup field
     */
    NoWarning(-1),

    /**
     * These codes are far from the ordinals, so getItem(0) or getItem(1) throws even though eight
     * warnings follow NoWarning.
     */
    FilterContainsNotAccessibleField(3000),
    SummarizeFieldNotAccessible(3001),
    SummarizeFieldIsDeleted(3002),
    RelationDeleted(3003),
    InsufficientMasterRights(3004),
    FilterContainsDeletedField(3005),
    SortingFieldIsDeleted(3006),
    SortingFieldNotAccessible(3007),
    ;

    public static RollupFieldWarning getItem(int value){
        for (RollupFieldWarning item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum RollupFieldWarning has no value corresponding to integer value " + value);
    }

    RollupFieldWarning(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
