/*
 * Mutable, serializable pair of integer x and y coordinates that DocImageProcessing takes and
 * returns as image points.
 */
package com.talrivo.libpipeliner.imageprocessing;

import java.io.Serializable;

public class CVPoint implements Serializable {
    public int x;
    public int y;

    public CVPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
