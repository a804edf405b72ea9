/*
 * Seven rollup aggregation functions carry codes 0 to 6, each equal to the constant's ordinal.
 * Even so, getItem and getValue go through the stored code, not ordinal().
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Rollup field aggregation function
 */
public enum RollupAggregationFunction {
    Count(0),
    Average(1),
    Sum(2),
    First(3),
    Last(4),
    Min(5),
    Max(6),
    ;

    public static RollupAggregationFunction getItem(int value){
        for (RollupAggregationFunction item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Codes below 0 or above 6 throw NoSuchElementException.
        throw new NoSuchElementException("Enum RollupAggregationFunction has no value corresponding to integer value " + value);
    }

    RollupAggregationFunction(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
