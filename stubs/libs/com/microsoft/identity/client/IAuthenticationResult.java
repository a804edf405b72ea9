// Stand-in for com.microsoft.identity.client.IAuthenticationResult (MSAL for Android).
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    IAccount getAccount();
}
