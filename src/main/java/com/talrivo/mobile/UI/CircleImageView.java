/*
 * Shows an image clipped to a circle, with an optional filled circular background and an optional
 * circular border stroke. It overrides three drawing hooks of MaskedImageView: updateMask builds
 * the circular mask path, drawBackground fills the circle and drawBorder strokes it. Incoming
 * bitmaps are flagged as having alpha. When scaleIconToSize has set a positive size, the displayed
 * drawable is replaced by a square scaled copy, while the original drawable is kept for later
 * rescaling. Border width, border color and background color can come from XML attributes, read
 * once in init.
 */
package com.talrivo.mobile.UI;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class CircleImageView extends MaskedImageView {

    /**
     * Border stroke paint; a stroke width of zero turns the border off, because drawBorder only
     * draws when the width is above zero.
     */
    private Paint paint = new Paint();
    private Paint backgroundPaint = new Paint();

    /**
     * Last drawable passed to setImageDrawable, kept unscaled so scaleIcon always scales from the
     * source and never from an earlier scaled copy.
     */
    private Drawable imgDrawable;

    private int backgroundColor;
    /**
     * Target size in dp; -1, or any value of zero or less, means no scaling.
     */
    private int scaleSize = -1;

    public CircleImageView(Context context) {
        super(context);
        init(null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap is ignored, so the current image stays shown; a non-null bitmap is changed
        // in place by setHasAlpha.
        if (bm != null) {
            bm.setHasAlpha(true);
            super.setImageBitmap(bm);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        imgDrawable = drawable;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                bitmapDrawable.getBitmap().setHasAlpha(true);
            }
        }

        // ImageView does nothing when the drawable it already holds is set again, so clearing it
        // first forces the same drawable to be applied anew.
        super.setImageDrawable(null);
        super.setImageDrawable(drawable);

        // With scaling on, this replaces what super just displayed with a scaled copy, while
        // imgDrawable still holds the original.
        scaleIcon();
    }

    public void scaleIconToSize(int size) {
        scaleSize = size;
        scaleIcon();
    }

    private void scaleIcon() {
        // Only bitmap drawables are scaled; others stay as set. The copy is square, so a 100x50
        // bitmap with dSize 48 becomes 48x48.
        if (scaleSize > 0 && imgDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) imgDrawable).getBitmap();
            int dSize = Utility.dpToPixels(scaleSize);
            // Calls super directly so that imgDrawable is not overwritten and scaleIcon is not
            // entered again.
            super.setImageDrawable(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, dSize, dSize, true)));
        }
    }

    /**
     * An int color overload, separate from View.setBackground(Drawable); an unchanged color is
     * skipped, and no invalidate is issued here.
     */
    public void setBackground(@ColorInt int background) {
        if (backgroundColor != background) {
            backgroundColor = background;
            backgroundPaint.setColor(background);
        }
    }

    /**
     * Width in pixels; 0 hides the border.
     */
    public void setBorderWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setBorderColor(@ColorInt int color) {
        paint.setColor(color);
    }

    public int getBorderWidth() {
        return (int) paint.getStrokeWidth();
    }

    public int getBorderColor() {
        return paint.getColor();
    }

    /**
     * Runs from every constructor before any attribute is read.
     */
    private void init(@Nullable AttributeSet attrs) {
        paint.setStrokeWidth(0.0f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        backgroundColor = Color.TRANSPARENT;
        // The copy inherits anti-aliasing from paint and is then switched to fill.
        backgroundPaint = new Paint(paint);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, 0);

            try {
                // -1 marks the attribute as absent, leaving the width at 0 so no border is drawn.
                int borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_borderWidth, -1);
                if (borderWidth != -1) {
                    paint.setStrokeWidth(borderWidth);
                }

                setBackground(a.getColor(R.styleable.CircleImageView_civ_backgroundColor, Color.TRANSPARENT));

                // The border color defaults to transparent, so a width set without a color draws
                // an invisible stroke.
                int color = a.getColor(R.styleable.CircleImageView_civ_borderColor, Color.TRANSPARENT);
                paint.setColor(color);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void updateMask(Paint paint, Path path, Rect rect) {
        // Half the shorter side, less 0.25 px; for a 100x80 rect the radius is 39.75.
        final float radius = Math.min(rect.width(), rect.height()) * 0.5f - 0.25f;

        path.rewind();
        path.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            Rect clipBounds = canvas.getClipBounds();
            final float radius = Math.min(clipBounds.width(), clipBounds.height()) * 0.5f;
            canvas.drawCircle(clipBounds.centerX(), clipBounds.centerY(), radius, backgroundPaint);
        }
    }

    @Override
    protected void drawBorder(Canvas canvas) {
        if (paint.getStrokeWidth() > 0.0f) {
            Rect clipBounds = canvas.getClipBounds();
            final float size = Math.min(clipBounds.width(), clipBounds.height());
            // The stroke is centered on the circle, so the radius is cut by half the stroke; with
            // a 100 px side and a 4 px stroke the radius is 48 and the stroke spans 46 to 50.
            canvas.drawCircle(clipBounds.centerX(), clipBounds.centerY(), (size - paint.getStrokeWidth()) * 0.5f, paint);
        }
    }

}
