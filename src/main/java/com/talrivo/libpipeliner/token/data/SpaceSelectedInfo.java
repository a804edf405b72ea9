/*
 * Serializable result of selecting a space, pairing a status with a redirect URL; both are stored
 * as given in public fields.
 */
package com.talrivo.libpipeliner.token.data;

import java.io.Serializable;

public class SpaceSelectedInfo implements Serializable{
    public SpaceSelectedStatus status;
    /**
     * Will be defined if status is NeedIDP
     */
    public String idpRedirectUrl;

    public SpaceSelectedInfo(SpaceSelectedStatus status, String idpRedirectUrl) {
        this.status = status;
        this.idpRedirectUrl = idpRedirectUrl;
    }
}
