/*
 * Replaces each "tel:" link span in a SpannableString with this span, so tapping a number calls
 * BaseActivity.callAndLog instead of running the default URL action. It does nothing unless the
 * context resolves to a BaseActivity and the text is already a SpannableString.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Utils.Utility;

public class PhoneNumberSpan extends URLSpan{

    public static void replaceNumbers(Context context, CharSequence text) {
        AppCompatActivity activity = Utility.scanForContextActivity(context);
        if (activity instanceof BaseActivity && text instanceof SpannableString) {
            replaceNumbers((SpannableString)text, (BaseActivity)activity);
        }
    }

    private static void replaceNumbers(SpannableString spannableString, BaseActivity baseActivity) {
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // the iteration.
        URLSpan[] spans = spannableString.getSpans (0, spannableString.length(), URLSpan.class);
        for (URLSpan span : spans) {

            if (!span.getURL().startsWith ("tel:")) {
                continue;
            }

            int start = spannableString.getSpanStart (span);
            int end = spannableString.getSpanEnd (span);
            spannableString.removeSpan (span);

            // The number passed on is the visible linked text between start and end, not the tel:
            // URL.
            span = new PhoneNumberSpan (span, spannableString.subSequence (start, end), baseActivity);
            spannableString.setSpan (span, start, end, 0);
        }
    }


    private BaseActivity mActivity;

    private String mNumber;

    /**
     * Instances are created only by replaceNumbers; the original URL is kept, so getURL still
     * returns the tel: link.
     */
    private PhoneNumberSpan(URLSpan span, CharSequence phoneNumber, BaseActivity activity) {
        super (span.getURL());
        mNumber = phoneNumber.toString();
        mActivity = activity;
    }

    @Override
    public void onClick(View widget) {
        mActivity.callAndLog(mNumber);
    }

}
