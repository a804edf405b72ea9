/*
 * Serializable location record for one address book entity: its Uuid and AddressbookType, a
 * hasValidPosition flag, a location key, coordinates and a place id.
 */
package com.talrivo.libpipeliner.services.domain.geo;

import com.talrivo.libpipeliner.entity.bases.AddressbookType;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class GeoPosition implements Serializable {
    /**
     * Arguments run longitude before latitude, so GeoPosition(id, type, true, key, 13.4, 52.5,
     * pid) stores longitude 13.4 and latitude 52.5; swapping the two still compiles because both
     * are double.
     */
    public GeoPosition(Uuid id, AddressbookType entityType, boolean hasValidPosition, String locationKey, double longitude, double latitude, String placeId) {
        this.id = id;
        this.entityType = entityType;
        this.hasValidPosition = hasValidPosition;
        this.locationKey = locationKey;
        this.longitude = longitude;
        this.latitude = latitude;
        this.placeId = placeId;
    }

    public Uuid id;
    public AddressbookType entityType;
    public boolean hasValidPosition;
    public String locationKey;
    public double longitude;
    public double latitude;
    public String placeId;
}
