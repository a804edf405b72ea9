/*
 * Assigns each action on a record a code from 0 to 28 without gaps, so each code equals its
 * constant's ordinal, and getItem maps a code back to its action.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EntityAction {
    Read(0),
    Edit(1),
    Delete(2),
    ChangeOwnership(3),
    ChangeSalesTeam(4),
    Archive(5),
    Reactivate(6),
    Restore(7),
    Qualify(8),
    Take(9),
    Release(10),
    Move(11),
    RemoveWatching(12),
    UndoRemoveWatching(13),
    EditRecipients(14),
    MarkCompleted(15),
    Reopen(16),
    AcceptInvitation(17),
    RejectInvitation(18),
    ArchiveWon(19),
    MoveToWon(20),
    FollowUp(21),
    StartProgress(22),
    Share(23),
    ExportToVcf(24),
    RespondToEmail(25),
    ForwardEmail(26),
    SetShareModePublic(27),
    SetShareModeCustom(28);

    private int value;

    /**
     * Scans all 29 constants, making up to 29 comparisons per call. getItem(0) returns Read and
     * getItem(28) returns SetShareModeCustom, while 29 or any negative value throws
     * NoSuchElementException.
     */
    public static EntityAction getItem(int v) {
        for (EntityAction e : EntityAction.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EntityAction has no value corresponding to integer value " + v);
    }

    EntityAction(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
