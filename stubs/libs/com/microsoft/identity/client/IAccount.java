// Stand-in for com.microsoft.identity.client.IAccount (MSAL for Android).
package com.microsoft.identity.client;

public interface IAccount {
    String getIdToken();
}
