/*
 * Classifies sync failures with contiguous codes from -1 to 23. The range covers connection,
 * schema, send, call, JSON, return-side, runner and upload failures. getItem turns a raw code back
 * into its constant.
 */
package com.talrivo.libpipeliner.sync;

import java.util.NoSuchElementException;

public enum SyncErrorType {
    /**
     * NoConnection has the only negative code, so Unknown sits at 0 rather than at the start of
     * the range.
     */
    NoConnection(-1),
    Unknown(0),
    SchemaError(1),
    SendPrepareError(2),
    SendQueueError(3),
    SendDetachError(4),
    CallError(5),
    InternalError(6),
    PostJobFailed(7),
    PostJobDeleted(8),
    PostUnknownStatus(9),
    JsonBadStructure(10),
    JsonInvalid(11),
    ReturnMergeError(12),
    InitCreateDb(13),
    ReturnQueueError(14),
    ReturnWriteError(15),
    ReturnDetachError(16),
    CallingBgSyncWhenHasDataToFlush(17),
    OtherRunnerIsRunning(18),
    RestStreamError(19),
    HasPackageToFlushOnBgSync(20),
    CannotObtainUploadUrl(21),
    UploadFailed(22),
    PutFailed(23);
    /**
     * Searches all 25 constants. A code outside -1 to 23 throws NoSuchElementException.
     */
    public static SyncErrorType getItem(int v){
        for (SyncErrorType e : SyncErrorType.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum SyncErrorType has no value corresponding to integer value " + v);
    }
    private int value;
    SyncErrorType(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
