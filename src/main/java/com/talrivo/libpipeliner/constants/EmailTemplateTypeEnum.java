/*
 * Codes the template formats as 0 for text, 1 for HTML and 2 for WYSIWYG, and getItem reverses the
 * mapping.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailTemplateTypeEnum {
    TextTemplate(0),
    HtmlTemplate(1),
    WysiwygTemplate(2);

    private int value;

    /**
     * Code 0 is a real constant here, TextTemplate, so a zero value decodes to it. A code of 3 or
     * more throws.
     */
    public static EmailTemplateTypeEnum getItem(int v) {
        for (EmailTemplateTypeEnum e : EmailTemplateTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailTemplateTypeEnum has no value corresponding to integer value " + v);
    }

    EmailTemplateTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
