/*
 * Callback contract for painting onto a Canvas at a given left and top offset.
 */
package com.talrivo.handygridview.listener;

import android.graphics.Canvas;

public interface IDrawer {

    void onDraw(Canvas canvas, int left, int top);

}
