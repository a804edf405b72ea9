/*
 * Callback that receives the segment the wheel settles on after a snap animation.
 */
package com.talrivo.mobile.UI.WheelView;

public interface WheelViewListener {

    void active(WheelSegment segment);
}
