// Stand-in for the phone's camera, which isn't here: a Robolectric shadow of the camera view
// com.otaliastudios.cameraview.CameraView that takes the picture a test supplies.
package com.talrivo.engine;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * CameraView without a camera engine: the view is made as in a layout editor (no engine, no
 * preview); open reports a camera without flash to the listeners; takePicture hands them the JPEG
 * that a test gave to setPicture, as the picture and as the size of the preview stream. Listeners
 * hear from the camera on the main thread, as from the real view.
 */
@Implements(CameraView.class)
public class ShadowCameraView extends ShadowViewGroup {
    static volatile byte[] picture;

    @RealObject
    private CameraView real;
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CameraOptions options = new CameraOptions() { };
    private boolean opened;
    private boolean takingPicture;
    private Flash flash = Flash.OFF;

    /** The JPEG the camera sees; the device gets a back camera (android.hardware.Camera) with it. */
    public static void setPicture(byte[] jpeg) {
        picture = jpeg;
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs) {
        ReflectionHelpers.setField(real, "mInEditor", true);
    }

    @Implementation
    protected void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void open() {
        opened = true;
        main.post(() -> new ArrayList<>(listeners).forEach(l -> l.onCameraOpened(options)));
    }

    @Implementation
    protected void close() {
        opened = false;
        main.post(() -> new ArrayList<>(listeners).forEach(CameraListener::onCameraClosed));
    }

    @Implementation
    protected void destroy() {
        listeners.clear();
        opened = false;
    }

    @Implementation
    protected boolean isOpened() {
        return opened;
    }

    @Implementation
    protected CameraOptions getCameraOptions() {
        return opened ? options : null;
    }

    @Implementation
    protected void takePicture() {
        takingPicture = true;
        main.post(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(picture, 0, picture.length, bounds);
            Size size = new Size(bounds.outWidth, bounds.outHeight);
            ReflectionHelpers.setField(real, "mLastPreviewStreamSize", size);
            PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
            stub.data = picture;
            stub.size = size;
            PictureResult result = ReflectionHelpers.callConstructor(PictureResult.class,
                    ReflectionHelpers.ClassParameter.from(PictureResult.Stub.class, stub));
            takingPicture = false;
            new ArrayList<>(listeners).forEach(l -> l.onPictureTaken(result));
        });
    }

    @Implementation
    protected boolean isTakingPicture() {
        return takingPicture;
    }

    @Implementation
    protected void setFlash(Flash flash) {
        this.flash = flash;
    }

    @Implementation
    protected Flash getFlash() {
        return flash;
    }

    /** The camera takes pictures only. */
    @Implementation
    protected void setMode(Mode mode) {
    }

    /** The picture is the test's, whatever size is asked for. */
    @Implementation
    protected void setPictureSize(SizeSelector selector) {
    }

    @Implementation
    protected void setPreviewStreamSize(SizeSelector selector) {
    }
}
