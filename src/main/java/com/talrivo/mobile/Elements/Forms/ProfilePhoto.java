/*
 * Profile picture element that shows either a decoded photo or a placeholder icon, and opens
 * ProfilePhotoDialogFragment from its add-photo button. The dialog reports back through
 * OnChangeListener: a new bitmap is shown cropped, a removal restores the placeholder, and both
 * raise the value-change event. imgIsEmpty tracks whether a bitmap is shown; it drives
 * getProfileImage, the flag passed to the dialog and the photo cleanup on detach. isSquare chooses
 * between square and circular display and between the two placeholder icons.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.Fragments.Dialogs.ProfilePhotoDialogFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FileUtilsKt;
import com.talrivo.mobile.Utils.Utility;

public class ProfilePhoto extends BaseElement implements FullWidthElement, ProfilePhotoDialogFragment.OnChangeListener{

    private AvatarPhoto imgProfileImage;
    private ImageButton buttonAddPhoto;
    private BaseActivity activity;
    /**
     * The same tag is used to show the dialog and to look up an existing instance in the fragment
     * manager.
     */
    private static final String TAG_PHOTO_DIALOG = "PhotoDialog";
    /**
     * True while a placeholder or nothing is shown; false only after a bitmap was set.
     */
    private boolean imgIsEmpty;
    private boolean isSquare;

    public ProfilePhoto(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void setInternalMode(boolean isInternal) {
        super.setInternalMode(isInternal);
        // Only when leaving internal mode with listeners registered is the open dialog asked to
        // deliver a result it postponed, so the change event it triggers reaches a listener.
        if (!isInternal && !getListeners().isEmpty()) {
            ProfilePhotoDialogFragment fragment = (ProfilePhotoDialogFragment)activity.getSupportFragmentManager().findFragmentByTag(TAG_PHOTO_DIALOG);
            if (fragment != null){
                fragment.processPostponedResult();
            }
        }
    }

    @Override
    public void onPhotoComplete(Bitmap bitmap) {
        setPicture(ImageView.ScaleType.CENTER_CROP, bitmap);
        raiseOnElementValueChange();
        // Clears the app cache directory after the photo has been placed in the view.
        FileUtilsKt.deleteDirectory(getContext().getCacheDir(), false);
    }

    @Override
    public void onRemovePhoto() {
        setAvatarPicture();
        raiseOnElementValueChange();
    }

    private<T extends Object> void setPicture(ImageView.ScaleType scaleType, T picture){
        // Preset to empty so that any non-bitmap picture, including null, leaves the element
        // marked empty. Only the Bitmap branch clears the flag.
        imgIsEmpty = true;
        imgProfileImage.setCircleScaleType(scaleType);
        imgProfileImage.setSquareScaleType(scaleType);
        if (picture instanceof Drawable) {
            imgProfileImage.setEntityCirclePicture((Drawable) picture);
        } else if (picture instanceof Bitmap){
            if (isSquare){
                imgProfileImage.setEntityPicture((Bitmap) picture);
            } else {
                imgProfileImage.setEntityCirclePicture((Bitmap) picture);
            }
            imgIsEmpty = false;
        }
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_profile_photo};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        imgProfileImage = findViewById(R.id.profile_image);
        buttonAddPhoto = findViewById(R.id.button_add_photo);
        // Assumes the context resolves to a BaseActivity, whose fragment manager is used here and
        // by the dialog methods.
        activity = (BaseActivity)Utility.scanForContextActivity(getContext());
        // A dialog already registered under the tag is wired to this element so its results still
        // reach it.
        ProfilePhotoDialogFragment fragment = (ProfilePhotoDialogFragment)activity.getSupportFragmentManager().findFragmentByTag(TAG_PHOTO_DIALOG);
        if (fragment != null){
            fragment.setOnChangeListener(this);
        }
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();
        buttonAddPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAction();
            }
        });
    }

    private void setAvatarPicture() {
        // The placeholder matches the shape: the account icon for square, the user icon for
        // circular.
        Drawable drawable = ContextCompat.getDrawable(getContext(), isSquare ? R.drawable.icon_edit_account_photo : R.drawable.icon_edit_user_photo);
        setPicture(ImageView.ScaleType.CENTER_INSIDE, drawable);
    }

    protected void setProfileImage(byte[] imageBytes){
        if (imageBytes == null || imageBytes.length == 0) {
            setAvatarPicture();
        } else {
            // decodeByteArray returns null for bytes it cannot decode. In that case setPicture
            // changes only the scale type, and the element stays marked empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            setPicture(ImageView.ScaleType.CENTER_CROP, bitmap);
        }
    }

    protected byte[] getProfileImage(){
        // Returns null while the placeholder is shown rather than encoding the icon.
        return imgIsEmpty ? null : Utility.getByteArrayFromBitmap(imgProfileImage.getPictureBitmap());
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();
        buttonAddPhoto.setEnabled(true);
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        buttonAddPhoto.setEnabled(isEnabled);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        buttonAddPhoto.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);
    }

    private void dialogAction(){
        int[] buttonGlobalLocation = new int[2];
        buttonAddPhoto.getLocationOnScreen(buttonGlobalLocation);
        // The dialog is told whether a photo exists and where the button sits on screen. The
        // listener is attached right after show.
        ProfilePhotoDialogFragment fragment = ProfilePhotoDialogFragment.newInstance(imgIsEmpty == false, buttonGlobalLocation);
        fragment.show(activity.getSupportFragmentManager(), TAG_PHOTO_DIALOG);
        fragment.setOnChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleanup is only needed when a bitmap was set.
        if (imgIsEmpty == false){
            imgProfileImage.cleanupPhoto();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void setIsInReadOnlyForm(boolean isReadOnly) {
        // In a read-only form the whole element is hidden instead of being switched to read mode.
        if (isReadOnly) {
            setVisibility(GONE);
        } else {
            super.setIsInReadOnlyForm(isReadOnly);
        }
    }

    /**
     * This only stores the flag, so it affects only pictures and placeholders set afterwards.
     */
    protected void setIsSquare(boolean isSquare){
        this.isSquare = isSquare;
    }
}
