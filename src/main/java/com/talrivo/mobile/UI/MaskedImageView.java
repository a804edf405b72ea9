/*
 * An abstract ImageView that clips its drawing to a path that subclasses build in updateMask. When
 * a drawable is present, draw masks the background and image together, then draws the border
 * unclipped on top. The view uses a software layer while it is attached to a window.
 */
package com.talrivo.mobile.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class MaskedImageView extends ImageView {

    private boolean antiAlias;

    private final Paint clipPaint = new Paint();
    private final Paint maskPaint = new Paint();

    private final Path maskPath = new Path();

    public MaskedImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MaskedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MaskedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
	    // Resets the layer type before the base detach runs, pairing with the software layer set
	    // on attach.
	    setLayerType(View.LAYER_TYPE_NONE, null);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
	    super.onAttachedToWindow();

	    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

	private void initView(Context ctx, AttributeSet attrs) {
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// antiAlias starts false, so this call takes effect and turns on anti-aliasing for both
		// paints. It is the only caller, so draw takes the saveLayer branch.
		setAntiAlias(true);
    }

    private void setAntiAlias(boolean antiAlias) {
        if (this.antiAlias != antiAlias) {
            this.antiAlias = antiAlias;
            maskPaint.setAntiAlias(antiAlias);
            clipPaint.setAntiAlias(antiAlias);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (getDrawable() == null) {
            super.draw(canvas);
            return;
        }

        // The mask is rebuilt on every draw from the current clip bounds. The subclass fills the
        // path and may adjust the paint.
        updateMask(maskPaint, maskPath, canvas.getClipBounds());

        int count;

        if (antiAlias) {
            canvas.drawPath(maskPath, maskPaint);
            // The mask is drawn first. When the layer is restored, SRC_IN keeps the layer's pixels
            // only where the mask has coverage, which gives soft edges that clipPath would not.
            count = canvas.saveLayer(null, clipPaint);
        } else {
            count = canvas.save();
            canvas.clipPath(maskPath);
        }

        drawBackground(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);

        // Drawn after the restore, so the border is not clipped by the mask.
        drawBorder(canvas);
    }

    protected abstract void updateMask(Paint p, Path maskPath, Rect clipBounds);

    protected abstract void drawBorder(Canvas canvas);
    protected abstract void drawBackground(Canvas canvas);

}
