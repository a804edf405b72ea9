/*
 * Circle button that starts voice recognition when tapped. One of the two initVoiceRecognition
 * overloads creates a helper from the activity found through the view's context and disposes any
 * previous helper first. onClick activates the current helper, and detaching the view from its
 * window disposes it. Until an init call is made, taps do nothing.
 */
package com.talrivo.mobile.UI.Buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.VoiceRecognition.VoiceRecognitionHelper;
import com.talrivo.mobile.Core.VoiceRecognition.VoiceRecognitionHelperOnMap;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Fragments.BaseFragments.MapFragment;
import com.talrivo.mobile.Utils.Utility;

public class VoiceCommandsCircleButton extends CircleButtonFontIcon {
    private VoiceRecognitionHelper voiceRecognitionHelper;

    public VoiceCommandsCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceCommandsCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (voiceRecognitionHelper != null) {
            voiceRecognitionHelper.activate();
        }
    }

    /**
     * Always replaces the helper and disposes the old one, even when the model is the same.
     */
    public void initVoiceRecognition(EntityModelBase model){
        if(voiceRecognitionHelper != null){
            disposeVoiceRecognition();
        }
        voiceRecognitionHelper = new VoiceRecognitionHelper((BaseActivity) Utility.scanForContextActivity(getContext()), model);

    }

    /**
     * Returns early when the current helper's model has the same hashCode as the new one, keeping
     * that helper even if it is not map-based. Otherwise it builds a map-aware helper tied to
     * mapFragment.
     */
    public void initVoiceRecognition(EntityModelBase model, MapFragment mapFragment){
        if(voiceRecognitionHelper != null && voiceRecognitionHelper.getModel().hashCode() == model.hashCode()){
            return;
        }
        if(voiceRecognitionHelper != null){
            disposeVoiceRecognition();
        }
        voiceRecognitionHelper = new VoiceRecognitionHelperOnMap((BaseActivity) Utility.scanForContextActivity(getContext()), model, mapFragment);
    }

    private void disposeVoiceRecognition(){
        if(voiceRecognitionHelper != null){
            voiceRecognitionHelper.dispose();
        }
    }

    /**
     * Releases the current helper when the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        disposeVoiceRecognition();
        super.onDetachedFromWindow();
    }
}
