/*
 * Error codes for remote loading failures, from unknown user and missing connection to
 * authorization, signing and parsing problems. Each is bound to a fixed int that getItem reverses.
 */
package com.talrivo.libpipeliner.sync.rest;

import java.util.NoSuchElementException;

public enum RemoteLoadErrorCode {
    UnknownUser(17),
    NoInternet(503),
    ServerCannotSignUrl(2314),
    InvalidGraphqlResult(4895),
    PipelinerTokenLoadFailed(6543),
    CannotAuthorizeWithOauth(5432),
    CannotParseServerMessage(12345),
    NeedTwoFactorAuthentication(23456),
    CallingNoValidVOIP(3206);
    /**
     * The nine codes are sparse and unordered, so this scans them all. For example, 503 gives
     * NoInternet, while 500 throws NoSuchElementException.
     */
    public static RemoteLoadErrorCode getItem(int v){
        for (RemoteLoadErrorCode e : RemoteLoadErrorCode.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum RemoteLoadErrorCode has no value corresponding to integer value " + v);
    }
    private int value;
    RemoteLoadErrorCode(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
