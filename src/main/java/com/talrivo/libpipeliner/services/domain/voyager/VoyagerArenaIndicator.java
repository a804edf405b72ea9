/*
 * Serializable holder of three public, mutable numbers that the constructor sets.
 */
package com.talrivo.libpipeliner.services.domain.voyager;

import java.io.Serializable;

public class VoyagerArenaIndicator implements Serializable {
    public double ratio;
    /**
     * Boxed, unlike ratio, so this field and relativeScore may be null.
     */
    public Double weightedScore;
    public Double relativeScore;

    public VoyagerArenaIndicator(double ratio, Double weightedScore, Double relativeScore) {
        this.ratio = ratio;
        this.weightedScore = weightedScore;
        this.relativeScore = relativeScore;
    }
}
