/*
 * Told when an item moves between positions, and asked whether a position is fixed.
 */
package com.talrivo.handygridview.scrollrunner;

public interface OnItemMovedListener {

    void onItemMoved(int fromPosition, int toPosition);

    boolean isFixed(int position);

}
