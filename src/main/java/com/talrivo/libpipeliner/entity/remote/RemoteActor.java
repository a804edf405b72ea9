/*
 * Serializable value with a person's name, phone and picture URL, used for both parties of a text
 * message conversation.
 */
package com.talrivo.libpipeliner.entity.remote;

import java.io.Serializable;

public class RemoteActor implements Serializable {
    public String name;
    public String phone;
    public String pictureUrl;

    public RemoteActor(String name, String phone, String pictureUrl) {
        this.name = name;
        this.phone = phone;
        this.pictureUrl = pictureUrl;
    }
}
