/*
 * Composite avatar view that shows one of three presentations from an inflated layout: a circular
 * image, a square image, or a character or icon drawn in a TextView over the circle. Every content
 * setter first runs cleanupPhoto to clear both image views. It then records in needRecycle whether
 * the new content came from a Bitmap that the next cleanup should hand to Utility.recycleBitmap,
 * and finally sets the visibility of the three children. XML attributes configure the circle's
 * background and border, the text color, and an optional square border that onDraw strokes around
 * the whole view. scalePictureToSize stores a dp size to which resource-based square pictures are
 * rescaled.
 */
package com.talrivo.mobile.Elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CircleImageView;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.StringUtilsKt;
import com.talrivo.mobile.Utils.Utility;

public class EntityPhoto extends FrameLayout {
    private FrameLayout mainLayout;
    protected CircleImageView circleImageView;
    protected TextView avatarChar;
    private ImageView entityPhoto;
    /**
     * True only when the shown image came from a Bitmap or decoded bytes; cleanupPhoto then passes
     * both image views to Utility.recycleBitmap.
     */
    private boolean needRecycle;
    /**
     * Target size in dp for scalePicture; -1 means no scaling.
     */
    private int scaleSize = -1;

    /**
     * Source drawable of the square picture, kept so that scalePicture always rescales from it
     * rather than from a previously scaled copy; the Bitmap and byte setters leave it null.
     */
    private Drawable imgDrawable;


    /*borders  - begin*/
    private int squareBorderWidth;
    private int squareBorderColor = Color.TRANSPARENT;
    private Paint squareBorderPaint = new Paint();
    private boolean applySquareBorder;
    /*borders  - end*/

    public EntityPhoto(Context context) {
        super(context);
        init(null);
    }

    public EntityPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EntityPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public EntityPhoto(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public void setSquareScaleType(ImageView.ScaleType scaleType){
        if(this.entityPhoto != null){
            this.entityPhoto.setScaleType(scaleType);
        }
    }

    public void setCircleScaleType(ImageView.ScaleType scaleType){
        if(this.circleImageView != null){
            this.circleImageView.setScaleType(scaleType);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(applySquareBorder) {
            // The stroke is centred on the rectangle's edges, so insetting by half its width keeps
            // it inside the view; with width 4 the rectangle runs from 2 to width minus 2.
            float halfBorderWidth = squareBorderPaint.getStrokeWidth() * 0.5f;
            canvas.drawRect(halfBorderWidth, halfBorderWidth, getWidth() - halfBorderWidth, getHeight() - halfBorderWidth, squareBorderPaint);
        }
    }

    public void setCirclePadding(int padding){
        if(this.circleImageView != null){
            this.circleImageView.setPadding(padding, padding, padding, padding);
            // Clips the image to the padded area so that the padding stays empty.
            this.circleImageView.setCropToPadding(true);
        }
    }

    public void setCircleBorderWidth(int width){
        if(this.circleImageView != null){
            this.circleImageView.setBorderWidth(width);
        }

    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.element_entity_photo_layout, this);
    }

    public void scaleCircleIconToSize(int size) {
        this.circleImageView.scaleIconToSize(size);
    }

    private void init(@Nullable AttributeSet attrs) {

        final Drawable circleDrawable;
        // ViewGroups skip onDraw by default; this flag is needed for the square border to be
        // drawn.
        setWillNotDraw(false);

        // Inflation must come before the findViewById calls below, which would otherwise return
        // null.
        inflateLayout();
        needRecycle = false;

        mainLayout = findViewById(R.id.main_frameLayout);
        circleImageView = findViewById(R.id.avatar_circle_photo);
        avatarChar = findViewById(R.id.avatar_character);
        entityPhoto = findViewById(R.id.avatar_entity_photo);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.EntityPhoto, 0, 0);
            try {
                int backgroundCircleColor = a.getColor(R.styleable.EntityPhoto_circleBackgroundColor, Color.TRANSPARENT);
                // The plain color is applied first and is then replaced by the selectable drawable
                // when that attribute is set.
                this.circleImageView.setBackground(backgroundCircleColor);

                Drawable drab = a.getDrawable(R.styleable.EntityPhoto_backgroundSelectable);
                if(drab != null){
                    circleImageView.setBackground(drab);
                }

                // Defaulting to the circle view's current values leaves its border unchanged when
                // the attribute is absent.
                int strokeColor = a.getColor(R.styleable.EntityPhoto_circleBorderColor, circleImageView.getBorderColor());
                this.circleImageView.setBorderColor(strokeColor);

                int strokeWidth = a.getDimensionPixelSize(R.styleable.EntityPhoto_circleBorderWidth, circleImageView.getBorderWidth());
                this.circleImageView.setBorderWidth(strokeWidth);

                circleDrawable = a.getDrawable(R.styleable.EntityPhoto_circleDrawable);

                this.squareBorderWidth = a.getDimensionPixelSize(R.styleable.EntityPhoto_squareBorderWidth, this.squareBorderWidth);
                this.squareBorderColor = a.getColor(R.styleable.EntityPhoto_squareBorderColor, this.squareBorderColor);

                int avatarCharColor = a.getColor(R.styleable.EntityPhoto_avatarCharColor, avatarChar.getCurrentTextColor());
                setAvatarCharColor(avatarCharColor);
            } finally {
                a.recycle();
            }
        } else {
            circleDrawable = null;
        }

        squareBorderPaint.setAntiAlias(true);
        squareBorderPaint.setColor(this.squareBorderColor);
        squareBorderPaint.setStrokeWidth(this.squareBorderWidth);
        squareBorderPaint.setStyle(Paint.Style.STROKE);
        // The default width of 0 leaves the border off.
        applySquareBorder = this.squareBorderWidth > 0;

        // All three children start INVISIBLE, which keeps their layout space, until a setter picks
        // one.
        this.circleImageView.setVisibility(View.INVISIBLE);
        entityPhoto.setVisibility(View.INVISIBLE);
        avatarChar.setVisibility(View.INVISIBLE);

        if (circleDrawable != null) {
            setEntityCirclePicture(circleDrawable);
        }
    }

    public void setCircleBackground(int color) {
        this.circleImageView.setBackground(color);
    }

    public void setCircleBorderColor(int color) {
        this.circleImageView.setBorderColor(color);
    }

    //может работать с Bitmap
    public void setEntityCirclePicture(Bitmap bitmap) {
        cleanupPhoto();
        // Marks this bitmap for release by the next cleanupPhoto; the Drawable and resource
        // setters clear this flag instead.
        needRecycle = true;

        avatarChar.setText(null);
        circleImageView.setImageBitmap(bitmap);

        setEntityCirclePictureVisibility();
    }

    public void setEntityCirclePicture(Drawable drawable) {
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(null);
        circleImageView.setImageDrawable(drawable);

        setEntityCirclePictureVisibility();
    }

    protected boolean setEntityCirclePicture(byte[] rawImage) {
        cleanupPhoto();
        needRecycle = true;

        avatarChar.setText(null);
        Bitmap bitmap;

        if (rawImage != null) {
            // decodeByteArray returns null for data it cannot decode; null or undecodable input
            // leaves the circle view empty but still visible, and the method returns false.
            bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            circleImageView.setImageBitmap(bitmap);
        } else {
            bitmap = null;
        }

        setEntityCirclePictureVisibility();

        return bitmap != null;
    }

    public void setEntityCirclePicture(@DrawableRes int drawableId) {
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(null);
        Drawable res = ContextCompat.getDrawable(getContext(), drawableId);
        circleImageView.setImageDrawable(res);

        setEntityCirclePictureVisibility();
    }

    public void setEntityCirclePicture(@DrawableRes int drawableId, @ColorInt int tintColor){
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(null);
        Drawable res = Utility.createTintedDrawableCompatColor(getContext(), drawableId, tintColor);
        circleImageView.setImageDrawable(res);

        setEntityCirclePictureVisibility();
    }

    public Bitmap getPictureBitmap() {
        // The square view wins when visible; otherwise the circle view is read, even if it is
        // hidden.
        ImageView visibleImageView = entityPhoto.getVisibility() == VISIBLE ? entityPhoto : circleImageView;
        // Requires a BitmapDrawable: the white or transparent ColorDrawable set by the text modes,
        // or an empty view, makes this cast or the next call throw.
        BitmapDrawable drawable = (BitmapDrawable) visibleImageView.getDrawable();
        return drawable.getBitmap();
    }

    private void setEntityCirclePictureVisibility() {
        circleImageView.setVisibility(View.VISIBLE);
        entityPhoto.setVisibility(View.INVISIBLE);
        avatarChar.setVisibility(View.INVISIBLE);
    }

    //subTypes for entity picture
    public void setEntityPicture(Drawable drawable) {
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(null);
        // Kept for scalePicture, but this setter does not rescale; a later scalePictureToSize call
        // does.
        imgDrawable = drawable;
        entityPhoto.setImageDrawable(drawable);

        setEntityPictureVisibility();
    }

    public void setEntityPicture(Bitmap bitmap) {
        cleanupPhoto();
        needRecycle = true;

        avatarChar.setText(null);
        entityPhoto.setImageBitmap(bitmap);

        setEntityPictureVisibility();
    }

    protected boolean setEntityPicture(byte[] rawImage) {
        cleanupPhoto();
        // Unlike the circle version, a null or undecodable input still reaches setImageBitmap,
        // clearing the square view.
        needRecycle = true;

        avatarChar.setText(null);
        Bitmap bitmap = null;

        if (rawImage != null) {
            bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        }
        entityPhoto.setImageBitmap(bitmap);

        setEntityPictureVisibility();

        return bitmap != null;
    }

    protected void cleanupPhoto() {
        // Utility.recycleBitmap receives the views before their drawables are cleared below, so it
        // still sees the old images.
        if (needRecycle) {
            Utility.recycleBitmap(entityPhoto);
            Utility.recycleBitmap(circleImageView);
        }
        // Both the drawable and the resource are reset on each view so that neither kind of
        // previous image survives.
        entityPhoto.setImageDrawable(null);
        imgDrawable = null;
        entityPhoto.setImageResource(0);
        circleImageView.setImageDrawable(null);
        circleImageView.setImageResource(0);
    }

    public void setEntityPicture(@DrawableRes int drawableId) {
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(null);
        // Zero is logged and leaves the square view visible but empty instead of requesting a
        // resource.
        if(drawableId == 0){
            Log.w(EntityPhoto.class.getSimpleName(), "resourceId cannot be zero");
            imgDrawable = null;
        } else {
            imgDrawable = ContextCompat.getDrawable(getContext(), drawableId);
        }

        entityPhoto.setImageDrawable(imgDrawable);

        setEntityPictureVisibility();
        // Applies any pending scalePictureToSize size to the new picture.
        scalePicture();
    }

    public void setEntityPicture(@DrawableRes int drawableId, @ColorInt int tintColor){
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(null);
        imgDrawable = Utility.createTintedDrawableCompatColor(getContext(), drawableId, tintColor);
        entityPhoto.setImageDrawable(imgDrawable);

        setEntityPictureVisibility();
        scalePicture();
    }

    private void setEntityPictureVisibility() {
        circleImageView.setVisibility(View.INVISIBLE);
        entityPhoto.setVisibility(View.VISIBLE);
        avatarChar.setVisibility(View.INVISIBLE);
    }

    public void setMaterialIcon(int resourceId, @ColorInt int textColor) {
        cleanupPhoto();
        needRecycle = false;

        // Resets the text appearance to style 0 before FontIconHelper applies the icon font and
        // color; the circle stays hidden, so the icon shows without a backdrop.
        Utility.setTextAppearance(avatarChar, 0);
        circleImageView.setVisibility(View.INVISIBLE);
        entityPhoto.setVisibility(View.INVISIBLE);
        avatarChar.setVisibility(View.VISIBLE);

        Typeface typeface = FontIconHelper.getMaterialDesignTypeFace(getContext());
        FontIconHelper.setIcon(avatarChar, typeface, resourceId, textColor);
    }

    public void setAvatarText(int textStyle, String text) {
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(text);
        Utility.setTextAppearance(avatarChar, textStyle);
        // A white ColorDrawable fills the circle behind the text.
        circleImageView.setImageDrawable(new ColorDrawable(Color.WHITE));

        circleImageView.setVisibility(View.VISIBLE);
        entityPhoto.setVisibility(View.INVISIBLE);
        avatarChar.setVisibility(View.VISIBLE);
    }

    protected void setAvatarTextInitials(String firstName, String lastName) {
        setAvatarTextInitials(R.style.text_editorText_11_medium_allCaps, firstName, lastName);
    }

    private void setAvatarTextInitials(int textStyle, String firstName, String lastName) {
        cleanupPhoto();
        needRecycle = false;

        // Each name is trimmed, with null or empty becoming "", before getFirstLetter, and the
        // first name's result comes first.
        String asInitials = getFirstLetter(firstName) + getFirstLetter(lastName);
        avatarChar.setText(asInitials);
        Utility.setTextAppearance(avatarChar, textStyle);
        circleImageView.setImageDrawable(new ColorDrawable(Color.WHITE));

        circleImageView.setVisibility(View.VISIBLE);
        entityPhoto.setVisibility(View.INVISIBLE);
        avatarChar.setVisibility(View.VISIBLE);
    }

    protected void setAvatarChar(String text) {
        cleanupPhoto();
        needRecycle = false;

        avatarChar.setText(getFirstLetter(text));
        // Transparent rather than white as in the text and initials modes, and the text appearance
        // is left unchanged.
        circleImageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));

        circleImageView.setVisibility(View.VISIBLE);
        entityPhoto.setVisibility(View.INVISIBLE);
        avatarChar.setVisibility(View.VISIBLE);
    }

    private String getFirstLetter(String text) {
        return StringUtilsKt.getFirstLetter(trimText(text));
    }

    private String trimText(String text) {
        // TextUtils.isEmpty covers both null and "".
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Runs when any child is removed; the images are cleared and the recycle flag is dropped.
        cleanupPhoto();
        needRecycle = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        setLayerType(LAYER_TYPE_NONE, null);

        super.onDetachedFromWindow();
        // After detaching, the next cleanupPhoto no longer hands the current bitmaps to
        // Utility.recycleBitmap.
        needRecycle = false;
    }

    public void setAvatarCharColor(@ColorInt int color) {
        this.avatarChar.setTextColor(color);
    }

    @Override
    public void setBackground(Drawable drawable) {
        // mainLayout is null until init has run, so a background set before that is dropped; the
        // FrameLayout itself never receives one through this method.
        if(this.mainLayout != null) {
            this.mainLayout.setBackground(drawable);
        }
    }

    public void scalePictureToSize(int size) {
        // Size in dp; the square picture is rescaled now and on later resource-based
        // setEntityPicture calls.
        scaleSize = size;
        scalePicture();
    }

    /*
     * ТОЛЬКО ДЛЯ Bitmap
     */
    private void scalePicture() {
        if (entityPhoto == null || scaleSize == -1) {
            return;
        }

        // Only bitmap-backed drawables are scaled; other drawable types are left as they are.
        if (imgDrawable instanceof BitmapDrawable) {
            setSquareScaleType(ImageView.ScaleType.CENTER);
            Bitmap bitmap = ((BitmapDrawable) imgDrawable).getBitmap();
            // Both dimensions get the same size, so a non-square bitmap is stretched to a square;
            // CENTER then shows it unscaled in the middle of the view.
            int scaledSizeInPixels = Utility.dpToPixels(scaleSize);
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledSizeInPixels, scaledSizeInPixels, true);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // Only the displayed drawable is replaced; imgDrawable keeps the original, so a later
            // size is scaled from the full source.
            entityPhoto.setImageDrawable(drawable);
        }
    }
}
