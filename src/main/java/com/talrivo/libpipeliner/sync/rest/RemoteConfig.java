/*
 * Serializable holder for a URL, a token and a space name. The constructor sets them, and they
 * stay as public mutable fields.
 */
package com.talrivo.libpipeliner.sync.rest;

import java.io.Serializable;

public class RemoteConfig implements Serializable {
    public RemoteConfig(String _url, String _pipelinerToken, String _spaceName){
        url = _url;
        pipelinerToken = _pipelinerToken;
        spaceName = _spaceName;
    }

    public String url;public String pipelinerToken;public String spaceName;
}
