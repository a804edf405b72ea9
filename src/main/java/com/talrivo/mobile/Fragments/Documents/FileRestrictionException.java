/*
 * A checked exception with the four standard constructors and no fields or behavior of its own.
 */
package com.talrivo.mobile.Fragments.Documents;

public class FileRestrictionException extends Exception{
    public FileRestrictionException() {
    }

    public FileRestrictionException(String message) {
        super(message);
    }

    public FileRestrictionException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileRestrictionException(Throwable cause) {
        super(cause);
    }
}
