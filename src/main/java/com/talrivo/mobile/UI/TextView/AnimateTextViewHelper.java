/*
 * Counts a TextView's number from one value to another by reposting one Runnable on the view at
 * fixed delays until the final value is shown. The text goes through an optional caller-set
 * formatter, otherwise plain float-to-string.
 */
package com.talrivo.mobile.UI.TextView;

import android.widget.TextView;

public class AnimateTextViewHelper {


    private int delayBetweenTextChange = 24;
    private int valueDivider = 24;

    private onTextFormatListener onTextFormatListener;

    public AnimateTextViewHelper() {

    }

    public AnimateTextViewHelper(int delayBetweenTextChange, int valueDivider){
        this.delayBetweenTextChange = delayBetweenTextChange;
        this.valueDivider = valueDivider;

    }


    public void animateFloatTextValue(final TextView tv, final float start_value, final float final_value) {


        // step is the whole distance, taken as start minus final so subtracting a fraction of it
        // moves toward final_value; for example 0 to 100 gives step -100.
        final float step = ( start_value - final_value);


        tv.post(new Runnable() {

            private float animation = 0;

            @Override
            public void run() {

                float value;
                // On the last frame the exact final value is used so the stop test below is met
                // despite float rounding; with the defaults that is 25 frames 24 ms apart, about
                // 0.6 s.
                if(animation == valueDivider){
                    value = final_value;

                }else {
                    value = start_value - (step * ( animation / valueDivider));

                }
                tv.setText(onTextFormatListener != null ? onTextFormatListener.getFormattedText(value) : (value + ""));

                if (value != final_value) {

                    animation++;
                    tv.postDelayed(this, delayBetweenTextChange);
                }
            }
        });
    }

    public AnimateTextViewHelper setOnTextFormatListener(AnimateTextViewHelper.onTextFormatListener onTextFormatListener) {
        this.onTextFormatListener = onTextFormatListener;
        return this;
    }

    public interface onTextFormatListener{
        String getFormattedText(float value);
    }

}
