/*
 * Serializable plain holder of six public, mutable fields filled by its constructor; two of the
 * fields carry a VoyagerQuickStatus alongside a number.
 */
package com.talrivo.libpipeliner.services.domain.voyager;

import java.io.Serializable;

public class VoyagerIndicator implements Serializable {
    public double current;
    public double previous;
    /**
     * Boxed Double, so it can be null, while current, previous and difference are primitives that
     * always hold a number.
     */
    public Double percent;
    public VoyagerQuickStatus percentStatus;
    public double difference;
    public VoyagerQuickStatus differenceStatus;

    public VoyagerIndicator(double current, double previous, Double percent, VoyagerQuickStatus percentStatus, double difference, VoyagerQuickStatus differenceStatus) {
        this.current = current;
        this.previous = previous;
        this.percent = percent;
        this.percentStatus = percentStatus;
        this.difference = difference;
        this.differenceStatus = differenceStatus;
    }
}
