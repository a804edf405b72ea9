package com.talrivo.mobile.UI.WheelView;

/**
 * One part of the wheel: its share of the ring (0..1), fill color and label. The description and
 * tag are free for the caller, e.g. an item index.
 */
public class WheelSegment {

    private float ratio;
    private final int color;
    private final String label;
    private final String description;
    private int tag;

    public WheelSegment(float ratio, int color, String label, String description) {
        this.ratio = ratio;
        this.color = color;
        this.label = label;
        this.description = description;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
