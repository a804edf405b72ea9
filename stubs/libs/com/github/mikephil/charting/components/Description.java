// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Description. Holds the
// text only; the callers set it empty, and the stand-in chart does not draw it.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
