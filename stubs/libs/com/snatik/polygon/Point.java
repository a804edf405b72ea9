// Stand-in for com.snatik.polygon.Point (sromku polygon-contains-point).
package com.snatik.polygon;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
