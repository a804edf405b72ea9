package com.talrivo.mobile.Elements.Dashboard

/**
 * A chart point in data units.
 */
class PointD(val x: Double, val y: Double)
