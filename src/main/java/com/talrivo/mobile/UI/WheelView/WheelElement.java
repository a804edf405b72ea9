/*
 * Pairs one wheel segment with the polygon used to hit-test it and the start and end angles, in
 * degrees, that it spans on the unrotated wheel. Equality and hashing use only the segment and the
 * angle range, so two elements with different polygons can still be equal.
 */
package com.talrivo.mobile.UI.WheelView;

import androidx.core.util.Pair;

import com.snatik.polygon.Polygon;

public class WheelElement {

    private Polygon area;
    private WheelSegment segment;
    private Pair<Float, Float> angleRange;

    public WheelElement(Polygon area, WheelSegment segment, Pair<Float, Float> angleRange) {
        this.area = area;
        this.segment = segment;
        this.angleRange = angleRange;
    }

    public Pair<Float, Float> getAngleRange() {
        return angleRange;
    }

    public Polygon getArea() {
        return area;
    }

    public WheelSegment getSegment() {
        return segment;
    }

    public void setAngleRange(Pair<Float, Float> angleRange) {
        this.angleRange = angleRange;
    }

    public void setArea(Polygon area) {
        this.area = area;
    }

    public void setSegment(WheelSegment segment) {
        this.segment = segment;
    }

    /**
     * The polygon is left out because it is rebuilt on every draw. An element from an earlier draw
     * still equals the current one when its segment and angles agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WheelElement that = (WheelElement) o;

        if (segment != null ? !segment.equals(that.segment) : that.segment != null) return false;
        return angleRange != null ? angleRange.equals(that.angleRange) : that.angleRange == null;

    }

    @Override
    public int hashCode() {
        int result = segment != null ? segment.hashCode() : 0;
        result = 31 * result + (angleRange != null ? angleRange.hashCode() : 0);
        return result;
    }
}
