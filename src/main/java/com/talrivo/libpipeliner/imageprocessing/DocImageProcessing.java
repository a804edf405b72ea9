/*
 * Native-backed document image pipeline: a bitmap goes in through setImage, corner points come out
 * of detectDocument, and crop, black-and-white cleaning, resize and rotate calls act on the page
 * before getImage reads a bitmap back. Every method is native and works on the object behind the
 * pointer.
 */
package com.talrivo.libpipeliner.imageprocessing;

import android.graphics.Bitmap;

import com.talrivo.libpipeliner.CppBackedClass;

public class DocImageProcessing extends CppBackedClass {
    protected DocImageProcessing(final long pointer) {
        super(pointer);
    }

    public native CVPoint[] detectDocument();

    public native void setImage(Bitmap bitmap);

    /**
     * Takes the four corners clockwise from top-left and returns the points as a CVPoint array.
     */
    public native CVPoint[] cropImage(CVPoint topLeft, CVPoint topRight, CVPoint bottomRight, CVPoint bottomLeft);
    public native void bwCleanPage();

    public native void resizePage(int width, int height);
    public native void rotatePage(int degree);
    public native Bitmap getImage(String format);
    public native void dispose();
}
