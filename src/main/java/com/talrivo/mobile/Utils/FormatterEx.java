package com.talrivo.mobile.Utils;

import android.content.Context;
import android.text.format.Formatter;

public final class FormatterEx {

    private FormatterEx() {}

    /**
     * Byte count as a short localized size, e.g. "1.5 MB".
     */
    public static String formatFileSize(Context context, long sizeBytes) {
        return Formatter.formatFileSize(context, sizeBytes);
    }
}
