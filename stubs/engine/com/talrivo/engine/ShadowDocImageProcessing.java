// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.talrivo.libpipeliner.imageprocessing.CVPoint;
import com.talrivo.libpipeliner.imageprocessing.DocImageProcessing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * DocImageProcessing: the document scanner's page work, done plainly on a copy of the bitmap.
 * detectDocument takes the page to be the bright region (pixels brighter than the midpoint of the
 * darkest and the brightest) and gives its extreme points as the corners; cropImage maps the
 * quadrilateral onto an upright rectangle (a perspective transform); resizePage bounds the page;
 * rotatePage turns it.
 */
@Implements(value = DocImageProcessing.class, callNativeMethodsByDefault = true)
public class ShadowDocImageProcessing extends ShadowCppBackedClass {
    private Bitmap image;

    @Implementation
    protected synchronized void setImage(Bitmap bitmap) {
        image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Implementation
    protected synchronized Bitmap getImage(String format) {
        return image.copy(Bitmap.Config.valueOf(format), true);
    }

    /** Clockwise from top-left: the bright pixels with the least x+y, the most x-y, the most x+y, the least x-y. */
    @Implementation
    protected synchronized CVPoint[] detectDocument() {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        int min = 255;
        int max = 0;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            min = Math.min(min, pixels[i]);
            max = Math.max(max, pixels[i]);
        }
        CVPoint[] corners = {new CVPoint(0, 0), new CVPoint(w - 1, 0), new CVPoint(w - 1, h - 1), new CVPoint(0, h - 1)};
        int[] sign = {-1, 1, 1, -1};
        int[] best = new int[4];
        boolean found = false;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y * w + x] * 2 <= min + max) {
                    continue;
                }
                for (int i = 0; i < 4; i++) {
                    int score = sign[i] * (i % 2 == 0 ? x + y : x - y);
                    if (!found || score > best[i]) {
                        best[i] = score;
                        corners[i] = new CVPoint(x, y);
                    }
                }
                found = true;
            }
        }
        return corners;
    }

    @Implementation
    protected synchronized CVPoint[] cropImage(CVPoint topLeft, CVPoint topRight, CVPoint bottomRight, CVPoint bottomLeft) {
        int w = Math.max(1, Math.round(Math.max(distance(topLeft, topRight), distance(bottomLeft, bottomRight))));
        int h = Math.max(1, Math.round(Math.max(distance(topLeft, bottomLeft), distance(topRight, bottomRight))));
        float[] from = {topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y};
        float[] to = {0, 0, w, 0, w, h, 0, h};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(from, 0, to, 0, 4);
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(page).drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        image = page;
        return new CVPoint[] {topLeft, topRight, bottomRight, bottomLeft};
    }

    private static float distance(CVPoint a, CVPoint b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Scales the page down, keeping its proportions, until it fits width x height. */
    @Implementation
    protected synchronized void resizePage(int width, int height) {
        float scale = Math.min(1f, Math.min((float) width / image.getWidth(), (float) height / image.getHeight()));
        if (scale < 1f) {
            image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                    Math.max(1, Math.round(image.getHeight() * scale)), true);
        }
    }

    /** Turns the page clockwise by degree (a negative degree turns it counter-clockwise). */
    @Implementation
    protected synchronized void rotatePage(int degree) {
        if (degree % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
    }

    @Implementation
    protected synchronized void dispose() {
        image = null;
    }
}
