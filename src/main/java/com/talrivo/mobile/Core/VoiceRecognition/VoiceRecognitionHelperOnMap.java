/*
 * Replaces the background capture of the voice dialog for map screens. When a MapFragment is
 * present, it requests a map snapshot, paints it over the bottom of a screen capture, blurs the
 * result and hands it to the inherited setBackgroundBitmap, which shows the dialog and starts
 * listening. Without a fragment the base capture is used.
 */
package com.talrivo.mobile.Core.VoiceRecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Fragments.BaseFragments.MapFragment;
import com.talrivo.mobile.UI.Buttons.VoiceCommandsCircleButton;

public class VoiceRecognitionHelperOnMap extends VoiceRecognitionHelper {
    private MapFragment mapFragment;

    public VoiceRecognitionHelperOnMap(BaseActivity activity, EntityModelBase model, MapFragment mapFragment) {
        super(activity, model);
        this.mapFragment = mapFragment;
    }

    @Override
    protected void createBackgroundBitMap() {
        if(mapFragment != null)
            mapFragment.getGoogleMap().snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    blurMapViewBitMap(bitmap);
                }
        });
        else
            super.createBackgroundBitMap();
    }

    /**
     * Draws the snapshot at x=0 aligned to the capture's bottom edge: a 1800 px high snapshot on a
     * 2340 px capture lands at y=540. The blur then crops the status bar as usual.
     */
    private void blurMapViewBitMap(final Bitmap bm) {
        Bitmap newImage = getScreenBitmap();
        Canvas canvas = new Canvas(newImage);
        canvas.drawBitmap(bm, 0.f, newImage.getHeight() - bm.getHeight(), null);
        backgroundBitmap = blurImage(newImage);

        setBackgroundBitmap();
    }

    /**
     * Only a missing button stops setup here; the model is not checked for null, and the map
     * fragment is handed to the button.
     */
    public static void setupVoiceCommandButton(VoiceCommandsCircleButton button, EntityModelBase model, boolean checkVoiceCommands, MapFragment mapFragment) {
        Log.d(TAG, "setupVoiceCommandButton");
        if (button == null)
            return;

        if(getVoiceCommandButtonVisibility(checkVoiceCommands))
            button.initVoiceRecognition(model, mapFragment);
    }
}
