/*
 * Fixed marker data for the map clustering library, set once in the constructor and returned
 * unchanged by the ClusterItem getters.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A map marker for the cluster manager. The snippet carries the entity id.
 */
public class ClusterElement implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final String snippet;

    public ClusterElement(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * Null gives this marker no z-index of its own.
     */
    @Override
    public Float getZIndex() {
        return null;
    }
}
