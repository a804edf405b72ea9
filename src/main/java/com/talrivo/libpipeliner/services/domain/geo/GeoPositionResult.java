/*
 * Serializable result of a position query: a total record count, how many records have a position,
 * and the GeoPosition list; the list is stored as given, so later changes to it show through.
 */
package com.talrivo.libpipeliner.services.domain.geo;

import java.io.Serializable;
import java.util.List;

public class GeoPositionResult implements Serializable {
    public GeoPositionResult(long totalRecords, long recordsWithPosition, List<GeoPosition> positions) {
        this.totalRecords = totalRecords;
        this.recordsWithPosition = recordsWithPosition;
        this.positions = positions;
    }

    public long totalRecords;
    public long recordsWithPosition;
    public List<GeoPosition> positions;
}
