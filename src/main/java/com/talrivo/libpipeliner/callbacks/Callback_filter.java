/*
 * Predicate over a FieldOnForm that returns true or false for each field.
 */
package com.talrivo.libpipeliner.callbacks;

import com.talrivo.libpipeliner.forms.FieldOnForm;

public interface Callback_filter {
    boolean callback(FieldOnForm field);
}
