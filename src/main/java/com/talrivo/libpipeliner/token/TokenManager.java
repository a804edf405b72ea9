/*
 * Concrete token manager that adds nothing beyond the inherited native methods and the handle
 * constructor.
 */
package com.talrivo.libpipeliner.token;

public class TokenManager extends TokenManagerInterface {
    protected TokenManager(long cppHandle) {
        super(cppHandle);
    }
}
