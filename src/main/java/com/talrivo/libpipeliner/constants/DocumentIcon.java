/*
 * Maps file-type icons to the codes 0 to 15, with Unknown as 0, converting both ways through
 * getValue and getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DocumentIcon {
    Unknown(0),
    Zip(1),
    Xlsx(2),
    Rar(3),
    Pptx(4),
    Png(5),
    Pdf(6),
    Jpg(7),
    Docx(8),
    Xls(9),
    Doc(10),
    Ppt(11),
    Jpeg(12),
    Eml(13),
    Url(14),
    Html(15);

    private int value;

    /**
     * Every code from 0 to 15 resolves, so getItem(0) gives Unknown. Values outside that range,
     * such as 16 or -1, throw rather than falling back to Unknown.
     */
    public static DocumentIcon getItem(int v) {
        for (DocumentIcon e : DocumentIcon.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DocumentIcon has no value corresponding to integer value " + v);
    }

    DocumentIcon(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
